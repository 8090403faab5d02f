package app.hybrid;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import lf.b0_2;
import lf.c0_2;
import lf.p0_2;
import app.notification.Logger;

/**
 * Receipt image saving for the web page, with storage handling split on API level 29.
 */
public final class ReceiptDownloadComponent {

    /**
     * Android context. 액티비티.
     */
    public final SCWebViewActivity activity;

    /**
     * 영수증 다운로드 시작.
     */
    public final StartReceiptDownJob startJob = new StartReceiptDownJob(null);


    public ReceiptDownloadComponent(SCWebViewActivity mAct) {
        tc.j_2.e(mAct, "mAct");
        this.activity = mAct;
    }

    @lc.e_2(c = "com.belrelor.com.belrelor.welfare.hybrid_components.ReceiptDownloadComponent$startReceiptDown$1", f = "ReceiptDownloadComponent.kt", l = {}, m = "invokeSuspend")
    final class StartReceiptDownJob extends lc.i_2 implements sc.r_2<b0_2, b2.b_2, b2.c_2, jc.d_2<? super fc.p_2>, Object> {
        public b2.c_2 params;

        public StartReceiptDownJob(jc.d_2<? super StartReceiptDownJob> completion) {
            super(4, (jc.d_2) completion);
        }

        /**
         * @param scope Coroutine 특정한 일을 수행하고 결과를 낸다. 결과가 나올때까지 대기(await, join)
         * @param promise 일 처리 결과를 돌려주기
         * @param actionArray action 의 기준이 되는 배열.
         * @param completion continuation
         */
        @Override
        public final Object p(b0_2 scope, b2.b_2 promise, Object actionArray, Object completion) {
            StartReceiptDownJob component = new StartReceiptDownJob((jc.d_2) completion);
            component.params = (b2.c_2) actionArray;
            return component.t(fc.p_2.a);
        }

        @Override
        public final Object t(Object result) {
            kc.a_2 suspendState = kc.a_2.COROUTINE_SUSPENDED;
            fc.j_2.b(result);
            b2.c_2 actions = this.params;
            ReceiptDownloadComponent component = ReceiptDownloadComponent.this;

            // From API 29, saving goes through MediaStore and needs no storage permission, so the
            // download job starts straight away. Older versions write directly to public DCIM and
            // first ask for permission.
            if (Build.VERSION.SDK_INT >= 29) {
                i4.b_2.q0(c0_2.a(p0_2.b),
                        null,
                        new ReceiptDownloadJob(actions, component, null),
                        3);

            } else {
                sf.c_2 context = p0_2.a;
                i4.b_2.q0(c0_2.a(qf.q_2.a),
                        null,
                        new ReceiptPermissionJob(actions, component, null),
                        3);
            }
            return fc.p_2.a;
        }
    }

    /**
     * Save Receipt Image.
     * @param component component
     * @param fileName download file name
     * @param pureBase64 base64 image data
     * @return result
     */
    public static final boolean saveReceiptImage(ReceiptDownloadComponent component, String fileName, String pureBase64) {
        OutputStream outputStream;

        boolean result = true;

        Context context = component.activity;
        if(Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

            ContentResolver resolver = context.getContentResolver();
            tc.j_2.d(resolver, "getContentResolver(...)");
            Uri url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // A null URI means the provider refused the insert, so nothing is written.
            if(url == null) { return false; }

            try {
                byte[] imageByte = Base64.decode(pureBase64, 0);
                outputStream = resolver.openOutputStream(url);
                tc.j_2.b(outputStream);
                outputStream.write(imageByte);
                outputStream.close();
            } catch(Exception e) {
                Logger.error(e);
                result = false;
            }
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if(dir != null) {
                File savedFile = new File(dir, fileName+".png");

                try {
                    String dirPath = dir.getCanonicalPath();
                    // This rejects a fileName such as "../x" that would resolve outside DCIM. The
                    // separator is appended so that a sibling like "DCIM2" does not pass the
                    // prefix test.
                    if(!savedFile.getCanonicalPath().startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator)) {
                        return false;
                    }
                    if(!dir.exists()) {
                        dir.mkdirs();
                    }
                    if(!savedFile.exists()) {
                        savedFile.createNewFile();
                    }

                    byte[] imageByte = Base64.decode(pureBase64, 0);
                    outputStream = new FileOutputStream(savedFile);
                    outputStream.write(imageByte);
                    outputStream.close();

                    MediaScannerConnection.scanFile(context, new String[] { savedFile.getAbsolutePath() }, null, new MediaScanCompletedListener());
                } catch(IOException e) {
                    Logger.error(e);
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }
}
