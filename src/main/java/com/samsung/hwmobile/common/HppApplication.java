/*
 * Acts as the process-wide Application singleton. onCreate registers the instance, hands it to the
 * analytics and user-session singletons, records the screen width, sets up the image loader and
 * creates the cookie sync manager. Other screens read and write shared login state through it: the
 * login message and the API manager derived from it, the session token, the user and account ids
 * and the login banners. It also clears web session cookies, requests the filter key, builds
 * device identifiers from phone, SIM and Android ids, and supplies cached image display options.
 */
package com.samsung.hwmobile.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import lib.hpp.base.analytics.AnalyticsManager;
import lib.hpp.base.config.AppConstants;
import lib.hpp.base.net.model.BillboardResponse;
import lib.hpp.base.net.option.RequestOptions;
import lib.hpp.base.net.request.RequestManager;
import lib.hpp.base.security.model.NFilterKeyResponse;
import lib.hpp.base.util.AppLog;
import lib.hpp.base.util.DeviceUtil;

import com.samsung.hwmobile.acty.Intro;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

public class HppApplication extends MultiDexApplication {

    /**
     * Logging tag built from the class name.
     */
    private final String tag = HppApplication.class.getName();

	/**
	 * Set by onCreate; getInstance returns null until some HppApplication's onCreate has run.
	 */
	private static HppApplication instance;

	public String deviceId;

	private String userPhone = null;
	private boolean flagK = false;
	private String userId = "";
	private String loginType = ""; 
	public boolean loggedIn = false;
	public BillboardResponse loginBannerData;   // 로그인 배너 데이터

	/**
	 * Index of the randomly chosen banner group, set by setLoginBannerData.
	 */
	public int bannerIndex = 0;


	private Message message;

	private String extraValue = null;
	public String sessionToken;
	private String accountId = "";

	private boolean r3Enabled = true;

	private ScreenInfo screenInfo;

	/**
	 * Holds only the display width in pixels, captured once in onCreate; it does not follow later
	 * rotation or resizing.
	 */
	public class ScreenInfo {
		public int widthPixels;

		public ScreenInfo(int widthPixels) {
			this.widthPixels = widthPixels;
		}
	}

	public static void initImageLoader(Context context) {
		// Images load at thread priority 3, with one cached size per image in memory, a 50 MB disk
		// cache named by MD5 hash, and the newest requests served first.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
		.denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.diskCacheSize(50 * 1024 * 1024) // 50 Mb
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		;
		ImageLoader.getInstance().init(config.build());
	}

	/**
	 * Display options shared by every caller, built lazily by getImageLoader.
	 */
	private static DisplayImageOptions imageLoader;

	public static boolean debugMode;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e(tag, "onCreate===================================");

		// The instance is published first so that anything onCreate triggers can already reach it
		// through getInstance.
		setInstance(this);

		AnalyticsManager.getInstance().application = this;
		UserSession.getInstance().application = this;

		DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
		this.screenInfo = new ScreenInfo(dm.widthPixels);

