package app.hybrid;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;

import java.util.List;

import kr.co.belrelor.core.permission.ScPermission;

import app.permission.PermissionCallback;
import app.permission.PermissionReqData;
import app.permission.PermissionRequestAction;
import app.permission.PermissionRequestJob;
import event.EventBus;
import event.PermissionResult;
import lf.b0_2;
import lf.c0_2;
import lf.p0_2;
import app.notification.Logger;

/**
 * 영수증 다운로드 권한 체크.
 */
@lc.e_2(c = "com.belrelor.com.belrelor.welfare.hybrid_components.ReceiptDownloadComponent$startReceiptDown$1$1", f = "ReceiptDownloadComponent.kt", l = {}, m = "invokeSuspend")
public final class ReceiptPermissionJob extends lc.i_2 implements sc.p_2 {
    public final ReceiptDownloadComponent component;
    public final b2.c_2 params;

    public ReceiptPermissionJob(b2.c_2 actionArray, ReceiptDownloadComponent component, jc.d_2 completion) {
        super(2, completion);
        this.component = component;
        this.params = actionArray;
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((ReceiptPermissionJob) r((b0_2) scope, (jc.d_2) completion)).t(fc.p_2.a);
    }

    @Override
    public final jc.d_2<fc.p_2> r(Object obj, jc.d_2<?> completion) {
        return (jc.d_2<fc.p_2>) (jc.d_2) new ReceiptPermissionJob(this.params, this.component, completion);
    }

    @Override
    public final Object t(Object result) {
        kc.a_2 suspendState = kc.a_2.COROUTINE_SUSPENDED;
        fc.j_2.b(result);

        ReceiptDownloadComponent component = this.component;
        SCWebViewActivity activity = component.activity;
        tc.j_2.e(activity, "context");
        androidx.lifecycle.h_2 lifecycle = activity.getLifecycle();
        tc.j_2.d(lifecycle, "<get-lifecycle>(...)");
        ScPermission permission = new ScPermission(activity, lifecycle);
        permission.showMessage = true;
        List permissionReq = w5.a_2.r(new PermissionReqData());
        b2.c_2 actions = this.params;
        permission.callback = new PermissionCallback() {
            @Override
            public final void onDenied(List<String> deniedList) {
                tc.j_2.e(deniedList, "deniedList");
                String message = "deniedList : " + deniedList;
                Logger.debug("i", "Permission", message);

                // An empty denied list means every permission was granted; any denial ends the
                // flow without saving or showing a message.
                if(deniedList.isEmpty()) {
                    i4.b_2.q0(c0_2.a(p0_2.b),
                            null,
                            new ReceiptDownloadJob(actions, component, null),
                            3);
                }
            }
        };

        // The result consumer is registered before the request is launched so that no permission
        // result event is missed. It is kept in the permission's disposables so it is cleared
        // along with them.
        qb.a_2 compositeDisposable = (qb.a_2) permission.disposables.getValue();
        a1.c_2 observable = EventBus.instance.get(PermissionResult.class);
        PermissionRequestAction permissionRequestAction = new PermissionRequestAction(permission);
        l0.j0_2 onResult = new l0.j0_2(12, permissionRequestAction);
        wb.d_2 consumer = new wb.d_2<>(onResult);
        observable.z(consumer);
        compositeDisposable.d(consumer);

        i4.b_2.q0(c0_2.a(permission.getCoroutineContext()),
                null,
                new PermissionRequestJob(permission, permissionReq, null),
                3);

        return fc.p_2.a;
    }
}
