package app.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of getPushConfig/updatePushConfig: result code and the push agreement flag.
 */
data class ApiResponseBody(
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("simpleSignYn") val simpleSignYn: String?
)
