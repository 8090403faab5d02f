/*
 * Saves a receipt image sent from the web page into the device's DCIM gallery. startJob is the
 * entry point. On API 29 and above it hands the action arguments straight to ReceiptDownloadJob on
 * an IO scope. Below that it goes first to ReceiptPermissionJob on the main scope, which requests
 * permission before starting the same download job. That job decodes the data and calls
 * saveReceiptImage, which writes through MediaStore on API 29+ or directly into the public DCIM
 * folder otherwise.
 */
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

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import app.notification.Logger;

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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mAct, "mAct");
        this.activity = mAct;
    }

    /**
     * Runs synchronously: invoke creates a fresh job carrying the action array and immediately
     * runs invokeSuspend. That body only launches other coroutines and returns without waiting for
     * them.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.ReceiptDownloadComponent$startReceiptDown$1", f = "ReceiptDownloadComponent.kt", l = {}, m = "invokeSuspend")
    public final class StartReceiptDownJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<kotlinx.coroutines.CoroutineScope, app.zendatix.PromiseReturn, app.zendatix.ActionArray, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
        public app.zendatix.ActionArray params;

        public StartReceiptDownJob(kotlin.coroutines.Continuation<? super StartReceiptDownJob> completion) {
            super(4, (kotlin.coroutines.Continuation) completion);
        }

        /**
         * @param scope Coroutine 특정한 일을 수행하고 결과를 낸다. 결과가 나올때까지 대기(await, join)
         * @param promise 일 처리 결과를 돌려주기
         * @param actionArray action 의 기준이 되는 배열.
         * @param completion continuation
         */
        @Override
        public final Object invoke(kotlinx.coroutines.CoroutineScope scope, app.zendatix.PromiseReturn promise, app.zendatix.ActionArray actionArray, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
            StartReceiptDownJob component = new StartReceiptDownJob((kotlin.coroutines.Continuation) completion);
            // The scope and promise arguments are not kept, so the outcome is reported only by the
            // toast that ReceiptDownloadJob schedules.
            component.params = (app.zendatix.ActionArray) actionArray;
            return component.invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(result);
            app.zendatix.ActionArray actions = this.params;
            ReceiptDownloadComponent component = ReceiptDownloadComponent.this;

            // From API 29, inserting your own images into MediaStore needs no storage permission,
            // so the permission step is skipped there.
            if (Build.VERSION.SDK_INT >= 29) {
                app.coroutine.CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                        null,
                        new ReceiptDownloadJob(actions, component, null),
                        3);

            } else {
                kotlinx.coroutines.CoroutineDispatcher context = Dispatchers.getDefault();
                app.coroutine.CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()),
                        null,
                        new ReceiptPermissionJob(actions, component, null),
                        3);
            }
            return kotlin.Unit.INSTANCE;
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
            // Unlike the legacy branch, no ".png" is appended here, so the display name is
            // fileName exactly as given.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

            ContentResolver resolver = context.getContentResolver();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resolver, "getContentResolver(...)");
            Uri url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // insert returns null when the provider cannot create the row; nothing is written in
            // that case.
            if(url == null) { return false; }

            try {
                // Flag 0 is Base64.DEFAULT. A malformed string throws IllegalArgumentException,
                // which the catch below turns into a false result.
                byte[] imageByte = Base64.decode(pureBase64, 0);
                outputStream = resolver.openOutputStream(url);
                kotlin.jvm.internal.Intrinsics.checkNotNull(outputStream);
                outputStream.write(imageByte);
                outputStream.close();
            } catch(Exception e) {
                Logger.error(e);
                result = false;
            }
        } else {
            // Before API 29 the file goes directly into the public DCIM directory, named fileName
            // plus ".png".
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if(dir != null) {
                File savedFile = new File(dir, fileName+".png");

                try {
                    String dirPath = dir.getCanonicalPath();
                    // Requires the resolved file to lie inside DCIM, so a name like "../x"
                    // resolves outside and returns false before anything is written. The separator
                    // is appended so that a sibling directory such as "DCIM2" cannot pass the
                    // prefix test.
                    if(!savedFile.getCanonicalPath().startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator)) {
                        return false;
                    }
                    if(!dir.exists()) {
                        dir.mkdirs();
                    }
                    if(!savedFile.exists()) {
                        // An existing file with the same name is reused and overwritten by the
                        // stream below.
                        savedFile.createNewFile();
                    }

                    byte[] imageByte = Base64.decode(pureBase64, 0);
                    outputStream = new FileOutputStream(savedFile);
                    outputStream.write(imageByte);
                    outputStream.close();

                    // Files written this way are not indexed on their own, so the scan makes the
                    // image appear in the gallery; the listener's callback does nothing.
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
