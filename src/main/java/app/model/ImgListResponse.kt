package app.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of getMblSappImgList.
 */
data class ImgListResponse(
    @SerializedName("code") val code: String?,
    @SerializedName("items") val items: List<ItemModel>?
)
