/*
 * Holds the reply of the login, key and settlement calls in AppService; each endpoint fills only
 * its own fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection and skips Kotlin's null checks. So autoLgnUkeyNm and wlfUEmpno
 * hold null when a reply omits them, though they are typed non-null.
 */
data class ResultDTO(
    @SerializedName("bizprtNo") val bizprtNo: String?,
    @SerializedName("msg") val msg: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("cstMngtNo") val cstMngtNo: String?,
    @SerializedName("itgspMbno") val itgspMbno: String?,
    @SerializedName("simpleSignYn") val simpleSignYn: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("timestamp") val timestamp: String?,
    @SerializedName("returnUrl") val returnUrl: String?,
    @SerializedName("autoLgnUkeyNm") val autoLgnUkeyNm: String,
    @SerializedName("wlfUEmpno") val wlfUEmpno: String,
    @SerializedName("data") val data: StlmCDTO?,
    @SerializedName("cstNm") val cstNm: String?
)
