package app.model

import com.google.gson.annotations.SerializedName

/**
 * Request of getStlmcRenewal: the certification type, null for the app card.
 */
data class InstallTypeReqData(
    @SerializedName("ctfType") val ctfType: String? = null
)
