/*
 * Intercepts a push broadcast and keeps its context and intent in a and b. It builds a PushBundle
 * from the stored intent. If that bundle has a message id and the user is logged in, it syncs TMS
 * messages for the stored member number through the Retrofit service.
 */
package com.belrelor.com.belrelor.welfare.noti

import android.content.Context
import android.content.Intent
import com.belrelor.com.belrelor.welfare.application.HppApplication
import com.tms.sdk.push.NotificationInterceptor
import app.message.PushBundle
import app.model.AppService
import app.model.RetrofitClient
import app.notification.Logger
import util.PrefHelper
import com.google.firebase.messaging.RemoteMessage
import app.tms.TmsManager

class TMSNotiInterceptor : NotificationInterceptor() {

    override fun onReceive(context: Context?, intent: Intent) {

        // The later null check on this.a and this.b depends on these assignments happening first.
        this.a = context
        this.b = intent

        if (context != null) {
            try {
                // A failure reading the "remoteMessage" extra is only logged; processing
                // continues.
                val remoteMessage = intent.getParcelableExtra<RemoteMessage>("remoteMessage")
            } catch (e: Exception) {
                Logger.error(e.toString())
            }
        } else {
            Logger.error("[NotificationInterceptor] must be declared \"super.onReceive(context, intent);\" first")
        }

        var pushBundle: PushBundle? = null

        // Exceptions while building the bundle are swallowed, leaving pushBundle null so no sync
        // happens.
        try {
            val receivedIntent = this.b
            if (this.a != null && receivedIntent != null) {
                pushBundle = PushBundle(receivedIntent.extras)
            } else {
                Logger.error("[NotificationInterceptor] must be declared \"super.onReceive(context, intent);\" first")
            }

        } catch (ex: Exception){

        }


        // Only null is rejected here, so an empty msgId still reaches the sync.
        if (pushBundle != null && pushBundle.msgId != null) {  // pushBundle가 null이 아니고, 메세지 아이디가 있을 경우
            if(HppApplication.isLoggedIn) {
                val service: AppService? =
                    RetrofitClient.getInstance().retrofitService;
                // The member number comes from preferences under "pef_itgsp_mb_no" and is passed
                // straight to syncTmsMessages.
                val mbNo = PrefHelper.getString(HppApplication.Globals.getConfigValue().getPreferences(),"pef_itgsp_mb_no")
                // The non-null assertion throws here if the Retrofit service is missing.
                TmsManager.syncTmsMessages(mbNo, service!!)
            }
        }
    }
}
