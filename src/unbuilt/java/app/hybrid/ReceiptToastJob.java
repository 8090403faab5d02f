package app.hybrid;

import android.widget.Toast;

import lf.b0_2;

@lc.e_2(c = "com.belrelor.com.belrelor.welfare.hybrid_components.ReceiptDownloadComponent$handleAction$1$2", f = "ReceiptDownloadComponent.kt", l = {}, m = "invokeSuspend")
public final class ReceiptToastJob extends lc.i_2 implements sc.p_2 {
    public final ReceiptDownloadComponent component;
    public final tc.z_2<String> message;

    public ReceiptToastJob(ReceiptDownloadComponent component, tc.z_2<String> messageRef, jc.d_2<? super ReceiptToastJob> completion) {
        super(2, (jc.d_2) completion);
        this.component = component;
        this.message = messageRef;
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((ReceiptToastJob) r((b0_2) scope, (jc.d_2) completion)).t(fc.p_2.a);
    }

    @Override
    public final jc.d_2<fc.p_2> r(Object obj, jc.d_2<?> completion) {
        return (jc.d_2<fc.p_2>) (jc.d_2) new ReceiptToastJob(this.component, this.message, (jc.d_2) completion);
    }

    @Override
    public final Object t(Object result) {
        kc.a_2 suspendState = kc.a_2.COROUTINE_SUSPENDED;
        fc.j_2.b(result);
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.component.activity, this.message.a, 0).show();
        return fc.p_2.a;
    }
}
