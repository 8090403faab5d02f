package app.model

import com.google.gson.annotations.SerializedName

/**
 * One key/value entry of a server list, e.g. a splash image (key) and its URL (value).
 */
data class ItemModel(
    @SerializedName("key") val key: String?,
    @SerializedName("value") val value: String?
)
