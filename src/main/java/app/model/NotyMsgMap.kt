/*
 * Maps a notification message whose JSON uses upper-case keys such as IMG_URL and NOTY_CN.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var defaulting to null, so an instance can be created empty and filled
 * in later.
 */
data class NotyMsgMap(
    @SerializedName("IMG_URL")        var imageUrl: String? = null,     // 이미지URL
    @SerializedName("NOTY_CN")        var notyContent: String? = null,  // 알림내용
    @SerializedName("NOTY_MSG_TIT")   var notyMessageTitle: String? = null,
    @SerializedName("UMS_MSG_ID")     var umsMessageId: String? = null,
    @SerializedName("MSG_GRP_CD")     var messageGroupCode: String? = null,
    )
