package app.hybrid;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import lf.b0_2;
import lf.c0_2;

@lc.e_2(c = "com.belrelor.com.belrelor.welfare.hybrid_components.ReceiptDownloadComponent$handleAction$1", f = "ReceiptDownloadComponent.kt", l = {}, m = "invokeSuspend")
public final class ReceiptDownloadJob extends lc.i_2 implements sc.p_2 {
    public final b2.c_2 params;
    public final ReceiptDownloadComponent component;

    public ReceiptDownloadJob(b2.c_2 actions, ReceiptDownloadComponent component, jc.d_2<? super ReceiptDownloadJob> completion) {
        super(2, (jc.d_2) completion);
        this.params = actions;
        this.component = component;
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((ReceiptDownloadJob) r((b0_2) scope, (jc.d_2) completion)).t(fc.p_2.a);
    }

    @Override
    public final jc.d_2<fc.p_2> r(Object obj, jc.d_2<?> completion) {
        return (jc.d_2<fc.p_2>) (jc.d_2) new ReceiptDownloadJob(this.params, this.component, (jc.d_2) completion);
    }

    @Override
    public final Object t(Object result) {
        kc.a_2 suspendState = kc.a_2.COROUTINE_SUSPENDED;
        fc.j_2.b(result);
        b2.c_2 actions = this.params;
        ReceiptDownloadComponent component = this.component;
        tc.z_2<String> message = new tc.z_2<>();
        // Starts as the failure text and is only replaced once both decoding and saving succeed.
        message.a = "이미지 저장 실패";
        try {
            String fileName = String.valueOf(actions.a(0));
            String rawData = String.valueOf(actions.a(1));
            // Newlines and the PNG data URL prefix are removed, so both raw base64 and
            // "data:image/png;base64,..." are accepted.
            String pureBase642 = jf.j_2.j1(jf.j_2.j1(rawData, "\n", ""), "data:image/png;base64,", "");
            Bitmap bitmap = null;
            try {
                byte[] decodeByteArray = Base64.decode(jf.j_2.j1(jf.j_2.j1(pureBase642, "\n", ""), "data:image/png;base64,", ""), 2);
                tc.j_2.b(decodeByteArray);
                // The bitmap is decoded only to check that the bytes form an image; the file
                // itself is written from the base64 text.
                bitmap = BitmapFactory.decodeByteArray(decodeByteArray, 0, new String(decodeByteArray, jf.a_2.b).length());
            } catch (Exception ignored) {}
            if (bitmap != null && ReceiptDownloadComponent.saveReceiptImage(component, fileName, pureBase642)) {
                message.a = "이미지 저장 완료";
            }
        } catch (Exception ignored) {}

        // The toast job is launched in a separate scope because this job runs off the main thread
        // on API 29 and above.
        i4.b_2.q0(c0_2.a(qf.q_2.a),
                null,
                new ReceiptToastJob(component, message, null),
                3);
        return fc.p_2.a;
    }
}
