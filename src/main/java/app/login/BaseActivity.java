/*
 * Base screen for the login screens. It sets the locale on the context, locks portrait, blocks
 * screenshots, and for the screen's lifetime listens on the main thread to a tamper-result stream
 * taken from the service registry. Each resume checks for emulator or root traces and shows an
 * alert whose action ends the process on a match. At most once per calendar day it shows an
 * install-recommendation dialog. The progress helpers show and dismiss the dialog in coroutines on
 * the main dispatcher and share the main-thread handler, which holds one delayed follow-up.
 * killApp ends the whole process, not just the screen.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import app.dialog.DialogHelper;
import app.dialog.IntentResultListener;
import app.dialog.LoginBottomSheet;
import app.zendatix.WindowInsetsHelper;
import app.security.tamper.TamperDetector;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;

import app.common.AlertDialogBuilder;
import app.util2.AppUtils;
import io.reactivex.Observable;
import androidx.appcompat.app.AppCompatActivity;
import ag.ServiceRegistry;
import b5.ConsumerWrapper;
import app.notification.Logger;
import util.PrefHelper;
import cb.LoadingDialog;
import kotlin.ResultKt;
import kotlin.Unit;
import app.coroutine.CoroutineUtils;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import config.AppConfig;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.detection.TamperResultBox;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so every screen shares it: once true, the next onResume of any subclass calls
     * killApp and skips its checks.
     */
    public static boolean exitPending = false;


    /**
     * Install-recommendation dialog built in onResume. It is kept so a later resume does not stack
     * a second copy and so onDestroy can dismiss it.
     */
    public AlertDialogBuilder ahnlabDialog;
    /**
     * Dismissed in onDestroy if it is still showing.
     */
    public AlertDialogBuilder updateDialog;
    /**
     * Created in onCreate, so it is null before then; both progress helpers check for null.
     */
    public LoadingDialog progressDialog;
    /**
     * Bound to the main looper. It carries the delayed follow-up that showProgressView posts, and
     * dismissProgressView clears every pending message on it.
     */
    public final Handler handler;
    /**
     * Runtime class name, so each subclass logs under its own name rather than this base class.
     */
    public final String tag;
    /** Subscriptions that end with the screen (from the base class the screens had, MainController). */
    public final kotlin.Lazy<CompositeDisposable> disposables = kotlin.LazyKt.lazy(CompositeDisposable::new);

    public BaseActivity() {
        final String tag = this.getClass().getName();
        this.tag = tag;
        handler = new Handler(Looper.getMainLooper());
    }
    @Override
    public final void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // Korean is the default; only a stored "pref_locale" of exactly "en" switches to English,
        // and any other or missing value keeps Korean.
        Locale locale = Locale.KOREA;
        if (Intrinsics.areEqual(PrefHelper.getString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_locale"), "en")) {
            locale = Locale.ENGLISH;
        }
        Intrinsics.checkNotNull(locale);
        Configuration config = newBase.getResources().getConfiguration();
        config.setLocale(locale);
        // The activity is attached to this derived context, so its resources resolve in the chosen
        // locale before any subclass onCreate runs.
        Context context = newBase.createConfigurationContext(config);
        Intrinsics.checkNotNullExpressionValue(context, "createConfigurationContext(...)");
        super.attachBaseContext(context);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is requested inside a try so that a platform refusal is only logged and the
        // screen still opens.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Throwable unused) {
            Logger.warn(tag, "Ignore this exception");
        }

        DialogHelper dialogHelper = new DialogHelper();
        // Must be created here, before any subclass calls showProgressView, which does nothing
        // while this is null.
        this.progressDialog = new LoadingDialog(this);

        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ServiceRegistry registry = ServiceRegistry.instance;
        // The registry entry for TamperResultBox is cast to an Observable below; anything else
        // fails there with a ClassCastException.
        Object service = registry.getService(TamperResultBox.class);


        // Results are delivered on the main thread so that TamperDialogHandler can touch the UI.
        Scheduler scheduler = AndroidSchedulers.mainThread();
        if(scheduler == null) {
            throw new NullPointerException("scheduler == null");
        } else {
            Observable<?> observable = ((Observable) service).observeOn(scheduler);


            ConsumerWrapper consumer = new ConsumerWrapper(new TamperDialogHandler(this));
            // Errors go to Functions.ON_ERROR_MISSING, so an error on the stream is reported to
            // RxJavaPlugins rather than handled here; completion and subscription callbacks do
            // nothing.
            LambdaObserver<Object> subscriber = new LambdaObserver<>(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            observable.subscribe(subscriber);
            // Kept in disposables so onDestroy stops delivery and no result reaches this screen
            // afterwards.
            disposables.getValue().add(subscriber);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every subscription added in onCreate; anything added to a disposed
        // CompositeDisposable is disposed at once.
        disposables.getValue().dispose();
        // Dialogs still showing are dismissed so their windows do not stay attached to a destroyed
        // activity.
        if (ahnlabDialog != null && ahnlabDialog.isShowing() && ahnlabDialog != null) {
            ahnlabDialog.dismiss();
        }

        if (updateDialog != null && updateDialog.isShowing() && updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked first so that a pending exit skips every check and dialog below.
        if (exitPending) {
            killApp();
            return;
        }
        String fingerprint = Build.FINGERPRINT;
        String brand = Build.BRAND;
        String product = Build.PRODUCT;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String hardware = Build.HARDWARE;
        // Set by the first match in either the emulator tests or the root test; a match ends
        // further testing.
        boolean isDetected = false;

        // Emulator check
        try {
            // A null Build value makes checkNotNull throw; the catch below absorbs it and leaves
            // isDetected false. Substring tests use ignoreCase false, so they are case-sensitive:
            // a fingerprint containing "generic" matches at once, but one with "Generic" does not.
            Intrinsics.checkNotNull(fingerprint);
            if (!StringsKt.contains(fingerprint, "generic", false)) {
                Intrinsics.checkNotNull(brand);
                if (!StringsKt.contains(brand, "generic", false)) {
                    if (!Intrinsics.areEqual(product, "google_sdk") && !Intrinsics.areEqual(product, "sdk")) {
                        Intrinsics.checkNotNull(manufacturer);
                        // Model equality is exact, which is why "sdk" and "SDK" are listed
                        // separately; manufacturer and hardware also get substring tests.
                        if (!StringsKt.contains(manufacturer, "Genymotion", false)
                                && !Intrinsics.areEqual(model, "google_sdk")
                                && !Intrinsics.areEqual(model, "sdk")
                                && !Intrinsics.areEqual(model, "SDK")) {
                            Intrinsics.checkNotNull(hardware);
                            if (!StringsKt.contains(hardware, "goldfish", false)
                                    && !Intrinsics.areEqual(product, "nox")
                                    && !Intrinsics.areEqual(manufacturer, "bignox")
                                    && !Intrinsics.areEqual(hardware, "nox")) {
                                isDetected = false;
                            } else {
                                isDetected = true;
                            }
                        } else {
                            isDetected = true;
                        }
                    } else {
                        isDetected = true;
                    }
                } else {
                    isDetected = true;
                }
            } else {
                isDetected = true;
            }
        } catch (Exception e) {
            // Any exception leaves isDetected as it was and falls through to the root test.
            Log.getStackTraceString(e);
        }

        // Root check if emulator not detected
        if (!isDetected) {
            try {
                String[] rootPaths = {
                        "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                        "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"
                };
                // Each directory is joined with "su", for example "/system/xbin/" gives
                // "/system/xbin/su"; the first existing file sets isDetected and ends the loop.
                for (String path : rootPaths) {
                    if (new File(path + "su").exists()) {
                        isDetected = true;
                        break;
                    }
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }

        // Its positive action is ExitAppAction, which ends the process. The dialog is kept in no
        // field, so onDestroy does not dismiss it, and it is built again on every resume while
        // detection holds.
        if (isDetected) {
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(
                    this,
                    null,
                    R.string.alert_msg_root,
                    R.string.btn_terminal,
                    null,
                    null,
                    498
            );
            builder.positiveAction = new ExitAppAction(this);
            AlertDialogBuilder dialog = builder.build();
            dialog.show();
        }

        // The last day the recommendation was shown, as "yyyy.MM.dd"; the empty default means it
        // has never been shown.
        String lastAhnlabInstallDialogDate = PrefHelper.getStringOrDefault(HppApplication.Globals.getConfigValue().getPreferences(), "pref_ahnlab_install_popup_time", "");

        String todayDate = AppUtils.formatCurrentTime("yyyy.MM.dd");

        // The fixed-width, zero-padded date sorts as text in calendar order, so compareTo is
        // positive only on a later day. Any date is greater than the empty default, so a first run
        // shows the dialog. This step runs whatever the detection result above was, and only once
        // HppApplication.isAppInitialized is set.
        if (todayDate.compareTo(lastAhnlabInstallDialogDate) > 0 && HppApplication.isAppInitialized) {

            boolean isDialogShowing = ahnlabDialog != null && ahnlabDialog.isShowing();

            if (!isDialogShowing) {
                AlertDialogBuilder.Builder builder =
                        new AlertDialogBuilder.Builder(
                                this,
                                null,
                                getString(R.string.ahnlab_recommend_installation),
                                null,
                                null,
                                null,
                                506
                        );

                builder.positiveButtonText = R.string.btn_yes;
                builder.positiveAction = DismissAction.INSTANCE;
                builder.negativeButtonText = R.string.btn_no;
                builder.negativeAction = NoopAction.INSTANCE;
                ahnlabDialog = builder.build();
                ahnlabDialog.show();
                AppConfig config = HppApplication.Globals.getConfigValue();
                String today = AppUtils.formatCurrentTime("yyyy.MM.dd");
                // The day is stored right after the dialog is shown. Later resumes that day skip
                // it whichever button is pressed, or if none is.
                PrefHelper.putString(config.getPreferences(), "pref_ahnlab_install_popup_time", today);


            }
        }
    }


    /**
     * Does nothing while the screen is finishing, before onCreate has made the dialog, or while
     * the dialog is already showing; any exception is swallowed. The show itself runs on the main
     * dispatcher, and message is only passed on to the delayed runnable.
     */
    public final void showProgressView(String message) {
        try {

            if (!this.isFinishing() && this.progressDialog != null && !this.progressDialog.isShowing()) {
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

                // Shows the progress dialog on the main dispatcher and schedules a delayed follow-up
                final class ShowProgressJob extends SuspendLambda implements Function2<Object, Object, Object> {
                    public ShowProgressJob(Continuation<? super ShowProgressJob> continuation) {
                        super(2, (Continuation) continuation);
                    }

                    @Override
                    public final Object invoke(Object scope, Object continuation) {
                        return ((ShowProgressJob) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                    }

                    @Override
                    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                        return (Continuation<Unit>) (Continuation) new ShowProgressJob((Continuation) continuation);
                    }

                    @Override
                    public final Object invokeSuspend(Object result) {
                        // Rethrows if the coroutine was resumed with a failure; otherwise the body
                        // has no suspension point and runs straight through.
                        ResultKt.throwOnFailure(result);
                        BaseActivity activity = BaseActivity.this;
                        LoadingDialog dialog = activity.progressDialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                        String text = message;
                        try {
                            // Posted 5000 ms later on the shared handler. A dismissProgressView
                            // call before then removes it, because that call clears every pending
                            // message on the handler. A failure to post is ignored.
                            activity.handler.postDelayed(new androidx.fragment.app.DismissProgressRunnable(text, 6, activity), 5000L);
                        } catch (Exception ignored) {
                        }
                        return Unit.INSTANCE;
                    }
                }
                CoroutineUtils.launch(scope, null, new ShowProgressJob(null), 3);
            }
        } catch (Exception ignored) {
        }
    }

    /** The app's toast (layout_toast), as NetworkAwareActivity shows it; called by the login screens' callbacks. */
    public final void showToast(String msg) {
        View layout = getLayoutInflater().inflate(R.layout.layout_toast, findViewById(R.id.toast_design_root));
        ((android.widget.TextView) layout.findViewById(R.id.toast_msg)).setText(msg);
        android.widget.Toast toast = new android.widget.Toast(getApplicationContext());
        toast.setDuration(android.widget.Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public final void  dismissProgressView(String message) {
        try {
            // Dismissal is launched even if the dialog is not showing yet, so it runs after a
            // pending show. Pending handler callbacks are always cleared below.
            if (!this.isFinishing() && this.progressDialog != null) {
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

                // Dismisses the progress dialog on the main dispatcher
                final class DismissProgressJob extends SuspendLambda implements Function2<Object, Object, Object> {
                    public DismissProgressJob(Continuation<? super DismissProgressJob> continuation) {
                        super(2, (Continuation) continuation);
                    }

                    @Override
                    public final Object invoke(Object scope, Object continuation) {
                        return ((DismissProgressJob) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                    }

                    @Override
                    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                        return (Continuation<Unit>) (Continuation) new DismissProgressJob((Continuation) continuation);
                    }

                    @Override
                    public final Object invokeSuspend(Object result) {
                        ResultKt.throwOnFailure(result);
                        LoadingDialog dialog = BaseActivity.this.progressDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // A show job queued earlier on the main dispatcher runs before this one
                        // and may post its follow-up after the immediate clear below; clearing
                        // again here removes it.
                        BaseActivity.this.handler.removeCallbacksAndMessages(null);
                        return Unit.INSTANCE;
                    }
                }
                CoroutineUtils.launch(scope, null, new DismissProgressJob(null), 3);
            }
            // Runs at once on the caller's thread, even when finishing or with no dialog, so
            // follow-ups already posted are cancelled.
            this.handler.removeCallbacksAndMessages(null);
        } catch (Exception ignored) {
        }

    }


    /**
     * Only this View overload is overridden, so layouts set by resource id skip this setup.
     * AppUtils.applyWindowInsets is given ViewSetupAction as its callback.
     */
    public void setContentView(View contentView) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        super.setContentView(contentView);
        final class ViewSetupAction extends Lambda implements Function1 {
            public ViewSetupAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object arg) {
                // When called, paints the view it receives white and passes the window's insets
                // controller to WindowInsetsHelper.
                View view = (View) arg;
                BaseActivity activity = BaseActivity.this;
                view.setBackgroundColor(activity.getColor(R.color.white));
                // getInsetsController may return null; in that case only the background is set.
                WindowInsetsController insetsController = activity.getWindow().getInsetsController();
                if (insetsController != null) {
                    WindowInsetsHelper.apply(insetsController);
                }
                return Unit.INSTANCE;
            }
        }
        AppUtils.applyWindowInsets(contentView, 7,new ViewSetupAction());
    }


    /**
     * Builds a login bottom sheet on this screen and routes its results through
     * IntentResultListener to LoginTypeRedirect, which gets act and both flags; act must be
     * non-null. The listener is set before the selection coroutine is launched on the main
     * dispatcher, so results the sheet reports afterwards reach the redirect.
     */
    public final void runWithCallback(Activity act, String type, boolean isLoginFinish, boolean isAdd) {
        Intrinsics.checkNotNullParameter(act, "act");
        final LoginBottomSheet loginSheet = new LoginBottomSheet(this);
        final LoginTypeRedirect listener = new LoginTypeRedirect(isLoginFinish, isAdd, act);
        loginSheet.listener = new IntentResultListener(listener);
        CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),null,
                new OtherLoginSelectCoroutine(loginSheet, type, isLoginFinish, isAdd, null),
                3);
    }


    /**
     * Finishes this activity and those below it in the task with the same affinity, clears session
     * cookies, calls TamperDetector.registerCallbacks, then exits the process with status 0. A
     * failing finishAffinity is only logged, so the exit still happens.
     */
    public final void killApp() {
        try {
            finishAffinity();
        } catch (Throwable t) {
            Logger.logException(t);
        }
        new HppApplication();
        HppApplication.clearSessionCookies();
        TamperDetector.registerCallbacks();
        System.exit(0);
        // System.exit does not return when it succeeds; the throw marks that the method never
        // completes normally.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
