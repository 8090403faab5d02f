/*
 * Handles a push broadcast after the base receiver has run. It turns the intent extras into a
 * PushBundle and checks the pushed payload for a link entry. When a message id is present, it
 * sends a read receipt. The receipt call gives ReadReceiptCallback the API, a ChannelRegistrar
 * built from the bundle, and the submitted JSON array. Both a and b must be set by
 * super.onReceive, or each step only logs an error.
 */
package com.belrelor.com.belrelor.welfare.noti

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import channel.ChannelRegistrar
import com.belrelor.com.belrelor.welfare.application.HppApplication
import com.tms.sdk.push.NotificationReceiver
import app.devicelog.ReadReceiptApi
import devicelog.ReadReceiptCallback
import app.message.PushBundle
import app.notification.Logger
import app.notification.PushUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PushNotiReceiver : NotificationReceiver() {

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onReceive(context: Context, intent: Intent) {

        // Must come first, since every later step reads a and b and falls back to an error log
        // when either is null.
        super.onReceive(context, intent)

        // Without extras the broadcast is dropped before any bundle, link or receipt work.
        if( intent.extras == null) return

        var pushBundle: PushBundle? = null

        val appContext = HppApplication.appContext

        // A parse failure leaves pushBundle null, which skips the whole receipt section, while the
        // link check still runs.
        try {
            pushBundle = PushBundle(intent.extras)

        } catch (ex: Exception){


        }

        // 푸시 메세지의 앱 링크 확인
        val msgIntent = b
        if (a != null && msgIntent != null) {
            // Any failure here turns pushMsg into an empty string, which reaches the else branch
            // and its error log.
            val pushMsg = try { PushBundle(msgIntent.extras).data } catch (ex: Exception) { "" }
            // The label lets a successful parse return past the error log below, so that log is
            // reached only when the JSON cannot be read.
            run parse@{
                if (!TextUtils.isEmpty(pushMsg)) {
                    try {
                        val logData = JSONObject(pushMsg)
                        // getString throws when "l" is absent, so a payload like {"m":"x"} logs
                        // the parse error instead of the empty-link message.
                        val appLinkUrl = logData.getString("l")

                        if (TextUtils.isEmpty(appLinkUrl)) {
                            Logger.info("[NotificationReceiver] getPushMsg() appLinkUrl is empty")
                        }
                        return@parse
                    } catch (e: JSONException) { }
                    Logger.error("[NotificationReceiver] getPushMsg() onParsed error")
                } else {
                    Logger.error("[NotificationReceiver] getPushMsg() onParsed error")
                }
            }
        } else {
            Logger.error("[NotificationReceiver] must be declared \"super.onReceive(context, intent);\" first")
        }

        if (pushBundle != null) {
            val channelRegistrar = ChannelRegistrar(context, pushBundle)
            // 메세지 읽음 처리 요청
            val readIntent = b
            if (a != null && readIntent != null) {
                val msgId = PushBundle(readIntent.extras).msgId
                // TextUtils.isEmpty is true for null or "", so no receipt is sent for such ids.
                if (TextUtils.isEmpty(msgId)) {
                    Logger.info("[NotificationReceiver] requestReadMsg() msgId is null")
                } else {
                    val readReceiptApi = ReadReceiptApi(a)
                    var jsonArray: JSONArray? = null
                    if (TextUtils.isEmpty(msgId)) {
                        Logger.warn("msgid is empty")
                    } else {
                        // The request body is a one-element array holding PushUtils.buildMsgJson
                        // for this id.
                        jsonArray = JSONArray()
                        jsonArray.put(PushUtils.buildMsgJson(msgId))
                    }
                    // The same array goes to the callback, so it sees exactly the ids that were
                    // submitted.
                    readReceiptApi.send(jsonArray,ReadReceiptCallback(readReceiptApi,channelRegistrar, jsonArray))
                }
            } else {
                Logger.error("[NotificationReceiver] must be declared \"super.onReceive(context, intent);\" first")
            }
        }


    }
}
