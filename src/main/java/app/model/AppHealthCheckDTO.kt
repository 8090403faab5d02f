/*
 * Gson maps the resultCode and resultMsg fields of a health check reply here.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AppHealthCheckDTO(
    @SerializedName("resultCode")
    val resultCode: String,

    @SerializedName("resultMsg")
    val resultMsg: String
)
