/*
 * Runs a short-lived activity with an empty full-screen layout that reads launch instructions from
 * its intent's extras, may vibrate, and then opens a web page or starts another app before posting
 * a delayed runnable. onCreate and onNewIntent copy the extras into the public fields, and the
 * launch methods read testId, payload, code and fallbackUrl from those fields, so the fields must
 * be filled before any launch runs. On Android 11 and later, app launches go through
 * launchActivity; on older releases they go through launchApp. Both send scheme-style targets to
 * openUri and may continue into launchWebPage with the fallback URL. Outcomes are reported through
 * FeedbackUtils and, when one is registered, the LauncherPririRa service listener.
 */
package com.pririra.service.callquest.visualLink;

import util.StringBuilderUtil;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.LinearLayout;

import androidx.activity.FinishActivityRunnable;
import androidx.activity.l_2;

import app.feedback.FeedbackUtils;
import feedback.Logger;
import feedback.NetworkConfig;
import app.zendatix.NotificationHelper;
import app.launcher.security.StringDecoder;

import callquest.CallQuestPayloadData;

import com.pririra.launcher.LauncherPririRa;
import com.pririra.launcher.LauncherServiceListener;
import com.pririra.launcher.data.LauncherServiceConfigData;


import org.json.JSONObject;

public class VLView extends Activity {
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Keys for the extras read in onCreate and onNewIntent. TYPE_WEB_URL and TYPE_APP_LAUNCH are
     * the two values of the type extra that start a launch; any other value, including a missing
     * one, launches nothing but still posts the delayed runnable.
     */
    public static final String TYPE_WEB_URL = StringDecoder.decode("");
    public static final String TYPE_APP_LAUNCH = StringDecoder.decode("");
    public static final String EXTRA_VIBRATE = StringDecoder.decode("");
    public static final String EXTRA_TYPE = StringDecoder.decode("");
    public static final String EXTRA_URL = StringDecoder.decode("");
    public static final String EXTRA_FLAG = StringDecoder.decode("");
    public static final String EXTRA_CODE = StringDecoder.decode("");
    public static final String EXTRA_TEST_ID = StringDecoder.decode("");
    public static final String EXTRA_PAYLOAD = StringDecoder.decode("");
    public static final String EXTRA_PACKAGE = StringDecoder.decode("");
    public static final String EXTRA_CLASS = StringDecoder.decode("");
    public static final String EXTRA_URI = StringDecoder.decode("");
    public static final String EXTRA_FALLBACK = StringDecoder.decode("");

    /**
     * Launch parameters copied from the current intent's extras; they keep these defaults until
     * onCreate or onNewIntent runs. code is -1 both here and as the getIntExtra default, so an
     * absent extra reads the same as an unset field.
     */
    public boolean vibrate = false;
    public String type = null;
    public String url = null;
    public int code = -1;
    public String testId = null;
    public String packageName = null;
    public String className = null;
    public String uri = null;
    public String fallbackUrl = null;
    public CallQuestPayloadData payload = null;

    /**
     * Fires the intent through a PendingIntent instead of startActivity and turns the outcome into
     * a status string that launchApp compares with its success value. Request code 0 with
     * FLAG_UPDATE_CURRENT reuses any matching PendingIntent with its extras replaced, and
     * FLAG_IMMUTABLE stops the receiver from altering it.
     */
    public final String sendIntent(Intent intent) {
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );

        if (pendingIntent == null) {
            Logger.error(StringDecoder.decode(""), StringDecoder.decode(""));
            return StringDecoder.decode("");
        }

