/*
 * A response envelope around an AppVerPayload; Gson can still leave these non-null fields null
 * when the JSON omits them.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AppVerResponse(
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("payload")
    val payload: AppVerPayload
)
