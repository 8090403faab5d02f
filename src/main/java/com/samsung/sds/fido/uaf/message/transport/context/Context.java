package com.samsung.sds.fido.uaf.message.transport.context;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.transport.RequestContext;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * At least one of o2Context and rpContext must be present. Each one that is present must be
 * non-empty and valid.
 */
@SuppressWarnings("SameParameterValue")
public class Context implements Message {

    private final List<OxygenContext> o2Context;
    private final String rpContext;

    private Context(Builder builder) {
        this.o2Context = builder.o2Context;
        this.rpContext = builder.rpContext;
    }

    /**
     * 입력 받은 JSON 문자열로 {@link Context} 객체를 생성 합니다.
     *
     * @param json JSON 문자열
     *
     * @return {@link Context}
     *
     * @throws java.lang.IllegalArgumentException 문자열이 {@link Context}가 아니거나 잘못된 경우
     */
    @SuppressWarnings({"ConstantConditions", "ObjectEquality"})
    public static Context fromJson(final String json) {

        Context context;

        try {
            // Unlike the other classes, this one calls the Gson instance directly instead of going
            // through JsonHelper.fromJson.
            context = JsonHelper.getGson().fromJson(json, Context.class);
            Preconditions.checkArgument(context != null, "gson.fromJson() return NULL");
        } catch (JsonSyntaxException | NullPointerException | ClassCastException | JsonIOException cause) {
            throw new IllegalArgumentException(cause);
        }

        context.validate();

        return context;
    }

    /**
     * 입력 받은 파라미터로 {@link Context.Builder}를 생성 합니다.
     *
     * @param o2ContextList Oxygen 컨텍스트 목록
     * @param rpContext     RP 컨텍스트
     *
     * @return {@link Context.Builder}
     */
    public static Builder newBuilder(List<OxygenContext> o2ContextList, String rpContext) {
        return new Builder(o2ContextList, rpContext);
    }

    /**
     * Oxygen 컨텍스트 목록을 반환 합니다.
     *
     * @return Oxygen 컨텍스트 목록, 빌더 생성 시 설정되지 않은 경우 반환값은 {@code null}
     */
    public List<OxygenContext> getO2ContextList() {
        // Returns a copy made by ImmutableList.a, or null when no Oxygen context list was given.
        return this.o2Context != null ? ImmutableList.copyOf(this.o2Context) : null;
    }

    /**
     * RP 컨텍스트를 반환 합니다.
     *
     * @return RP 컨텍스트
     */
    public String getRpContext() {
        return this.rpContext;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        @SuppressWarnings("StringBufferReplaceableByString")
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Context{")
                .append("o2Context=").append(this.o2Context)
                .append(", rpContext='").append(this.rpContext).append('\'')
                .append('}');

        return stringBuilder.toString();
    }

    @SuppressWarnings("PointlessBooleanExpression")
    @Override
    public void validate() {

        // One of the two may be null, but not both.
        Preconditions.checkState(this.o2Context != null || this.rpContext != null, "o2Context and rpContext is NULL");

        if (this.o2Context != null) {

            Preconditions.checkState(this.o2Context.isEmpty() == false, "o2Context is EMPTY");

            for (OxygenContext oxygenContext : this.o2Context) {
                Preconditions.checkState(oxygenContext != null, "o2Context has NULL");
                oxygenContext.validate();
            }
        }

        if (this.rpContext != null) {

            Preconditions.checkState(this.rpContext.isEmpty() == false, "rpContext is EMPTY");

            //noinspection ResultOfMethodCallIgnored
            RequestContext.fromJson(this.rpContext);
        }
    }

    /**
     * {@link Context} 생성을 위한 Builder 클래스입니다.
     */
    public static final class Builder implements Message.Builder {

        private final String rpContext;
        private List<OxygenContext> o2Context;//optional

        /**
         * Builder를 생성합니다.
         *
         * @param o2ContextList Oxygen 컨텍스트 목록, {@code null}값 설정 가능(Validation check시 예외)
         * @param rpContext     RP 컨텍스트, {@code null}값 설정 가능(Validation check시 예외)
         */
        private Builder(List<OxygenContext> o2ContextList, String rpContext) {

            if (o2ContextList != null) {
                // The list is copied so that later changes to the caller's list do not reach the
                // built Context.
                this.o2Context = new ArrayList<OxygenContext>(o2ContextList);
            }

            this.rpContext = rpContext;
        }

        /**
         * Validation check 후 {@link Context} 객체를 생성합니다.
         *
         * @return {@link Context}
         */
        @SuppressWarnings("ObjectEquality")
        @Override
        public Context build() {

            Context context = new Context(this);
            context.validate();

            return context;
        }
    }
}
