package app.model

import com.google.gson.annotations.SerializedName

/**
 * Request of saveAlarm: the device and its notification agreement.
 */
data class ReqNotificationSync(
    @SerializedName("mblDvcDrmNo") val mblDvcDrmNo: String? = null,
    @SerializedName("pushRcvYn") val pushRcvYn: String? = null
)
