/*
 * The reply shape both for getClcmList, as list elements, and for createKeyPair.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Without a no-arg constructor, Gson skips the empty-string default, so a missing key leaves
 * nFilterKey null.
 */
data class WelfareCommonDTO(
    @SerializedName("nFilter_publicKey") val nFilterKey: String = "",
    @SerializedName("clcmId") val clcmId: String,
    @SerializedName("clcmNm") val clcmNm: String,
    @SerializedName("clcmEnm") val clcmEnm: String?,
    @SerializedName("clcmJTpc") val clcmJTpc: String,
    @SerializedName("clcmSvExecYn") val clcmSvExecYn: String?,
    @SerializedName("clcmSvTempStpYn") val clcmSvTempStpYn: String?,
    @SerializedName("svStpStrtDtm") val svStpStrtDtm: String?,
    @SerializedName("svStpEndDtm") val svStpEndDtm: String?
)
