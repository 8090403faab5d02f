package com.samsung.sds.fido.uaf.message.transport.context;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.common.Version;
import com.samsung.sds.uma.common.util.JsonHelper;

/**
 * Both version and data are required, and data must not be empty.
 */
@SuppressWarnings("SameParameterValue")
public class ContextData implements Message {

    private final Version version;
    private final String data;

    private ContextData(Builder builder) {
        this.version = builder.version;
        this.data = builder.data;
    }

    /**
     * 입력 받은 JSON 문자열로 {@link ContextData} 객체를 생성 합니다.
     *
     * @param json JSON 문자열
     *
     * @return {@link ContextData}
     *
     * @throws java.lang.IllegalArgumentException 문자열이 {@link ContextData}가 아니거나 잘못된 경우
     */
    @SuppressWarnings({"ConstantConditions", "ObjectEquality"})
    public static ContextData fromJson(final String json) {

        ContextData contextData;

        try {
            contextData = JsonHelper.fromJson(json, ContextData.class);
            Preconditions.checkArgument(contextData != null, "gson.fromJson() return NULL");
        } catch (JsonSyntaxException | NullPointerException | ClassCastException | JsonIOException cause) {
            throw new IllegalArgumentException(cause);
        }

        contextData.validate();

        return contextData;
    }

    /**
     * 입력 받은 파라미터로 {@link ContextData.Builder}를 생성 합니다.
     *
     * @param version 버전
     * @param data    데이터
     *
     * @return {@link ContextData.Builder}
     */
    public static Builder newBuilder(Version version, String data) {
        return new Builder(version, data);
    }

    /**
     * 데이터를 반환 합니다.
     *
     * @return 데이터
     */
    public String getData() {
        return this.data;
    }

    /**
     * 버전을 반환 합니다.
     *
     * @return 버전
     */
    public Version getVersion() {
        return this.version;
    }

    @Override
    public String toJson() {
        return JsonHelper.getGson().toJson(this);
    }

    @Override
    public String toString() {
        @SuppressWarnings("StringBufferReplaceableByString")
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ContextData{")
                .append("version=").append(this.version)
                .append(", data='").append(this.data).append('\'')
                .append('}');

        return stringBuilder.toString();
    }

    @SuppressWarnings({"PointlessBooleanExpression", "ConstantConditions"})
    @Override
    public void validate() {

        Preconditions.checkState(this.version != null, "version is NULL");
        Preconditions.checkState(this.data != null, "data is NULL");

        // This is safe to dereference because data was null-checked above.
        Preconditions.checkState(this.data.isEmpty() == false, "data is EMPTY");

        // Runs last, so a missing or empty data field is reported before any problem with the
        // version.
        this.version.validate();
    }

    /**
     * {@link ContextData} 생성을 위한 Builder 클래스입니다.
     */
    public static final class Builder implements Message.Builder {

        private final Version version;
        private final String data;

        private Builder(Version version, String data) {

            this.version = version;
            this.data = data;
        }

        /**
         * Validation check 후 {@link ContextData} 객체를 생성합니다.
         *
         * @return {@link ContextData}
         */
        @SuppressWarnings("ObjectEquality")
        @Override
        public ContextData build() {

            ContextData contextData = new ContextData(this);
            contextData.validate();

            return contextData;
        }
    }
}
