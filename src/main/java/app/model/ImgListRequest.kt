package app.model

import com.google.gson.annotations.SerializedName

/**
 * Request of getMblSappImgList: the app type code whose splash images are asked for.
 */
data class ImgListRequest(
    /** 통합서버앱구분코드 */
    @SerializedName("itgspSappTpC") val itgspSappTpC: String? = null
)
