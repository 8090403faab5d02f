/*
 * Adapts one object to several callback interfaces, each method casting the stored target to the
 * type that interface's caller expects. For an activity result, the kind picks one of four flows:
 * an overlay check, a single permission result, an auto-login result, or a map of permission
 * results. For an emitter, the kind picks between returning the target and passing it to the
 * messaging registrar. The other methods ignore kind and act on the target straight away. A target
 * of the wrong runtime type fails with a ClassCastException at the cast, not at construction.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import listeners.ReqAutoLoginKeyCallback;

import app.model.AppService;
import app.model.LoginReqDTO;
import app.devicelog.LoginHandler;
import app.storage.OldMessageCleaner;
import components.Emitter;
import components.Publisher;
import components.Subscriber;
import app.permission.ActivityCloseListener;
import app.permission.OpenAppSettingsListener;
import loader.Loader;
import app.hybrid.PermissionGate;
import util.PrefHelper;
import tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import viewmodel.ViewModelHolder;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.belrelor.com.belrelor.welfare.SplashActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kr.co.belrelor.core.permission.PermissionActivity;

public final class CallbackAdapter implements Loader.LoaderCallbacks, OldMessageCleaner.CleanerCallback, tasks.OnSuccessListener,  ActivityResultCallback, OnFailureListener, LoginHandler.LoginListener, Subscriber {

    /**
     * Branch selector: onActivityResult uses 4, 6 and 8, and sends every other value to the
     * permission-map branch; create uses 0 and sends every other value to the registrar.
     */
    public final int kind;
    /**
     * The object each callback acts on, shared by all the interface methods; its type must fit
     * whichever method is invoked.
     */
    public final Object target;


    /**
     * Reads every remaining row, taking column 0 as an int id and column 1 as a string, and
     * records each as dropped with reason MESSAGE_TOO_OLD; an empty cursor records nothing and
     * null is returned either way.
     */
    @Override
    public final Object apply(Object obj) {
        OldMessageCleaner cleaner = (OldMessageCleaner)target;
        Cursor cursor = (Cursor)obj;
        app.transport.PayloadFormat log_var = OldMessageCleaner.FORMAT;
        // Dereferences the target so a null cleaner fails before any row is read.
        cleaner.getClass();

        while(cursor.moveToNext()) {
            int msgId = cursor.getInt(0);
            String uuidStr = cursor.getString(1);
            cleaner.recordDropped(msgId, metrics.ExpiryRecord.ExpireReason.MESSAGE_TOO_OLD,uuidStr);
        }
        return null;
    }

    /**
     * Ignores the incoming task's outcome, runs the target, then returns an already-completed task
     * with a null result so a continuation chain can go on.
     */
    @Override
    public final Object then(Task task) {
        ((Runnable) target).run();
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    @Override
    public final void onActivityResult(Object objectArg) {
        switch(this.kind) {
            // Reads the overlay permission from the system rather than from the result code; if it
            // is granted, stores true under pref_draw_overlay_popup.
            case 4: {
                SplashActivity splashActivity = (SplashActivity)target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult)objectArg;
                int num = SplashActivity.DEFAULT_CODE;
                // Throws if the captured activity is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Objects.toString(result);

                app.coroutine.CoroutineUtils.trace(splashActivity.className);

                Context ctx = splashActivity;
                boolean canDrawOverlay = Settings.canDrawOverlays(ctx);
                if(canDrawOverlay) {
                    Context appContext = HppApplication.appContext;
                    PrefHelper.put(HppApplication.Globals.getConfigValue().getPreferences(), "pref_draw_overlay_popup", Boolean.TRUE);
                }

                // Runs whether or not overlay drawing is allowed, so startup continues in both
                // cases.
                splashActivity.getClientList();
                break;
            }
            // The Boolean result of a single permission request: true calls onGranted, false shows
            // a short denial toast.
            case 6: {
                PermissionGate permissionGate = (PermissionGate)target;
                Boolean checkResult = (Boolean)objectArg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionGate, "this$0");
                // Fails fast on a null result before unboxing.
                kotlin.jvm.internal.Intrinsics.checkNotNull(checkResult);
                String permDeniedMsg;
                if (checkResult) {
                    permissionGate.onGranted();
                } else {
                    permDeniedMsg = "권한이 거부되었습니다.";
                    Context ctx = permissionGate.context;
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText ((Context) ctx, (CharSequence) permDeniedMsg, (int) 0).show();
                }
                break;
            }
            // Continues login only when the result code is -1 (Activity.RESULT_OK) and the
            // returned intent carries isLogin true; a missing intent counts as false.
            case 8: {
                AutoLoginActivity autoLoginActivity = (AutoLoginActivity)target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult)objectArg;
                int num = AutoLoginActivity.DEFAULT_FLAG;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(autoLoginActivity, "this$0");
                Intent loginIntent = result.getData();
                boolean isLogin = false;
                if (loginIntent != null) {
                    isLogin = loginIntent.getBooleanExtra("isLogin", false);
                }
                if (result.getResultCode() == -1 && isLogin == true) {

                    // The progress view is shown before the asynchronous request below is queued.
                    autoLoginActivity.showProgressView("reqAutoLgnKey");
                    // Only the device UUID and an empty final field are set; every other request
                    // field is null.
                    LoginReqDTO loginDTO = new LoginReqDTO(null, null, app.util2.AppUtils.getDeviceUuid(autoLoginActivity), null, null, null, null, null, null, null, null, null, null, null, null, null, null, "");
                    loginDTO.toString();
                    AppService service = autoLoginActivity.retrofitService;
                    // retrofitService is a late-initialized property; if it has not been set, this
                    // throws UninitializedPropertyAccessException, and the throw null after it is
                    // never reached.
                    if (service == null) {

                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                        throw null;

                    }

                    // Sends the request asynchronously; ReqAutoLoginKeyCallback receives the
                    // response for this activity.
                    service.getAutoLgnUkey(loginDTO).enqueue(new ReqAutoLoginKeyCallback(autoLoginActivity));
                } else {
                    // Any other result, including cancellation, shows a short failure toast and
                    // sends no request.
                    String msg = "로그인을 실패했습니다.";
                    Context ctxt = (Context) autoLoginActivity;
                    int duration = 0;
                    Toast.makeText((Context) ctxt, (CharSequence) msg, duration).show();
                }

                break;
            }
            // Handles a map from permission name to granted flag and appends each denied name to
            // the activity's own deniedPermissions list.
            default: {
                PermissionActivity permissionActivity = (PermissionActivity)target;
                Map<String,Boolean> permMap = (Map)objectArg;
                int num = PermissionActivity.DEFAULT_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionActivity, "this$0");

                kotlin.jvm.internal.Intrinsics.checkNotNull(permMap);
                // This list belongs to the activity, so it is not cleared here, and the size check
                // below also counts any names added earlier.
                ArrayList<String> ungrantedPerm = permissionActivity.deniedPermissions;
                Iterator i = permMap.entrySet().iterator();

                boolean isBool = false;
                String permName;
                while(true) {
                    boolean hasNext = i.hasNext();
                    if(!hasNext) {
                        break;
                    }
                    Map.Entry item = (Map.Entry)i.next();
                    permName = (String)item.getKey();
                    // Unboxing a null flag would throw NullPointerException.
                    isBool = (boolean)(Boolean)item.getValue();
                    if(!isBool) {
                        ungrantedPerm.add(permName);
                    }


                }

                // With skipPrompt set, denials are recorded but the flow goes straight to
                // onPermissionsHandled. Otherwise, for example, {CAMERA:true, LOCATION:false}
                // added to an empty list gives [LOCATION] (size 1), so the dialog is shown.
                if(!permissionActivity.skipPrompt) {
                    int permSize = ungrantedPerm.size();
                    if(permSize > 0) {
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(permissionActivity);
                        String msg = "서비스 이용을 위해 필수 접근권한 허용 동의가 필요합니다. 권한설정 메뉴로 이동하시겠습니까?";
                        alertDialogBuilder.setMessage(msg);
                        boolean b2 = false;
                        // Not cancelable, so the user has to choose between opening settings and
                        // closing the activity.
                        alertDialogBuilder.setCancelable(b2);
                        OpenAppSettingsListener l2 = new OpenAppSettingsListener(permissionActivity);
                        String confirmStr = "확인";
                        alertDialogBuilder.setPositiveButton(confirmStr, l2);
                        ActivityCloseListener l3 = new ActivityCloseListener(permissionActivity);
                        String cancelStr = "취소";
                        alertDialogBuilder.setNegativeButton(cancelStr, l3);
                        androidx.appcompat.app.AlertDialog dialog = alertDialogBuilder.create();
                        dialog.show();

                    } else {
                        // No permissions are denied, so the flow finishes without a prompt.
                        permissionActivity.onPermissionsHandled();
                    }
                } else {
                    permissionActivity.onPermissionsHandled();
                }
                break;
            }
        }
    }

    /**
     * Empties the holder's store and returns null.
     */
    @Override
    public final Object execute() {
        ((ViewModelHolder)target).store.clear();
        Object result = null;
        return result;
    }

    /**
     * Passes the failure object unchanged to the Kotlin function held as the target.
     */
    @Override
    public final void onFailure(Object obj) {
        kotlin.jvm.functions.Function1 cb = (kotlin.jvm.functions.Function1)target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cb, "$tmp0");
        cb.invoke(obj);
    }

    /**
     * Kind 0 returns the target itself and ignores the emitter; any other kind passes the target
     * as a Publisher, together with the emitter, to the registrar and returns its result.
     */
    @Override
    public final Object create(Emitter em) {
        Object result;
        switch(this.kind) {
            case 0:
                result = target;
                break;
            default:
                result = FirebaseMessagingRegistrar.a((Publisher)target,em);
                break;
        }

        return result;
    }

    public CallbackAdapter(int Kind, Object obj) {
        this.kind = Kind;
        this.target = obj;
    }
}
