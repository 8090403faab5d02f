/*
 * After the base receiver runs, a push with a usable message id triggers a new-message request.
 * The request starts from the read time stored in LogDatabase. Results go to a ReadStatusCallback
 * that wraps a NotiCallback. Any exception in this path is swallowed.
 */
package com.belrelor.com.belrelor.welfare.noti

import android.content.Context
import android.content.Intent
import callback.NotiCallback
import com.tms.sdk.push.NotificationReceiver
import database.LogDatabase
import app.devicelog.NewMessageHandler
import app.devicelog.ReadStatusCallback
import app.message.PushBundle

class TMSPushRecevier : NotificationReceiver() {

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        try {
            val pushBundle = PushBundle(intent.extras)

            val msgId = pushBundle.msgId
            // Ids that are null, "" or the text "null" trigger no request.
            if (msgId != null && "" != msgId && msgId.length != 0 && "null" != msgId) {
                // 신규 메세지 조회 (1페이지, 20건)
                val handler = NewMessageHandler(context)
                val callback = NotiCallback(11, pushBundle)
                val statusCallback = ReadStatusCallback(handler, callback)
                val readTime = (handler.logDatabase as LogDatabase).loadReadTime()
                // Read time "-1" selects "P" and any other value "N"; for "-1" the call sends
                // ("P", "-1", "-1", "1", "20").
                val interval: String = if(readTime.equals("-1")) "P" else "N"
                handler.requestNewMessages(interval, readTime, "-1", 1.toString(), 20.toString(), statusCallback)
            }

        } catch (e: Exception) {
        }
    }

}
