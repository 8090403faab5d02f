/*
 * Prepares the launcher's call-gate feature by getting a push token, caching the launcher ID and
 * PNS token, and then deciding whether the service config must be downloaded before the feature
 * may start. A LauncherHandler bound to the main looper is passed to PushTokenThread and
 * LauncherConfigDownload so that they report back through it. The static helpers give code outside
 * the instance access to its context, its launcher-ID lookup and storeLauncherAndToken.
 * runPririRaCheck checks PreferenceStore availability, then a connection-delay wait, then
 * cache-window and peak-time rules. It ends by starting a download, sending message 3000, or
 * reporting a negative code through LauncherPririRa.sendResult.
 */
package com.pririra.launcher;

import messages.BuilderUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.pririra.launcher.data.LauncherLocalData;
import com.pririra.launcher.data.LauncherServiceConfigData;
import com.pririra.launcher.data.LauncherTemporaryData;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.launcher.security.ServiceLocator;
import app.launcher.security.StringDecoder;
import core.LauncherHandler;

import org.json.JSONArray;
import org.json.JSONException;

import feedback.Logger;
import app.feedback.PreferenceStore;
import app.feedback.FeedbackUtils;

/**
 * ランチャーコールゲート準備動作クラス
 */
public class LauncherPririRaPreparation {
    /**
     * Stays null when the constructor received a null context; the private methods return early on
     * null, but startPushTokenDownload passes it on unchanged.
     */
    private Context context;
    private String appKey;
    /**
     * Created before the null-context return, so it is always set, and bound to the main looper so
     * that messages sent from worker threads are handled on the UI thread.
     */
    private final Handler handler;
    /**
     * Message codes for the handler; runPririRaCheck sends the literal 3000, which equals
     * MESSAGE_RECEIVED_PUSH_TOKEN_FINISH.
     */
    public static final int MESSAGE_RECEIVED_PUSH_TOKEN = 1000;
    public static final int MESSAGE_RECEIVED_PUSH_TOKEN_RESET = 2000;
    public static final int MESSAGE_RECEIVED_PUSH_TOKEN_FINISH = 3000;
    public static final int MESSAGE_RECEIVED_CONFIG_DOWNLOAD_FINISH = 4000;

