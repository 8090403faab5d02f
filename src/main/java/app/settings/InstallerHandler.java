package app.settings;

import android.content.Context;
import android.util.JsonReader;

import com.pririra.launcher.LauncherListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.belrelor.com.belrelor.welfare.SplashActivity;

import app.components.Container;
import app.components.LazyValue;
import app.components.RegistrarProcessor;
import app.components.Subscriber;
import app.libversion.LibraryVersions;
import app.reportjson.ReportJsonTransform;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.schedulers.Schedulers;
import app.tms.LauncherObserver;
import app.tms.LauncherTask;
import app.transition.SceneTransition;
import app.transport.ErrorCallback;

import net.api.ApiClient;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

/**
 * The int kind picks which branch of each shared interface method runs.
 */
public final class InstallerHandler implements Subscriber, SceneTransition.Notification, ErrorCallback, TextInputLayout.e_2, LibraryVersions.VersionNameProvider, RegistrarProcessor, ReportJsonTransform.ObjectParser, ApiClient.ResponseListener, LauncherListener {
    public final int kind;

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public void onResult(JSONObject obj, String apiName) {
        int code = SplashActivity.DEFAULT_CODE;
        Objects.toString(obj);
    }

    @Override
    public void onError(Exception exc) {

    }

    public InstallerHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void notifyListener(SceneTransition.Listener output, SceneTransition transformation, boolean reverse) {
        output.onResumed();
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Kind 5 parses an entry; every other kind parses a stack frame.
        switch (this.kind) {
            case 5:
                return ReportJsonTransform.parseEntry(jsonReader);
        }
        return ReportJsonTransform.parseFrame(jsonReader);
    }

    @Override
    public String getVersionName(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A missing installer, as with side-loaded apps, gives an empty string.
        return installerPackageName == null ? "" : FirebaseCommonRegistrar.a(installerPackageName);
    }

    @Override
    public Object create(Container container) {
        switch (this.kind) {
            case 0:
                LazyValue<ScheduledExecutorService> executor = ExecutorsRegistrar.a;
                return ApiCallBase.INSTANCE;
            case 1:
                return TransportRegistrar.c(container);
            case 2:
                return FirebaseSessionsRegistrar.d(container);
            default:
                return FirebaseSessionsRegistrar.f(container);
        }
    }

    @Override
    public void recvLauncherResult(int i, String str) {
        // Only result code -240 starts the launcher task; every other code is ignored.
        if (i != -240) {
            return;
        }

        LauncherTask task = new LauncherTask();

        ObservableFromCallable deferred = new ObservableFromCallable(task);

        // The task runs on the default scheduler and delivers its results on the main thread; both
        // schedulers must be set, or a NullPointerException is thrown.
        Scheduler scheduler = Schedulers.io();
        if (scheduler != null) {
            ObservableSubscribeOn subscribed = new ObservableSubscribeOn(deferred, scheduler);

            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            if (mainScheduler != null) {
                Observable observed = subscribed.observeOn(mainScheduler);

                LauncherObserver observer = new LauncherObserver();

                CompositeDisposable holder = new CompositeDisposable();
                // The holder is attached before subscribing, so the observer has it when it first
                // receives a callback.
                observer.disposables = holder;

                observed.subscribe(observer);


            } else {
                throw new NullPointerException("scheduler == null");
            }
        } else {
            throw new NullPointerException("scheduler is null");
        }
    }


}