        // A cancelled PendingIntent becomes a returned status rather than a thrown exception, so
        // callers need no catch of their own.
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException err) {
            return StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

    /**
     * Starts whatever activity handles a target built from packageName and uri, returning a status
     * string instead of throwing. A blank packageName returns at once. Otherwise packageName is
     * the base of the target, and a non-blank uri is appended after a separator, so a blank uri
     * leaves the target as packageName alone.
     */
    public final String openUri(String packageName, String uri) {
        if (FeedbackUtils.isBlank(packageName)) {
            return StringDecoder.decode("");
        }

        String formattedUri = packageName;
        if (!FeedbackUtils.isBlank(uri)) {
            formattedUri = StringBuilderUtil.newBuilder(0, formattedUri).append(StringDecoder.decode("")).append(uri).toString();
        }

        // FLAG_ACTIVITY_NEW_TASK starts the target in its own task, apart from this short-lived
        // activity.
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(formattedUri));
        // ActivityNotFoundException, raised when nothing handles the target, gets its own status;
        // any other failure is logged and mapped to a separate status.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.exception(e);
            return StringDecoder.decode("");
        } catch (Exception e) {
            Logger.exception(e);
            return StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

    // Launches an installed app by its package name; used below Android 11.
    public final void launchApp(String packageName, String uri) {
        // A blank packageName returns before any status, listener call or feedback. The
        // do-while(false) loop below is a block that break leaves early: each failing step stores
        // a status in ret and breaks, and the code after the loop chooses between reporting a
        // failure and opening the fallback page.
        if (FeedbackUtils.isBlank(packageName)) return;
        final String SUCCESS = StringDecoder.decode("");
        String ret = SUCCESS;
        do {
            if (FeedbackUtils.isBlank(packageName)) {
                ret = StringDecoder.decode("");
                break;
            }
            String packageName0 = packageName.trim();
            String className = "";
            {
                // The launcher intent of the trimmed package supplies its entry activity class; a
                // package without one leaves className empty.
                Intent intent = this.getPackageManager().getLaunchIntentForPackage(packageName0);
                if (intent != null) {
                    ComponentName component = intent.getComponent();
                    if (component != null) className = component.getClassName();
                }
            }
            // Without a launcher class the package is handed to openUri as a target. openUri
            // receives the untrimmed packageName, so any surrounding spaces reach the parsed Uri.
            if (className == null || className.length() == 0) {
                ret = openUri(packageName, uri);
                break;
            }
            ComponentName componentName = new ComponentName(packageName0, className);
            // Confirms that the launcher component still resolves; a NameNotFoundException ends
            // the attempt with a failure status before anything is started.
            try {
                this.getPackageManager().getActivityInfo(
                        componentName, PackageManager.GET_INTENT_FILTERS);
            } catch (PackageManager.NameNotFoundException e) {
                ret = StringDecoder.decode("");
                break;
            }
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + uri);
            String activityName = null;
            // uri may be a JSON object that names a specific activity. A uri that is not valid
            // JSON only logs the parse exception and leaves activityName null, which leads to the
            // plain launcher branch below.
            if (uri != null && uri.trim().length() != 0) {
                try {
                    JSONObject jsonUri = new JSONObject(uri);
                    if (jsonUri.has(StringDecoder.decode(""))) {
                        activityName = jsonUri.getString(StringDecoder.decode(""));
                    }
                } catch (Exception e) {
                    Logger.exception(e);
                }
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + activityName);
            }
            if (activityName != null && activityName.length() != 0) {
                // Falls back to the raw uri when the JSON holds no extra value
                String extra = uri;
                if (uri.trim().length() == 0) {
                    extra = null;
                } else {
                    try {
                        // The extra is read from a second key of the same JSON. When that key is
                        // absent, extra stays the whole uri string, so a uri holding only the
                        // activity key passes its entire JSON text as the extra.
                        JSONObject jsonUri = new JSONObject(uri);
                        if (jsonUri.has(StringDecoder.decode(""))) {
                            extra = jsonUri.getString(StringDecoder.decode(""));
                        }
                    } catch (Exception e) {
                        Logger.exception(e);
                    }
                }
                String packageName1 = packageName.trim();
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + extra);

                try {
                    // getApplicationInfo here only feeds the debug log of sourceDir, but its
                    // NameNotFoundException still ends the attempt with a failure status.
                    ApplicationInfo ai =
                        this.getPackageManager().getApplicationInfo(packageName1, 0);
                    String sourceDir = ai.sourceDir;
                    Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + sourceDir);

                    ActivityInfo activityInfo;
                    try {
                        // The named activity must exist in the same package; flags 0 is enough
                        // because only its name is used, to build the explicit component below.
                        activityInfo = this.getPackageManager().getActivityInfo(
                                new ComponentName(packageName1, activityName), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                        ret = StringDecoder.decode("");
                        break;
                    }
                    Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + activityInfo.name + StringDecoder.decode(""));

                    Intent intent = new Intent();
                    componentName = new ComponentName(packageName1, activityInfo.name);
                    intent.setComponent(componentName);
                    String message = StringDecoder.decode("") + extra;
                    Logger.debug(StringDecoder.decode(""), message);
                    // A blank extra is not attached, so the target sees no extra rather than an
                    // empty string.
                    if (extra != null && extra.trim().length() > 0)
                        intent.putExtra(StringDecoder.decode(""), extra);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } catch (PackageManager.NameNotFoundException e) {
                    ret = StringDecoder.decode("");
                    break;
                } catch (ActivityNotFoundException e) {
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    ret = StringDecoder.decode("");
                    break;
                }
                ret = StringDecoder.decode("");
            } else {
                // Without a JSON activity name, the resolved launcher component is started through
                // sendIntent, carrying the raw uri as an extra when it is not blank.
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.addCategory(StringDecoder.decode(""));
                intent.setComponent(componentName);
                if (uri != null && uri.trim().length() != 0) {
                    intent.putExtra(StringDecoder.decode(""), uri);
                }
                ret = sendIntent(intent);
            }
        } while(false);

        // On failure, a registered service listener gets onService and then onTestFinished with
        // this testId, and feedback is submitted. The fallback page is opened only when the status
        // equals SUCCESS.
        if (!SUCCESS.equals(ret)) {
            LauncherPririRa launcherPririRa = LauncherPririRa.getInstance();
            LauncherServiceListener serviceListener = launcherPririRa.getServiceListener();
            if (serviceListener != null) {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));

                serviceListener.onService();
                serviceListener.onTestFinished(testId);
            }
            FeedbackUtils.submitFeedback(this, StringDecoder.decode(""), testId, "", payload, code);
            return;
        }

        // launchWebPage returns early when testId is blank or payload is null, so the fallback can
        // end without any effect.
        if (fallbackUrl != null && fallbackUrl.length() != 0) {
            // サービスの開始
            launchWebPage(code, fallbackUrl);
        }
    }

    /**
     * Launches an explicit packageName/className activity, the path used from Android 11 on.
     * Unlike launchApp, it does not query the package manager first; a missing package or class
     * only shows up as ActivityNotFoundException from startActivity.
     */
    public final void launchActivity(String packageName, String className, String uri) {
        if (FeedbackUtils.isBlank(packageName)) return;
        final String SUCCESS = StringDecoder.decode("");
        String status = SUCCESS;
        do {
            if (FeedbackUtils.isBlank(packageName)) {
                status = StringDecoder.decode("");
                break;
            }

            // A packageName that contains the separator after its first character is treated as a
            // full target for openUri; indexOf returning 0 or -1 keeps the package path.
            if (packageName.indexOf(StringDecoder.decode("")) > 0) {
                status = openUri(packageName.trim(), uri);
                break;
            }
            packageName = packageName.trim();

            // アクティビティ名が設定されているかを確認
            if (FeedbackUtils.isBlank(className)) {
                status = StringDecoder.decode("");
                break;
            }
            className = className.trim();

            if (!FeedbackUtils.isBlank(packageName) && !FeedbackUtils.isBlank(className)) {
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.addCategory(StringDecoder.decode(""));
                intent.setPackage(packageName);
                intent.setClassName(packageName, className);
                // A non-blank uri becomes the intent data through Uri.parse, rather than an extra
                // as in launchApp.
                if (uri != null && uri.trim().length() > 0) intent.setData(Uri.parse(uri));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.exception(e);
                    status = StringDecoder.decode("");
                    break;
                } catch (Exception e) {
                    Logger.exception(e);
                    status = StringDecoder.decode("");
                    break;
                }

                status = StringDecoder.decode("");
            } else {
                status = StringDecoder.decode("");
            }
        } while(false);

        // On success, feedback is submitted here. launchWebPage then reports once more for the
        // page, when a fallback URL is set and its own checks pass. On failure, the listener and
        // feedback steps match launchApp's failure path.
        if (SUCCESS.equals(status)) {
            FeedbackUtils.submitFeedback(this, StringDecoder.decode(""), "", testId, payload, code);
            if (fallbackUrl != null && fallbackUrl.length() != 0) {
                // サービスの開始
                launchWebPage(code, fallbackUrl);
            }
        } else {
            LauncherPririRa launcherPririRa = LauncherPririRa.getInstance();
            LauncherServiceListener serviceListener = launcherPririRa.getServiceListener();
            if (serviceListener != null) {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));

                serviceListener.onService();
                serviceListener.onTestFinished(testId);
            }
            FeedbackUtils.submitFeedback(this, StringDecoder.decode(""), "", testId, payload, code);
        }
    }

    /**
     * Opens url and then reports completion. A blank url or testId, or a null payload, returns
     * with no launch, listener call or feedback. Otherwise three openers are tried in order, and
     * the first that succeeds ends the loop: NetworkConfig keyed by payload.reason, then the
     * browser sequence from the launcher config, then a plain intent with the parsed url.
     */
    public final void launchWebPage(int code, String url) {
        if (FeedbackUtils.isBlank(url) || FeedbackUtils.isBlank(testId) || payload == null) {
            return;
        }

        do {
            if (NetworkConfig.openByReason(this, url, payload.reason)) {
                break;
            }

            // The config is initialised with this context before its browser sequence is read.
            LauncherServiceConfigData configData = LauncherServiceConfigData.getInstance();
            configData.init(this);
            String sequence = configData.getWebBrowserSequence();
            if (NetworkConfig.openWithBrowserSequence(this, url, sequence)) {
                break;
            }

            // A failure of this last opener is logged and sent as feedback with a message built
            // from the exception, and the completion reporting below still runs.
            try {
                Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                Logger.exception(e);

                String message = StringBuilderUtil.appendToString(e, new StringBuilder().insert(0, StringDecoder.decode("")));
                FeedbackUtils.sendFeedback(this, StringDecoder.decode(""), message, payload);
            }
        } while(false);

        {
            // Runs after any of the openers, whether it succeeded or threw: the listener gets
            // onService and then onTestFinished. The feedback carries the code passed in, which
            // may differ from the code field.
            LauncherPririRa launcherPririRa = LauncherPririRa.getInstance();
            LauncherServiceListener serviceListener = launcherPririRa.getServiceListener();
            if (serviceListener != null) {
                serviceListener.onService();
                serviceListener.onTestFinished(testId);
            }

            FeedbackUtils.submitFeedback(this, StringDecoder.decode(""), "", testId, payload, code);
        }
    }

    /**
     * Builds the screen, loads the launch parameters from the starting intent, optionally
     * vibrates, dispatches by type and then posts a runnable. The fields must be set before the
     * dispatch because the launch methods read testId, payload, code or fallbackUrl from them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));

        // ビューの設定
        {
            // An empty LinearLayout that fills the window is the whole content; nothing is added
            // to it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
            );

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(layoutParams);

            setContentView(linearLayout);
        }

        // 引数の設定
        Intent intent = getIntent();
        {
            this.vibrate = intent.getBooleanExtra(EXTRA_VIBRATE, false);
            this.type = intent.getStringExtra(EXTRA_TYPE);
            this.url = intent.getStringExtra(EXTRA_URL);
            intent.getBooleanExtra(EXTRA_FLAG, false);
            this.code = intent.getIntExtra(EXTRA_CODE, -1);
            this.testId = intent.getStringExtra(EXTRA_TEST_ID);

            packageName = intent.getStringExtra(EXTRA_PACKAGE);
            className = intent.getStringExtra(EXTRA_CLASS);
            uri = intent.getStringExtra(EXTRA_URI);

            fallbackUrl = intent.getStringExtra(EXTRA_FALLBACK);

            try
            {
                // From API 34 the payload is read through IntentApi33.getParcelableExtra, and API
                // 33 and below use Intent.getParcelableExtra. A missing extra leaves payload null,
                // which later makes launchWebPage return without acting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                {
                    String key = EXTRA_PAYLOAD;
                    payload = (CallQuestPayloadData) androidx.activity.IntentApi33.getParcelableExtra(intent, key);
                }
                else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU)
                {
                    String key = EXTRA_PAYLOAD;
                    payload = intent.getParcelableExtra(key);
                }
                else
                {
                    String key = EXTRA_PAYLOAD;
                    payload = intent.getParcelableExtra(key);
                }
            }
            catch (Exception e)
            {
                // finish() only schedules the activity to close; onCreate does not return here, so
                // the vibration and dispatch below still run.
                Logger.exception(e);
                String msg = StringDecoder.decode("") + e.getMessage();
                Logger.log(StringDecoder.decode(""), msg);

                String message = StringDecoder.decode("");
                String title = StringDecoder.decode("");
                FeedbackUtils.showFeedback(this, message, title, StringDecoder.decode(""));

                // 終了
                finish();
            }
        }

        // バイブレーションの設定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Vibration runs only from API 26, where VibrationEffect exists, and only when the
            // vibrate extra is true. Any exception from building or playing the effect is logged,
            // so the launch still goes ahead.
            do {
                if (!vibrate) {
                    break;
                }

                Vibrator vibrator = (Vibrator)getSystemService(StringDecoder.decode(""));
                try {
                    VibrationEffect ve = NotificationHelper.createVibration();
                    vibrator.vibrate(ve);
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                } catch (Exception e) {
                    Logger.exception(e);
                }
            } while (false);
        }

        // サービスの開始
        if (TYPE_WEB_URL.equals(type)) {
            launchWebPage(code, url);
        } else if (TYPE_APP_LAUNCH.equals(type)) {
            // Android 11 (API 30) and later use launchActivity with an explicit class; older
            // releases use launchApp, which resolves the class from the package's launcher entry.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                launchActivity(packageName, className, uri);
            }
            else {
                launchApp(packageName, uri);
            }
        }

        // A FinishActivityRunnable built with 5 and this activity is posted on the main looper, to
        // run 300 ms after the launch calls return.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new FinishActivityRunnable(5, this);
        handler.postDelayed(runnable, 300);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles a new request delivered to an existing instance by repeating onCreate's steps on the
     * passed intent. getIntent() is not replaced, so only the fields reflect the new request.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));

        // ビューの設定
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
            );

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(layoutParams);

            setContentView(linearLayout);
        }

        this.vibrate = intent.getBooleanExtra(EXTRA_VIBRATE, false);
        this.type = intent.getStringExtra(EXTRA_TYPE);
        this.url = intent.getStringExtra(EXTRA_URL);
        intent.getBooleanExtra(EXTRA_FLAG, false);
        this.code = intent.getIntExtra(EXTRA_CODE, -1);
        this.testId = intent.getStringExtra(EXTRA_TEST_ID);

        packageName = intent.getStringExtra(EXTRA_PACKAGE);
        className = intent.getStringExtra(EXTRA_CLASS);
        uri = intent.getStringExtra(EXTRA_URI);

        fallbackUrl = intent.getStringExtra(EXTRA_FALLBACK);

        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            {
                String key = EXTRA_PAYLOAD;
                payload = (CallQuestPayloadData) androidx.activity.IntentApi33.getParcelableExtra(intent, key);
            }
            else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU)
            {
                String key = EXTRA_PAYLOAD;
                payload = intent.getParcelableExtra(key);
            }
            else
            {
                String key = EXTRA_PAYLOAD;
                payload = intent.getParcelableExtra(key);
            }
        }
        catch (Exception e)
        {
            // As in onCreate, the code after finish() still runs, with payload unchanged from the
            // previous request.
            Logger.exception(e);
            String msg = StringDecoder.decode("") + e.getMessage();
            Logger.log(StringDecoder.decode(""), msg);

            String message = StringDecoder.decode("");
            String title = StringDecoder.decode("");
            FeedbackUtils.showFeedback(this, message, title, StringDecoder.decode(""));

            // 終了
            finish();
        }

        // バイブレーションの設定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            do {
                if (!vibrate) {
                    break;
                }

                Vibrator vibrator = (Vibrator)getSystemService(StringDecoder.decode(""));
                try {
                    VibrationEffect ve = NotificationHelper.createVibration();
                    vibrator.vibrate(ve);
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                } catch (Exception e) {
                    Logger.exception(e);
                }
            } while (false);
        }

        // サービスの開始
        if (TYPE_WEB_URL.equals(type)) {
            launchWebPage(code, url);
        } else if (TYPE_APP_LAUNCH.equals(type)) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                launchActivity(packageName, className, uri);
            }
            else {
                launchApp(packageName, uri);
            }
        }

        Handler handler = new Handler(Looper.getMainLooper());
        // The delayed runnable here is an l_2 built with 6 and this activity, instead of the
        // FinishActivityRunnable posted from onCreate; it also runs 300 ms later on the main
        // looper.
        Runnable runnable = new l_2(6, this);
        handler.postDelayed(runnable, 300);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
