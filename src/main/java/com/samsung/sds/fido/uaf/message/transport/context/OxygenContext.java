package com.samsung.sds.fido.uaf.message.transport.context;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The id must be a ContextId constant, and data must be a non-empty list with no null entries.
 */
@SuppressWarnings("SameParameterValue")
public class OxygenContext implements Message {

    private final String id;
    private final List<ContextData> data;

    private OxygenContext(Builder builder) {
        this.id = builder.id;
        this.data = builder.data;
    }

    /**
     * 입력 받은 JSON 문자열로 {@link OxygenContext} 객체를 생성 합니다.
     *
     * @param json JSON 문자열
     *
     * @return {@link OxygenContext}
     *
     * @throws java.lang.IllegalArgumentException 문자열이 {@link OxygenContext}가 아니거나 잘못된 경우
     */
    @SuppressWarnings({"ConstantConditions", "ObjectEquality"})
    public static OxygenContext fromJson(final String json) {

        OxygenContext oxygenContext;

        try {
            oxygenContext = JsonHelper.fromJson(json, OxygenContext.class);
            Preconditions.checkArgument(oxygenContext != null, "gson.fromJson() return NULL");
        } catch (JsonSyntaxException | NullPointerException | ClassCastException | JsonIOException cause) {
            throw new IllegalArgumentException(cause);
        }

        oxygenContext.validate();

        return oxygenContext;
    }

    /**
     * 입력 받은 파라미터로 {@link OxygenContext.Builder}를 생성 합니다.
     *
     * @param id       컨텍스트 아이디
     * @param dataList 컨텍스트 데이터 목록
     *
     * @return {@link OxygenContext.Builder}
     */
    public static Builder newBuilder(String id, List<ContextData> dataList) {
        return new Builder(id, dataList);
    }

    /**
     * 컨텍스트 데이터 목록을 반환 합니다.
     *
     * @return 컨텍스트 데이터 목록
     */
    public List<ContextData> getDataList() {
        // Unlike Context, this does not check for null. It relies on validate() having rejected a
        // null data list.
        return ImmutableList.copyOf(this.data);
    }

    /**
     * 컨텍스트 아이디를 반환 합니다.
     *
     * @return 컨텍스트 아이디
     */
    public String getId() {
        return this.id;
    }

    @Override
    public String toJson() {
        return JsonHelper.getGson().toJson(this);
    }

    @Override
    public String toString() {
        @SuppressWarnings("StringBufferReplaceableByString")
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("OxygenContext{")
                .append("id='").append(this.id).append('\'')
                .append(", data=").append(this.data)
                .append('}');

        return stringBuilder.toString();
    }

    @SuppressWarnings({"PointlessBooleanExpression", "ConstantConditions"})
    @Override
    public void validate() {

        Preconditions.checkState(this.id != null, "id is NULL");
        Preconditions.checkState(this.data != null, "data is NULL");

        // Both of these are safe to dereference because of the null checks above.
        Preconditions.checkState(this.id.isEmpty() == false, "id is EMPTY");
        Preconditions.checkState(this.data.isEmpty() == false, "data is EMPTY");

        // An empty id has already been rejected above with its own message, before this membership
        // check runs.
        Preconditions.checkState(ContextId.contains(this.id), "id is NOT ContextId");

        for (ContextData contextData : this.data) {
            Preconditions.checkState(contextData != null, "data has NULL");
            contextData.validate();
        }
    }

    /**
     * {@link OxygenContext} 생성을 위한 Builder 클래스입니다.
     */
    public static final class Builder implements Message.Builder {

        private final String id;
        private List<ContextData> data;

        private Builder(String id, List<ContextData> dataList) {

            this.id = id;

            if (dataList != null) {
                // The list is copied to cut aliasing with the caller. A null dataList leaves data
                // null, which validate() then rejects.
                this.data = new ArrayList<ContextData>(dataList);
            }
        }

        /**
         * Validation check 후 {@link OxygenContext} 객체를 생성합니다.
         *
         * @return {@link OxygenContext}
         */
        @SuppressWarnings("ObjectEquality")
        @Override
        public OxygenContext build() {

            OxygenContext oxygenContext = new OxygenContext(this);
            oxygenContext.validate();

            return oxygenContext;
        }
    }
}
