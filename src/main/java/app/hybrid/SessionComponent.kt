package app.hybrid

import app.model.LoginReqDTO
import app.model.ResultDTO
import app.model.RetrofitClient
import app.zendatix.ActionArray
import com.belrelor.com.belrelor.welfare.SCWebViewActivity
import com.belrelor.com.belrelor.welfare.application.HppApplication
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.Continuation

/**
 * The web page's session actions: appLogout (clear the login, back to the login screen),
 * sessionAutoLogin (fetch the keypad key, then log in again with the stored login or go to the
 * login screen) and appClose (leave the app).
 */
class SessionComponent(@JvmField val activity: SCWebViewActivity) {

    val logoutJob = { _: CoroutineScope, _: ActionArray, _: Continuation<Any?> ->
        activity.runOnUiThread {
            HppApplication.logout(false)
            HppApplication.clearSessionCookies()
            goLoginPage()
        }
        Unit
    }

    val autoLoginJob = { _: CoroutineScope, _: ActionArray, _: Continuation<Any?> ->
        RetrofitClient.getInstance().create().createKeyPair().enqueue(NFilterKeyCallback(this, false))
        Unit
    }

    val appCloseJob = { _: CoroutineScope, _: ActionArray, _: Continuation<Any?> ->
        activity.runOnUiThread { activity.killApp() }
        Unit
    }

    /** Opens the login screen of the saved login type over a cleared task. */
    fun goLoginPage() {
        activity.runOnUiThread {
            val navigate = PageNavigateComponent(activity)
            PageNavigateComponent.startLoginActivity(navigate)
            activity.finish()
        }
    }

    companion object {
        /** Logs in again with the stored login ("AS") and reloads the page, or opens the login screen. */
        @JvmStatic
        fun requestSessionLogin(component: SessionComponent) {
            val config = HppApplication.Globals.getConfigValue()
            val item = LoginReqDTO(
                loginType = "AS",
                password = config.userPassword,
                loginId = config.loginId,
                appVersion = HppApplication.version,
                simpleSignYn = "N",
                returnUrl = config.companyType
            )
            RetrofitClient.getInstance().create().login(item).enqueue(object : Callback<ResultDTO?> {
                override fun onResponse(call: Call<ResultDTO?>, response: Response<ResultDTO?>) {
                    val body = response.body()
                    if (body != null && (body.code == "3000" || body.code == "98")) {
                        HppApplication.saveLoginInfo(body)
                        component.activity.binding.flexWebView.reload()
                    } else {
                        component.goLoginPage()
                    }
                }

                override fun onFailure(call: Call<ResultDTO?>, t: Throwable) {
                    component.goLoginPage()
                }
            })
        }
    }
}
