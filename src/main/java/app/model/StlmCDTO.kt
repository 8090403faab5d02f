/*
 * The object under ResultDTO.data; a key that is absent leaves its non-null field null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class StlmCDTO(
    @SerializedName("stlmC") val stlmC: String,
    @SerializedName("dlngNo") val dlngNo: String,
    @SerializedName("smsMsgDvC") val smsMsgDvC: String,
    @SerializedName("cstMngtNo") val cstMngtNo: String,
)
