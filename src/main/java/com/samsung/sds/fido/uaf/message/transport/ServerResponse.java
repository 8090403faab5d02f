package com.samsung.sds.fido.uaf.message.transport;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is final and set only from a Builder or by Gson reflection; instances are checked by
 * validate() before fromJson() or build() hands them out.
 */
@SuppressWarnings("SameParameterValue")
public class ServerResponse implements Message {

    /**
     * Boxed Integer so that a JSON body without statusCode deserializes to null and validate() can
     * reject it, instead of silently reading as 0.
     */
    private final Integer statusCode;//MUST exist.
    private final String description;//optional.
    private final List<Token> additionalTokens;//optional.
    private final String location;//optional.
    private final String postData;//optional.
    private final String newUAFRequest;//optional.
    /**
     * detailedStatusCode and detailedStatusMessage are carried through serialization but
     * validate() and toString() never look at them, so any value, including null, is accepted.
     */
    private final Integer detailedStatusCode;//optional.
    private final String detailedStatusMessage;//optional.

    private ServerResponse(Builder builder) {
        this.statusCode = builder.mStatusCode;
        this.description = builder.mDescription;
        this.additionalTokens = builder.mAdditionalTokens;
        this.location = builder.mLocation;
        this.postData = builder.mPostData;
        this.newUAFRequest = builder.mNewUafRequest;
        this.detailedStatusCode = builder.mDetailedStatusCode;
        this.detailedStatusMessage = builder.mDetailedStatusMessage;
    }

    /**
     * 입력 받은 JSON 문자열로 {@link ServerResponse}로 변환합니다.
     *
     * @param json JSON 문자열
     *
     * @return {@link ServerResponse}
     *
     * @throws java.lang.IllegalArgumentException 문자열이 {@link ServerResponse}가 아니거나 잘못된 경우
     */
    @SuppressWarnings("ConstantConditions")
    public static ServerResponse fromJson(final String json) {

        // Any failure while parsing, including a null result, is rethrown as
        // IllegalArgumentException, so callers handle one exception type for bad JSON.
        ServerResponse serverResponse;

        try {
            serverResponse = JsonHelper.fromJson(json, ServerResponse.class);
            // Kept inside the try so that a null result is rethrown through the catch below.
            Preconditions.checkArgument(serverResponse != null, "gson.fromJson() return NULL");
        } catch (JsonSyntaxException | NullPointerException | ClassCastException | JsonIOException cause) {
            throw new IllegalArgumentException(cause);
        }

        // Runs outside the try, so a validation failure surfaces as whatever Q.b throws rather
        // than being wrapped in IllegalArgumentException.
        serverResponse.validate();

        return serverResponse;
    }

    /**
     * {@link ServerResponse.Builder}를 생성합니다.<br><br>
     * <p>
     * "{@code statusCode}"는 필수값이므로, {@link ServerResponse.Builder} 생성 시 입력 받습니다.
     *
     * @param statusCode 상태 코드
     *
     * @return {@link ServerResponse.Builder}
     */
    public static Builder newBuilder(int statusCode) {
        return new ServerResponse.Builder(statusCode);
    }

    /**
     * 이후 처리하기 위해 전달하는 추가 토큰 목록을 반환합니다.
     *
     * @return {@link com.samsung.sds.fido.uaf.message.transport.Token} 리스트
     */
    public List<Token> getAdditionalTokenList() {
        // Returns a fresh copy made by ImmutableList.a, not the stored list; null stays null because
        // validate() permits an absent token list.
        return this.additionalTokens == null ? null : ImmutableList.copyOf(this.additionalTokens);
    }

    /**
     * 처리 결과를 반환합니다.
     *
     * @return 처리 결과
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * 등록 과정 중 호출한 주소입니다.
     *
     * @return 등록 과정 중 호출한 주소
     */
    public String getLocation() {
        return this.location;
    }

    /**
     * 새로운 UAF 요청 메시지를 반환합니다.
     *
     * @return 새로운 UAF 요청 메시지
     */
    public String getNewUafRequest() {
        return this.newUAFRequest;
    }

    /**
     * 이후 처리를 위해 FIDO 클라이언트가 서비스 프로바이더에 전달한 데이터를 반환합니다.
     *
     * @return 서비스 프로바이더에 전달한 데이터
     */
    public String getPostData() {
        return this.postData;
    }

