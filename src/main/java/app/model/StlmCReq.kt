/*
 * Body for getStlmcRenewalMonimo; ctfType is null unless a caller sets it.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class StlmCReq(
    @SerializedName("ctfType") val ctfType: String? = null
)
