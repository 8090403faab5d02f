package app.model

import com.google.gson.annotations.SerializedName

/**
 * Request of updatePushConfig: the device, its push agreement and the OS code.
 */
data class PushConfig(
    /** 모바일디바이스DRM고유번호 */
    @SerializedName("mblDvcDrmNo") val mblDvcDrmNo: String?,
    @SerializedName("pushRcvYn") val pushRcvYn: String?,
    @SerializedName("mblOsDvC") val mblOsDvC: String?
)
