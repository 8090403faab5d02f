/*
 * A Gson-mapped login request body that holds the login type, credentials, device and app
 * identifiers, sign-in options, and several transaction and token values. Each property's JSON key
 * comes from its @SerializedName, so a Kotlin property can be renamed without changing the wire
 * format.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use to keep those defaults when it deserializes. password and loginId are vars, so they can be
 * reassigned after construction. timestamp starts as an empty string rather than null.
 */
data class LoginReqDTO(
    /** 로그인타입 */
    @SerializedName("loginType")
    val loginType: String? = null,

    /** 통합(가상)모바일번호 */
    @SerializedName("itgspMbno")
    val integratedMobileNumber: String? = null,

    /** 모바일디바이스DRM고유번호 */
    @SerializedName("mblDvcDrmNo")
    val mobileDeviceDrmNumber: String? = null,

    /** 비밀번호 */
    @SerializedName("password")
    var password: String? = null,

    /** 로그인ID */
    @SerializedName("loginId")
    var loginId: String? = null,

    /** 앱버전 */
    @SerializedName("appVersion")
    val appVersion: String? = null,

    /** 간편서명여부 */
    @SerializedName("simpleSignYn")
    val simpleSignYn: String? = null,

    /** 리턴URL */
    @SerializedName("returnUrl")
    val returnUrl: String? = null,

    @SerializedName("loginReturnMessage")
    val loginReturnMessage: String? = null,

    /** 발급아이디 */
    @SerializedName("clcmId")
    val clcmId: String? = null,

    @SerializedName("autoLgnUkeyNm")
    val autoLoginUkeyName: String? = null,

    @SerializedName("autoLgnYn")
    val autoLoginYn: String? = null,

    /** 신용카드결제결재번호 */
    @SerializedName("spacdStlmCNo")
    val spacdSettlementNumber: String? = null,

    /** 거래번호 */
    @SerializedName("dlngNo")
    val transactionNumber: String? = null,

    /** 고객관리번호 */
    @SerializedName("cstMngtNo")
    val customerManagementNumber: String? = null,

    /** FIDO인터페이스유형코드 */
    @SerializedName("fidoIfType")
    val fidoInterfaceType: String? = null,

    /** 인증토큰내용 */
    @SerializedName("ctfTknCn")
    val certificateTokenContent: String? = null,

    @SerializedName("timestamp")
    val timestamp: String? = ""
)
