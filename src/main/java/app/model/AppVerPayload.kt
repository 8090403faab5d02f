package app.model

import com.google.gson.annotations.SerializedName

/**
 * Payload of getMblSappVer: latest version, update type ("1" optional, "3" forced), message and store URL.
 */
data class AppVerPayload(
    @SerializedName("latestVersion") val latestVersion: String,
    @SerializedName("updateType") val updateType: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("storeUrl") val storeUrl: String?
)
