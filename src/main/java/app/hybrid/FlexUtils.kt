package app.hybrid

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.zendatix.ActionArray
import app.zendatix.PromiseReturn
import com.belrelor.com.belrelor.welfare.SCWebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Small web-page actions of the main web view: the app's notification setting, the system
 * notification settings page, a lost network, and the progress view.
 */
class FlexUtils(@JvmField val activity: SCWebViewActivity) {

    /** getAppNotiSettings: settles with whether the app may show notifications. */
    val appNotiSettingsJob = { _: CoroutineScope, promise: PromiseReturn, _: ActionArray, _: Continuation<Any?> ->
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        promise.onConnectionResult(manager.areNotificationsEnabled())
        Unit
    }

    /** moveDeviceSetting: opens the system notification settings of the app. */
    val devicePushSettingJob = { _: CoroutineScope, _: PromiseReturn, _: ActionArray, _: Continuation<Any?> ->
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)
        Unit
    }

    /** networkDie: the page lost the network, so the progress view is taken down. */
    val networkDieJob = { _: CoroutineScope, _: PromiseReturn, _: ActionArray, _: Continuation<Any?> ->
        activity.runOnUiThread { activity.dismissProgressView("networkDie") }
        Unit
    }

    val showProgressJob = { _: CoroutineScope, _: PromiseReturn, _: ActionArray, _: Continuation<Any?> ->
        activity.runOnUiThread { activity.showProgressView("showProgress") }
        Unit
    }

    val hideProgressJob = { _: CoroutineScope, _: PromiseReturn, _: ActionArray, _: Continuation<Any?> ->
        activity.runOnUiThread { activity.dismissProgressView("hideProgress") }
        Unit
    }
}