    /**
     * 서비스 프로바이더 측 처리 결과를 나타내는 상태 코드를 반환합니다.
     * <ul>
     * <li>{@link UafStatusCode#OK OK} : 성공</li>
     * <li>{@link UafStatusCode#ACCEPTED ACCEPTED}: 등록 정보가 만료되어, 새로 등록이 필요함. "{@code Location}"에 재등록 페이지 주소 필요함</li>
     * <li>{@link UafStatusCode#INTERNAL_SERVER_ERROR INTERNAL_SERVER_ERROR} : 내부 서버 오류</li>
     * <li>{@link UafStatusCode#BAD_REQUEST BAD_REQUEST} : 잘못된 요청</li>
     * <li>{@link UafStatusCode#UNAUTHORIZED UNAUTHORIZED} : 인증 필요</li>
     * <li>{@link UafStatusCode#FORBIDDEN FORBIDDEN} : 접근권 없음</li>
     * <li>{@link UafStatusCode#NOT_FOUND NOT_FOUND} : 채널 매핑 없음</li>
     * <li>{@link UafStatusCode#CHANNEL_BINDING_REFUSED CHANNEL_BINDING_REFUSED}: 채널 바인딩 에러</li>
     * <li>{@link UafStatusCode#REQUEST_TIMEOUT REQUEST_TIMEOUT} : 인증기, FIDO 클라이언트 응답 시간 초과</li>
     * <li>{@link UafStatusCode#REQUEST_INVALID REQUEST_INVALID} : interface operation 도중 에러 발생</li>
     * <li>{@link UafStatusCode#UNACCEPTABLE_AUTHENTICATOR UNACCEPTABLE_AUTHENTICATOR} : 지원하는 인증기 조건 충족 못함</li>
     * <li>{@link UafStatusCode#REVOKED_AUTHENTICATOR REVOKED_AUTHENTICATOR} : 인증기 이상 있음. 인증기가 해당 정책에 적용되지 못함</li>
     * <li>{@link UafStatusCode#UNACCEPTABLE_KEY UNACCEPTABLE_KEY} : 인증 키 이상 있음</li>
     * <li>{@link UafStatusCode#UNACCEPTABLE_ALGORITHM UNACCEPTABLE_ALGORITHM} : 지원하지 못하는 인증 알고리즘</li>
     * <li>{@link UafStatusCode#UNACCEPTABLE_ATTESTATION UNACCEPTABLE_ATTESTATION} : 지원하지 못하는 증명 형식</li>
     * <li>{@link UafStatusCode#UNACCEPTABLE_CLIENT_CAPABILITIES UNACCEPTABLE_CLIENT_CAPABILITIES} : 지원하지 않는 클라이언트 형식</li>
     * <li>{@link UafStatusCode#UNACCEPTABLE_CONTENT UNACCEPTABLE_CONTENT} : 지원하지 않는 컨텐츠 형식</li>
     * </ul>
     *
     * @return 상태 코드
     */
    public int getStatusCode() {
        // Unboxes statusCode; validate() guarantees it is non-null for every instance made by
        // build() or fromJson().
        return this.statusCode;
    }

    @Override
    public String toJson() {
        return JsonHelper.getGson().toJson(this);
    }