		HppApplication.initImageLoader(getApplicationContext());
		// the hybrid screens start and stop CookieSyncManager's sync, which needs its instance first
		CookieSyncManager.createInstance(this);
		// Computed once here, so later changes in availability within the process are not seen.
		fidoEnabled = com.samsung.hwmobile.main.fido.FidoAuthenticator.isAvailable();
	}

	@Override
	public void onLowMemory() {
		// Only the in-memory image cache is dropped; the disk cache stays.
		ImageLoader.getInstance().clearMemoryCache();
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		Log.e(tag, "onTerminate===================================");
		super.onTerminate();
	}

	private static void setInstance(HppApplication instance) {
		HppApplication.instance = instance;
	}

	public static HppApplication getInstance() {
		return instance;
	}

	/**
	 * The manifest's Application is the main version's: its onCreate makes this one reachable by attaching it
	 * once to the running Application's context.
	 */
	public static HppApplication attach(Context context) {
		// A new object is built only when none exists or the current one is bound to a different
		// application context. Its onCreate then publishes it as the instance, so the returned
		// value is the new object. Repeated calls with the same context reuse it.
		if (instance == null || instance.getBaseContext() != context.getApplicationContext()) {
			HppApplication app = new HppApplication();
			app.attachBaseContext(context.getApplicationContext());
			app.onCreate();
		}
		return instance;
	}

	public void clearSession() {
		try {
			CookieManager cookieManager = CookieManager.getInstance();

			// From Lollipop on, session cookies are removed and then flushed to storage. Older
			// versions need a CookieSyncManager before the synchronous removal. Any failure is
			// logged, and the method returns normally.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				AppLog.debug(tag, "cleanSession(Lollipop)");
				cookieManager.removeSessionCookies(null);
				cookieManager.flush();
			} else {
				CookieSyncManager.createInstance(this);

				AppLog.debug(tag, "cleanSession()");

				cookieManager.removeSessionCookie();
			}
		} catch (IllegalStateException e) {
			AppLog.error(e);
		} catch (Exception e) {
			AppLog.error(e);
		}
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public void setLoginBannerData(BillboardResponse loginBannerData, Intro.OnDoneListener listener){
		// Null data, null groups or no groups skip selection, but the listener is still notified;
		// the listener must be non-null on every path.
		if(loginBannerData == null || loginBannerData.groups == null || loginBannerData.groups.size() <= 0) {
			AppLog.debug("setLoginData", "data null");
			listener.onDone();
			return;
		}
		AppLog.debug("setLoginBannerData", "");
		Random rand = new Random();
        // For n groups the index is uniform over 0 to n-1; with 3 groups it is 0, 1 or 2.
        int randomNum = rand.nextInt(loginBannerData.groups.size());
        bannerIndex =  randomNum;
		this.loginBannerData = loginBannerData;

		// 그룹마다 현재 시각(yyyyMMddHHmmss)이 노출 기간 안인 배너를 고르고, 없으면 마지막 배너를 고른다
		for(int i = 0 ; i < this.loginBannerData.groups.size(); i++) {
			BillboardResponse.BannerGroup bannerData = this.loginBannerData.groups.get(i);
			for(int j = 0; j < bannerData.banners.size(); j++) {
				BillboardResponse.Banner b = bannerData.banners.get(j);
				Date date = new Date();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
				String nowTime = formatter.format(date);
				// The current time becomes a 14-digit yyyyMMddHHmmss number, so banner start and
				// end times in the same format compare numerically; they must parse as longs.
				long curTime = Long.parseLong(nowTime);
				// A banner with an empty start time stops its group's scan without adding
				// anything, even if later banners in that group have times.
				if(DeviceUtil.isEmpty(b.startTime))
					break;
				// Both bounds are inclusive, a group with an empty banner list adds nothing, and
				// displayBanners must already exist.
				if(Long.parseLong(b.startTime) <= curTime && Long.parseLong(b.endTime) >= curTime) {
					this.loginBannerData.displayBanners.add(b);
					break;
				} else if (j == bannerData.banners.size()-1) {
					this.loginBannerData.displayBanners.add(b);
				}
			}
		}

		listener.onDone();
	}

	public void requestFilterKey(final Callback successCallback) {
		// Session cookies are cleared before the key is requested. The request runs without
		// progress UI, error dialog or session, and its result reaches FilterKeyListener, which
		// holds the callback.
		HppApplication.getInstance().clearSession();
		FilterKeyListener listener = new FilterKeyListener(HppApplication.this, successCallback);
		RequestOptions options = new RequestOptions().showProgress(false).showErrorDialog(false).useSession(false);
		
		RequestManager.request(listener, AppConstants.RequestCode.REQ_NFILTERKEY, new NFilterKeyResponse(), options);
	}

	public static interface Callback {
		void onSuccess();
	}

	public void setApiManager(ServiceMessage apiManager) {
		this.apiManager = apiManager;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Set through setLoginMessage or setApiManager; null before login or after the login message
	 * is cleared.
	 */
	private ServiceMessage apiManager;

	/** FIDO login is offered: FIDO can run (FidoAuthenticator has a UMA server), set in onCreate. */
	public static boolean fidoEnabled = false;

	private LoginMessage loginMessage;

	public LoginMessage getLoginMessage() {
		return loginMessage;
	}

	/** The login result; the logged-in user it names becomes the API manager that the old screens read. */
	public void setLoginMessage(LoginMessage loginMessage) {
		this.loginMessage = loginMessage;
		// Passing null clears the API manager as well; otherwise a new one is built from the user
		// id, member number and customer number.
		setApiManager(loginMessage == null ? null
				: new ServiceMessage(loginMessage.getUserId(), loginMessage.getMemberNo(), loginMessage.getCstMngtNo()));
	}

	/** The page listing the company's apps on the old server, where an update is fetched. */
	public String getAppListUrl() {
		// Built on every call from the current base URL.
		return lib.hpp.base.config.AppConstants.getBaseUrl() + "/appList.do";
	}

	/** The old server's session, handed to the card app. */
	public String getSessionInfo() {
		return UserSession.getInstance().cookie;
	}
	
	public void setLoggedIn(boolean b) {
		loggedIn = b;
	}

	public void exitProcess() {
		// Ends the process right after running pending finalizers.
		System.runFinalization();
		System.exit(0);
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setR3Enabled(boolean r3Enabled) {
		this.r3Enabled = r3Enabled;
	}

	/////////////////////////////////////////////////////////////////////////////
	// ACCESSOR DECLARE
	/////////////////////////////////////////////////////////////////////////////
	public String getHppDeviceId() { // renamed: Context.getDeviceId() (API 34) returns int
		return deviceId;
	}
	
	public void setLoginType(String str) {
		loginType = str;
	}
	
	public String getAppVersion() {
		String versionName = "";
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pInfo.versionName;
		} catch (Exception e) {
			AppLog.error(e);
		}
		return versionName;
	}

	public void setUserId(String s) {
		userId = s;
	} 
	
	public String getAccountId() {
		return accountId;
	}

	public void setUserPhone(String s) {
		userPhone = s;
	}

	/**
	 * Builds an id as a UUID. The Android id's hash forms the high 64 bits, and the low 64 bits OR
	 * the IMEI hash shifted up 32 bits with the SIM-serial hash.
	 */
	public String getDeviceID() {
		String imeiStr;
		String simNumString;
		TelephonyManager tm = DeviceUtil.getTelephonyManager();
		if (tm != null) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				// Below Android M the ids are read without a runtime check; "" + value turns a
				// null return into the text "null".
				imeiStr = "" + tm.getDeviceId();
				simNumString = "" + tm.getSimSerialNumber();
			} else {
				if (this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
					// Without READ_PHONE_STATE both parts become the text "null", so such devices
					// differ only by Android id.
					imeiStr = "" + null;
					simNumString = "" + null;
				} else {
					imeiStr = "" + tm.getDeviceId();
					simNumString = "" + tm.getSimSerialNumber();
				}
			}
		} else {
			// With no telephony manager both parts are empty strings, which hash differently from
			// the "null" case.
			imeiStr = "";
			simNumString = "";
		}
		
		String androidId = "" + android.provider.Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID); 
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)imeiStr.hashCode() << 32) | simNumString.hashCode());
        String id = deviceUuid.toString();
        AppLog.debug(tag, "getDeviceID  >> "+id);
		return id;
	}

	public void setSessionToken(String s) {
		sessionToken = s;
	}

	public ScreenInfo getScreenInfo() {
		return screenInfo;
	}

	public void setExtraValue(String s) {
		extraValue = s;
	}

	public DisplayImageOptions getImageLoader() {
		if(imageLoader == null) {
			// Chosen on the first call: screens with density above 2 get ARGB_8888, others the
			// lighter RGB_565, and later calls return the same cached options.
			if(this.getApplicationContext().getResources().getDisplayMetrics().density > 2) {
				imageLoader = new DisplayImageOptions.Builder()
				.showImageOnLoading(null)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
			} else {
				imageLoader = new DisplayImageOptions.Builder()
				.showImageOnLoading(null)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
			}
		}
		return imageLoader;
	}

	public int getLoginBannerDataCount(){
		int ret = 0;
		// Returns 0 until banners have been selected.
		if( loginBannerData != null && loginBannerData.displayBanners != null) {
			ret = loginBannerData.displayBanners.size();
		}
		AppLog.debug("getLoginBannerDataCount", "ret = " + ret);
		return ret;
	}

	public ServiceMessage getApiManager() {
		return this.apiManager;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}
	
	public String getLoginType() {
		return loginType;
	}
	
	public String getHppUserId() { // renamed: the framework's Context.getUserId() returns int
		return userId;
	}
	
	public String getUserPhone() {
		return userPhone;
	}

	/*
	 *  단말 전화번호를 반환한다. +82 는 0 으로 바꾼다.
	 */
	public String getPhoneNumber(){
		String phoneNum = DeviceUtil.getPhoneNumber();

		// Only a leading +82 triggers the rewrite, but replace changes every occurrence;
		// "+8210..." becomes "010...". A null number is returned as null.
		if( phoneNum != null && phoneNum.startsWith("+82")){
			return phoneNum.replace("+82", "0");
		}

		return phoneNum;
	}

	/**
	 * 전화번호를 반환하고, 번호가 없으면 mac 주소를 반환한다.
	 */
	public String getMacOrPhoneNumber(){

		String phoneNum = DeviceUtil.getPhoneNumber();

		// The fallback order is the phone number, then the utility's MAC address, then the Wi-Fi
		// connection's MAC, and finally the literal text "null".
		if(DeviceUtil.isEmpty(phoneNum)){
			// 번호가 없는 경우 -> 단말 mac반환
			phoneNum = DeviceUtil.getMacAddress();
		}else{

			// 유효한 전화번호가 넘어오면 +82형식 번호를 0 으로 시작하는 번호로 변환
			if( phoneNum.startsWith("+")){
				phoneNum = phoneNum.replace("+82", "0");
			}
		}

		// 한번더 mac 주소를 가져와야 하는 경우
		if(DeviceUtil.isEmpty(phoneNum)){
			WifiManager wifiMan = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInf = wifiMan.getConnectionInfo();
			phoneNum = wifiInf.getMacAddress();
		}

		if(DeviceUtil.isEmpty(phoneNum)){
			phoneNum = "null";
		}

		return phoneNum;
	}	
	
	public String getSessionToken(){
		return sessionToken;
	}
	
	public String getExtraValue() {
		return extraValue;
	}

	public boolean isFlagK() {
		return flagK;
	}

	public boolean isR3Enabled() {
		return r3Enabled;
	}
}