    /**
     * コンストラクタ
     * @param context
     * @param appKey
     */
    public LauncherPririRaPreparation(final Context context, final String appKey) {
        super();
        // Cleared first so that the early return for a null context leaves both context and appKey
        // null.
        this.appKey = null;
        this.handler = new LauncherHandler(this, Looper.getMainLooper());
        if (context == null) {
            return;
        }
        this.context = context;
        this.appKey = appKey;
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + this.appKey);
    }

    /**
     * インスタンスのランチャID、PNSトークン保持用キャッシュを更新する
     * @param launcherID
     * @param pnsToken
     */
    private void storeLauncherAndToken(String launcherID, String pnsToken) {
        if (this.context == null) {
            return;
        }
        // Devices below API level 26 are rejected with result -243 before anything is cached or
        // checked.
        if (Build.VERSION.SDK_INT < 26) {
            this.reportResult(-243, "");
            return;
        }
        if (FeedbackUtils.isBlank(pnsToken)) {
            return;
        }
        // A blank ID falls back to getLauncherId, which tries the temporary cache and then local
        // data; if both are blank, nothing is saved and the check never runs.
        if (FeedbackUtils.isBlank(launcherID)) {
            launcherID = this.getLauncherId();
            if (FeedbackUtils.isBlank(launcherID)) {
                return;
            }
        }
        // init must precede the setters; only after both values are saved does the availability
        // and download check run.
        final LauncherTemporaryData launcherTemporaryData = LauncherTemporaryData.getInstance();
        launcherTemporaryData.init(this.context);
        launcherTemporaryData.setTempLauncherID(launcherID);
        launcherTemporaryData.setTempPNSToken(pnsToken);
        launcherTemporaryData.saveData();
        this.runPririRaCheck();
    }

    /**
     * PNSトークン生成処理起動
     */
    public void startPushTokenDownload() {
        final PushTokenThread pushTokenThread = PushTokenThread.getInstance();
        pushTokenThread.init(this.context, this.appKey, this.handler);
        // PushTokenThread is a singleton and a Thread can be started only once, so the first call
        // starts it and any later call re-requests registration on the running or finished
        // instance. init runs on every call and passes this instance's context, key and handler.
        if (pushTokenThread.getState() == Thread.State.NEW) {
            pushTokenThread.start();
            return;
        }
        pushTokenThread.registrationFirebaseToken();
    }

    /**
     * コールゲート動作結果を返す
     * @param resultCode
     * @param moreInfo
     */
    private void reportResult(final int resultCode, final String moreInfo) {
        // Results are sent through the LauncherPririRa singleton.
        final LauncherPririRa launcherPririRa = LauncherPririRa.getInstance();
        launcherPririRa.sendResult(resultCode, moreInfo);
    }

    /**
     * ランチャIDを返す
     * キャッシュがある場合はキャッシュから、ない場合は端末に保存されているものからIDを取得する
     * @return
     */
    private String getLauncherId() {
        if (this.context == null) {
            return null;
        }
        // The temporary cache wins when it holds a non-blank ID; otherwise the locally stored ID
        // is returned, which may itself be blank or null.
        final LauncherTemporaryData launcherTemporaryData = LauncherTemporaryData.getInstance();
        launcherTemporaryData.init(this.context);
        final String launcherID = launcherTemporaryData.getTempLauncherID();
        if (!FeedbackUtils.isBlank(launcherID)) {
            return launcherID;
        }
        final LauncherLocalData launcherLocalData = LauncherLocalData.getInstance();
        launcherLocalData.init(this.context);
        return launcherLocalData.getLauncherID();
    }

    /**
     * These static helpers dereference preparation directly, so it must not be null.
     */
    public static Context getContext(LauncherPririRaPreparation preparation) {
        return preparation.context;
    }

    public static String fetchLauncherId(LauncherPririRaPreparation preparation) {
        return preparation.getLauncherId();
    }

    public static void updateLauncherAndToken(LauncherPririRaPreparation preparation, String launcherID, String pnsToken) {
        preparation.storeLauncherAndToken(launcherID, pnsToken);
    }

    /**
     * コールゲート利用条件チェック
     * ランチャがコールゲート機能の利用を開始して良いか設定や端末状態を確認し、
     * 設定ダウンロードが必要な場合はダウンロードを開始する
     */
    private void runPririRaCheck() {
        if (this.context == null) {
            return;
        }
        final PreferenceStore preferenceStore = ServiceLocator.getPreferenceStore();
        final Context context = this.context;
        preferenceStore.getClass();
        // If the preference store reports it is unavailable, result -300 is sent with a built
        // message and no download is attempted.
        if (!PreferenceStore.isAvailable(context)) {
            this.reportResult(-300, BuilderUtils.buildMessage("", context, StringDecoder.decode(""), context.getResources()));
            return;
        }
        final PreferenceStore delayStore = ServiceLocator.getPreferenceStore();
        final Context context2 = this.context;
        delayStore.getClass();
        if (context2 != null) {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            final LauncherServiceConfigData instance = LauncherServiceConfigData.getInstance();
            instance.init(context2);
            // The delay wait applies only when saved config data exists and its delay is positive.
            if (!FeedbackUtils.isBlank(instance.readData())) {
                final long asConnectionDelayTime = instance.getASConnectionDelayTime();
                if (asConnectionDelayTime > 0L) {
                    final SharedPreferences sharedPreferences = context2.getSharedPreferences(context2.getApplicationContext().getPackageName() + StringDecoder.decode("") + StringDecoder.decode(""), 0);
                    final long savedTime = sharedPreferences.getLong(StringDecoder.decode(""), 0L);
                    // A saved time of 0 means no recorded time, so no waiting is enforced.
                    if (savedTime > 0L) {
                        // The delay is in minutes: with a saved time of 1,000,000 ms and a delay
                        // of 5, allowedTime is 1,000,000 + 300,000 = 1,300,000, so a call at
                        // 1,200,000 reports -245 and stops.
                        final long allowedTime = savedTime + asConnectionDelayTime * 60000L;
                        final long currentTimeMillis = System.currentTimeMillis();
                        // Logging is wrapped so that a formatting failure cannot stop the delay
                        // check.
                        try {
                            final Format dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.KOREA);
                            Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + dateFormat.format(sharedPreferences.getLong(StringDecoder.decode(""), 0L)));
                            Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + dateFormat.format(currentTimeMillis));
                        }
                        catch (Exception e) {
                            Logger.error(e);
                        }
                        // 接続待機時間が経過していない
                        if (currentTimeMillis <= allowedTime) {
                            this.reportResult(-245, "");
                            return;
                        }
                    }
                }
            }
            final PreferenceStore downloadStore = ServiceLocator.getPreferenceStore();
            final Context context3 = this.context;
            downloadStore.getClass();
            // With no context, message 3000 is sent so the handler still proceeds, without a
            // download.
            if (context3 == null) {
                this.handler.sendEmptyMessage(3000);
                return;
            }
            // Starts as true, so when no config data is saved (blank readData) a download is
            // always started.
            boolean downloadNeeded = true;
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            final LauncherServiceConfigData instance2 = LauncherServiceConfigData.getInstance();
            instance2.init(context3);
            if (!FeedbackUtils.isBlank(instance2.readData())) {
                final long savedUpdateTime = context3.getSharedPreferences(context3.getApplicationContext().getPackageName() + StringDecoder.decode("") + StringDecoder.decode(""), 0).getLong(StringDecoder.decode(""), 0L);
                final long currentTimeMillis2 = System.currentTimeMillis();
                // Labelled block: every break keeps the current downloadNeeded value and jumps to
                // the final dispatch.
                checkDownload: {
                    Format dateFormat2;
                    JSONArray peakTime;
                    String cacheBaseTime;
                    long cacheStart = 0L;
                    int currentMinutes = 0;
                    try {
                        dateFormat2 = new SimpleDateFormat(StringDecoder.decode(""), Locale.KOREA);
                        Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + dateFormat2.format(currentTimeMillis2));
                        Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + dateFormat2.format(savedUpdateTime));
                        peakTime = instance2.getPeakTime();
                        cacheBaseTime = instance2.getCacheBaseTime();
                        // Without peak times, a blank base time breaks out with downloadNeeded
                        // still true, while a missing saved update time means no download.
                        if (peakTime == null) {
                            if (FeedbackUtils.isBlank(cacheBaseTime)) {
                                break checkDownload;
                            }
                            if (savedUpdateTime <= 0L) {
                                downloadNeeded = false;
                                break checkDownload;
                            }
                            final String[] split = new SimpleDateFormat(StringDecoder.decode(""), Locale.KOREA).format(savedUpdateTime).split(StringDecoder.decode(""));
                            final int year = Integer.parseInt(split[0]);
                            final int month = Integer.parseInt(split[1]);
                            final int day = Integer.parseInt(split[2]);
                            final Calendar calendar = Calendar.getInstance(Locale.KOREA);
                            // Calendar months are zero-based, hence month - 1. With base time
                            // "0630", the start is midnight of the saved day plus 6 × 3,600,000 +
                            // 30 × 60,000 = 23,400,000 ms.
                            calendar.set(year, month - 1, day, 0, 0, 0);
                            // 保存日の0時にキャッシュ基準時刻(HHmm)を加えた時刻
                            cacheStart = Integer.parseInt(cacheBaseTime.substring(0, 2)) * 3600000L + calendar.getTimeInMillis()
                                    + Integer.parseInt(cacheBaseTime.substring(2)) * 60000L;
                        }
                        else {
                            // With peak times, only the current time of day is needed, in minutes:
                            // hour 14 and minute 5 give 14 × 60 + 5 = 845.
                            final String[] split = new SimpleDateFormat(StringDecoder.decode(""), Locale.KOREA).format(currentTimeMillis2).split(StringDecoder.decode(""));
                            currentMinutes = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
                        }
                    }
                    catch (Exception e) {
                        // Any parse or format failure here cancels the download.
                        Logger.error(e);
                        downloadNeeded = false;
                        break checkDownload;
                    }
                    if (peakTime == null) {
                        // The cache stays valid for one day after cacheStart; the window excludes
                        // its start and includes its end, so a check exactly at cacheStart still
                        // downloads.
                        final long cacheEnd = cacheStart + 86400000L;
                        // キャッシュ有効期間内であればダウンロード不要
                        if (currentTimeMillis2 > cacheStart && currentTimeMillis2 <= cacheEnd) {
                            downloadNeeded = false;
                        }
                        try {
                            Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + dateFormat2.format(cacheStart));
                            Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + dateFormat2.format(cacheEnd));
                        }
                        catch (Exception e) {
                            Logger.error(e);
                        }
                        break checkDownload;
                    }
                    // Reset to false, so an empty peak-time array, or one whose entries are all
                    // skipped, falls through to the three-day rule below.
                    downloadNeeded = false;
                    try {
                        // 現在時刻がピークタイムの範囲内かを判定する
                        for (int index = 0; index < peakTime.length(); index++) {
                            final String[] range;
                            try {
                                range = peakTime.getString(index).split(StringDecoder.decode(""));
                            }
                            catch (JSONException e) {
                                Logger.error(e);
                                continue;
                            }
                            // Each bound is read as HHmm. A malformed entry throws out to the
                            // outer catch, which keeps whatever downloadNeeded held at that point.
                            final int startMinutes = Integer.parseInt(range[0].substring(0, 2)) * 60 + Integer.parseInt(range[0].substring(2));
                            final int endMinutes = Integer.parseInt(range[1].substring(0, 2)) * 60 + Integer.parseInt(range[1].substring(2));
                            if (startMinutes >= endMinutes) {
                                continue;
                            }
                            if (currentMinutes < startMinutes || currentMinutes > endMinutes) {
                                downloadNeeded = true;
                                continue;
                            }
                            downloadNeeded = false;
                            break;
                        }
                        if (downloadNeeded) {
                            // ピークタイム外: キャッシュ有効期間外であればダウンロードする
                            if (!FeedbackUtils.isBlank(cacheBaseTime) && savedUpdateTime > 0L) {
                                final String[] split = new SimpleDateFormat(StringDecoder.decode(""), Locale.KOREA).format(savedUpdateTime).split(StringDecoder.decode(""));
                                final int year = Integer.parseInt(split[0]);
                                final int month = Integer.parseInt(split[1]);
                                final int day = Integer.parseInt(split[2]);
                                final Calendar calendar = Calendar.getInstance(Locale.KOREA);
                                calendar.set(year, month - 1, day, 0, 0, 0);
                                final long dayStart = calendar.getTimeInMillis();
                                final long baseTime = Integer.parseInt(cacheBaseTime.substring(0, 2)) * 3600000L + dayStart;
                                final long windowStart = Integer.parseInt(cacheBaseTime.substring(2)) * 60000L + baseTime;
                                final long windowEnd = windowStart + 86400000L;
                                downloadNeeded = !(currentTimeMillis2 > windowStart && currentTimeMillis2 <= windowEnd);
                                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + dateFormat2.format(windowStart));
                                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + dateFormat2.format(windowEnd));
                            }
                        }
                        else if (savedUpdateTime > 0L) {
                            // ピークタイム内: 保存から3日を超えていればダウンロードする
                            final long expireTime = savedUpdateTime + 259200000L;
                            // Within peak time, a download is needed only after three days
                            // (259,200,000 ms) have passed since the saved update.
                            if (currentTimeMillis2 > expireTime) {
                                downloadNeeded = true;
                            }
                            Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + dateFormat2.format(expireTime));
                        }
                    }
                    catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
            // A needed download runs LauncherConfigDownload with this handler and a false flag;
            // otherwise message 3000 is sent to the handler and no download starts.
            if (downloadNeeded) {
                new LauncherConfigDownload(this.context, this.appKey, this.handler, false).start();
                return;
            }
            this.handler.sendEmptyMessage(3000);
            return;
        }
        this.reportResult(-245, "");
    }
}