    @Override
    public String toString() {
        @SuppressWarnings("StringBufferReplaceableByString")
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ServerResponse{")
                .append("statusCode=").append(UafStatusCode.stringValueOf(this.statusCode))
                .append(", description='").append(this.description).append('\'')
                .append(", additionalTokens=").append(this.additionalTokens)
                .append(", location='").append(this.location).append('\'')
                .append(", postData='").append(this.postData).append('\'')
                .append(", newUAFRequest='").append(this.newUAFRequest).append('\'')
                .append('}');
        return stringBuilder.toString();
    }

    /**
     * The rule for optional fields: null means absent and is allowed, but an empty string or an
     * empty list is rejected.
     */
    @SuppressWarnings("PointlessBooleanExpression")
    @Override
    public void validate() {

        Preconditions.checkState(this.statusCode != null, "statusCode is NULL");
        // Only codes registered in UafStatusCode pass, e.g. 1200 passes and 1299 fails.
        // UNKNOWN_AAID and UNKNOWN_KEYID are also accepted here, although the getStatusCode() doc
        // does not list them.
        Preconditions.checkState(UafStatusCode.contains(this.statusCode), "statusCode is invalid(" + this.statusCode + ").");

        if (this.description != null) {
            Preconditions.checkState(this.description.isEmpty() == false, "description is EMPTY");
        }

        if (this.additionalTokens != null) {
            Preconditions.checkState(this.additionalTokens.isEmpty() == false, "additionalTokens is EMPTY");

            // Each token is validated in turn, so a single null or invalid entry rejects the whole
            // response.
            for (Token additionalToken : this.additionalTokens) {
                Preconditions.checkState(additionalToken != null, "additionalTokens has NULL");
                additionalToken.validate();
            }
        }

        if (this.location != null) {
            Preconditions.checkState(this.location.isEmpty() == false, "location is EMPTY");
        }

        if (this.postData != null) {
            Preconditions.checkState(this.postData.isEmpty() == false, "postData is EMPTY");
        }

        if (this.newUAFRequest != null) {
            Preconditions.checkState(this.newUAFRequest.isEmpty() == false, "newUAFRequest is EMPTY");
        }
    }

    /**
     * {@link ServerResponse} 생성을 위한 Builder 클래스입니다.<br><br>
     * <p>
     * "{@code statusCode}"는 필수값이므로, {@link ServerResponse.Builder} 생성 시 입력 받습니다.
     */
    public static final class Builder implements Message.Builder {

        private final Integer mStatusCode;//MUST exist.
        //optional
        private List<Token> mAdditionalTokens;
        private String mDescription;
        private Integer mDetailedStatusCode;
        private String mDetailedStatusMessage;
        private String mLocation;
        private String mNewUafRequest;
        private String mPostData;

        /**
         * Builder를 생성합니다.
         *
         * @param statusCode 상태 코드
         */
        private Builder(int statusCode) {
            // Autoboxed from a primitive int, so a Builder-made response can never have a null
            // statusCode; only JSON input can.
            this.mStatusCode = statusCode;
        }

        /**
         * Validation check 후 {@link ServerResponse} 객체를 생성합니다.
         *
         * @return {@link ServerResponse}
         */
        @Override
        public ServerResponse build() {
            // validate() runs on the built object, not on the builder, so fromJson() and build()
            // enforce exactly the same rules.
            ServerResponse serverResponse = new ServerResponse(this);
            serverResponse.validate();

            return serverResponse;
        }

        /**
         * 이후 처리하기 위해 전달하는 추가 토큰 목록을 설정합니다. 설정된 리스트는 새 리스트로 복사됩니다.
         *
         * @param additionalTokenList {@link com.samsung.sds.fido.uaf.message.transport.Token} 리스트
         *
         * @return {@link ServerResponse.Builder}
         */
        public Builder setAdditionalTokenList(List<Token> additionalTokenList) {
            if (additionalTokenList != null) {
                // The list is copied, so later changes to the caller's list do not reach the built
                // response. Passing null keeps any list set earlier.
                this.mAdditionalTokens = new ArrayList<Token>(additionalTokenList);
            }
            return this;
        }

        /**
         * 처리 결과를 설정합니다.
         *
         * @param description 처리 결과
         *
         * @return {@link ServerResponse.Builder}
         */
        public Builder setDescription(String description) {
            this.mDescription = description;
            return this;
        }

        /**
         * 등록, 인증 과정에서의 예외 사항을 상세히 설명하는 보충 사항을 설정합니다. 보충 사항을 상세히 설명하는데 적합한 UAF 스펙의 에러 코드(error code)를 설정합니다.
         *
         * @param detailedStatusCode 처리 결과 코드
         *
         * @return {@link ServerResponse.Builder}
         */
        public Builder setDetailedStatusCode(Integer detailedStatusCode) {
            this.mDetailedStatusCode = detailedStatusCode;
            return this;
        }

        /**
         * 등록, 인증 과정에서의 예외 사항을 상세히 설명하는 보충 메시지를 설정합니다.
         *
         * @param detailedStatusMessage 처리 결과 메시지
         *
         * @return {@link ServerResponse.Builder}
         */
        public Builder setDetailedStatusMessage(String detailedStatusMessage) {
            this.mDetailedStatusMessage = detailedStatusMessage;
            return this;
        }

        /**
         * 등록 과정 중 호출한 주소를 설정합니다.
         *
         * @param location 등록 과정 중 호출한 주소
         *
         * @return {@link ServerResponse.Builder}
         */
        public Builder setLocation(String location) {
            this.mLocation = location;
            return this;
        }

        /**
         * 새로운 UAF 요청 메시지(등록 또는 인증 정책 변경이 필요한 경우)를 설정합니다.
         *
         * @param newUafRequest 새로운 UAF 요청 메세지
         *
         * @return {@link ServerResponse.Builder}
         */
        public Builder setNewUAFRequest(String newUafRequest) {
            this.mNewUafRequest = newUafRequest;
            return this;
        }

        /**
         * 이후 처리를 위해 FIDO 클라이언트가 서비스 프로바이더에 전달한 데이터를 설정합니다.
         *
         * @param postData 서비스 프로바이더에 전달한 데이터
         *
         * @return {@link ServerResponse.Builder}
         */
        public Builder setPostData(String postData) {
            this.mPostData = postData;
            return this;
        }
    }
}
