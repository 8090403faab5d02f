package app.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of getCartCount.
 */
data class CountResponse(
    @SerializedName("code") val code: String?,
    @SerializedName("count") val count: Int
)
