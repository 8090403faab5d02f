/*
 * Gathers static helpers used across the app: resetting stored preferences, checking network, lock
 * screen and biometric state, deriving a device identifier, fetching a key over Retrofit, opening
 * settings, store pages or other apps, and loading images with Glide. Each method is marked
 * @JvmStatic, so Java callers reach it as a static call. Shared state lives outside the object:
 * the preferences from HppApplication.Globals, and HppApplication.pushToken, which fetchNFilterKey
 * writes before it calls its listener, so the block passed to runWhenReady runs after the key is
 * stored. restartWithLocale stores the chosen locale before it finishes and relaunches the screen.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

import app.model.AppService
import app.model.RetrofitClient
import app.model.WelfareCommonDTO

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belrelor.com.belrelor.welfare.application.HppApplication

import util.PrefHelper
import helper.UrlHelper

import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback

import insets.WindowInsetsHandler

import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppUtils {

    /**
     * The order matters: clear() and commit() empty the store synchronously first, so the two
     * flags written afterwards survive; written earlier, they would be wiped.
     */
    @JvmStatic
    fun resetPreferences() {
        // 1. 기존 preferences 값 전부 삭제
        HppApplication.Globals.getConfigValue().getPreferences().edit().clear().commit()
        // 2. 튜토리얼 완료 표시
        PrefHelper.put(HppApplication.Globals.getConfigValue().getPreferences(), "pref_tutorial_done", true)
        // 3. 패키지 조회 동의 표시
        PrefHelper.put(HppApplication.Globals.getConfigValue().getPreferences(), "query_all_package_agree", true)
    }

    /** Whether the device has a network that reaches the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // No active network, or no capabilities for it, yields null and so false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun formatCurrentTime(format: String): String{
        val now: Long = System.currentTimeMillis()
        val date: Date = Date(now)
        // The pattern uses the default locale and time zone; an invalid pattern makes the
        // SimpleDateFormat constructor throw IllegalArgumentException.
        val sdfNow = SimpleDateFormat(format)
        return sdfNow.format(date)
    }

    @SuppressLint("HardwareIds")

    @JvmStatic
    fun getDeviceUuid(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The hash of the ANDROID_ID string fills the high 64 bits and a fixed constant fills the
        // low 64 bits, so the same id always gives the same UUID, and distinct ids with equal
        // hashes give the same UUID.
        return UUID(androidId.hashCode().toLong(), (1109191153L shl 32) or -905839116L).toString()
    }

    @JvmStatic
    fun fetchNFilterKey(context: Context, listener: () -> Unit) {

        var retrofit: RetrofitClient? = RetrofitClient.getInstance()
        val service: AppService = retrofit!!.service as AppService

        val createKeyCall: Call<WelfareCommonDTO?> = service.createKeyPair()
        // enqueue runs the request off the calling thread, and on Android Retrofit delivers both
        // callbacks on the main thread, so the Toast and the listener run there.
        createKeyCall.enqueue(object : Callback<WelfareCommonDTO?> {
            override fun onFailure(call: Call<WelfareCommonDTO?>, t: Throwable) {
                Toast.makeText(context, "nFilter Key를 가져올 수 없습니다. 서버를 확인해 주세요.", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<WelfareCommonDTO?>, response: Response<WelfareCommonDTO?>) {
                val body: WelfareCommonDTO? = response.body()
                // Only a non-null body stores the key and calls the listener; an error response or
                // an empty body ends without a message, and the listener does not run.
                if(body != null)
                {
                    body.toString()
                    // If nFilterKey is null, toString() stores the text "null", which
                    // isNullOrEmpty below counts as empty.
                    HppApplication.pushToken = body.nFilterKey.toString()
                    listener()
                }
            }
        })
    }

    /**
     * 설정 - 앱정보로 이동하여 알림 설정화면을 제공한다.
     * @param context 컨텍스트
     */
    /** Whether the activity can still show something (not finishing or destroyed). */
    @JvmStatic
    fun isActivityValid(activity: android.app.Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    /** Whether the device has a screen lock (PIN, pattern, password or biometrics). */
    @JvmStatic
    fun isLockScreenEnabled(context: Context): Boolean {
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as android.app.KeyguardManager
        return keyguard.isDeviceSecure
    }

    @JvmStatic
    fun openNotificationSettings(context: Context?) {
        // The package info is read only for the uid extra on the pre-O branch.
        val packageInfo = context!!.packageManager.getPackageInfo(context.packageName, 0)
        val intent = Intent()
        // From API 26 the public action with EXTRA_APP_PACKAGE is used; older releases get the
        // same action string with app_package and app_uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", if (packageInfo.applicationInfo != null) packageInfo.applicationInfo!!.uid else null)
        }
        context.startActivity(intent)
    }

    /**
     * 구글 플레이스토어 이동하여 해당 앱 상세화면 제공 한다.
     * @param context 컨텍스트
     * @param packageId 패키지ID
     * @param referrer 추적 레퍼러
     */
    @JvmStatic
    fun openMarketDetails(context: Context?, packageId: String, referrer: String?) {
        context!!.startActivity(
            if (referrer != null && "" != referrer)
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageId&referrer=$referrer"))
            else
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageId"))
        )
    }

    /**
     * Opens another app by its launcher intent, or its store page (with this app as referrer) when
     * it is not installed.
     */
    @JvmStatic
    fun openOtherApp(context: Context, packageId: String, referrer: String?) {
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, so both cases fall through to the store page.
        val launch = context.packageManager.getLaunchIntentForPackage(packageId)
        if (launch != null) {
            context.startActivity(launch)
        } else {
            openMarketDetails(context, packageId, referrer)
        }
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // Only NameNotFoundException is read as "not installed"; other exceptions propagate to the
        // caller.
        try {
            context!!.packageManager.getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }

    /**
     * Gives the same result as isLockScreenEnabled, as both read KeyguardManager.isDeviceSecure.
     */
    @JvmStatic
    fun isDeviceSecure2(context: Context): Boolean {
        // KeyguardManager 가져오기
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        // KeyguardManager.isDeviceSecure() API: 잠금 설정 여부 확인
        return keyguardManager.isDeviceSecure
    }

    // The secure keypad needs the nFilter key from the server: the block runs once it has come.
    @JvmStatic
    fun runWhenReady(activity: Activity, block: () -> Unit) {
        fetchNFilterKey(activity, block)
    }

    @JvmStatic
    fun isBiometricAvailable(context: Context): Boolean {
        val manager = context.getSystemService(android.hardware.biometrics.BiometricManager::class.java) ?: return false
        // Only BIOMETRIC_SUCCESS counts as available; any other status gives false, as does a
        // missing BiometricManager service.
        return manager.canAuthenticate(255) == android.hardware.biometrics.BiometricManager.BIOMETRIC_SUCCESS
    }

    // Asks for the notification permission (Android 13 on) from the screen the context belongs to.
    @JvmStatic
    fun requestPermission(context: Context) {
        var screen: Context? = context
        // Unwraps ContextWrapper layers until an Activity or a non-wrapper context is reached,
        // e.g. a ContextThemeWrapper around an Activity yields that Activity, while an application
        // context ends on a plain context and nothing is requested.
        while (screen !is Activity && screen is ContextWrapper) screen = screen.baseContext
        if (Build.VERSION.SDK_INT >= 33 && screen is Activity) {
            // Request code 0 is what the activity's onRequestPermissionsResult receives.
            screen.requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 0)
        }
    }

    @JvmStatic
    fun isNullOrEmpty(str: String): Boolean {
        // The literal text "null" also counts as empty, e.g. "null" gives true and " " gives
        // false.
        return "" == str || str.isEmpty() || str == "null"
    }

    @JvmStatic
    fun setImagePreload(context: Context, imgUrl: String) {
        if (imgUrl.isEmpty())
            return

        // 백그라운드에서 이미지를 미리 로딩해 둔다
        CoroutineScope(Dispatchers.IO).launch {
            // preload() fetches the image into Glide's caches without a target; called off the
            // main thread, Glide.with ties the request to the application lifecycle, not a
            // screen's.
            Glide.with(context).load(imgUrl).preload()
        }
    }

    @JvmStatic
    fun restartWithLocale(lang: String, act: Activity?, intent: Intent?) {
        // 언어 세팅
        if (lang == "ko") {
            // Any language other than "ko" is stored as "en".
            PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_locale", "ko")
        } else {
            PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_locale", "en")
        }

        // 재실행
        act!!.finish()
        // The current activity is finished first, then the caller's intent starts the new screen.
        act.startActivity(intent)
    }

    @JvmStatic
    fun loadImage(context: Context, iv: AppCompatImageView, url: String?, loading: Int) {
        // Any exception during set-up is swallowed, so a failing load leaves the view as it was.
        try {
            // A null or empty url returns before the view is touched, so no placeholder is shown
            // either.
            if (url.isNullOrEmpty()) return

            // 1. Glide 리퀘스트 매니저 생성
            val manager = Glide.with(context)

            // 2. 기본 요청 옵션 초기화
            val repository = RequestOptions()
            // Empty options replace the manager's defaults before this request is built.
            manager.setDefaultRequestOptions(repository)

            // Glide receives the URL as returned by UrlHelper.encode, not the raw string.
            val encodeUrl = UrlHelper.encode(url)

           val req = manager.load(encodeUrl)
                .placeholder(loading)

            // centerInside scales the image down to fit the view without cropping it.
            req
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.DATA) // 캐시되어 있으면 바로 가져오고, 없으면 원본을 받아 디스크에 캐시
                .into(iv)

        } catch (e: Exception) {
        }
    }

    // API 35 이상에서 윈도우 인셋 리스너 설정
    @JvmStatic
    fun applyWindowInsets(contentView: View, zIndex:Int, listener: ((View) -> Unit)?) {
        // Below API 35 no listener is attached, and the view keeps the platform's default inset
        // handling.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(
                contentView,
                WindowInsetsHandler(zIndex, listener)
            )
        }
    }
}
