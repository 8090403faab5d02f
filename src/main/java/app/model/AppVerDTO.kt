/*
 * A Gson request body with two optional codes; with default Gson settings, null fields are left
 * out of the JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AppVerDTO (
    /** 모바일운영체제장치구분코드 */
    @SerializedName("mblOsDvC")
    val mobileOsDeviceCode: String? = null,

    /** 통합서버앱구분코드 */
    @SerializedName("itgspSappTpC")
    val integratedSappType: String? = null,
)
