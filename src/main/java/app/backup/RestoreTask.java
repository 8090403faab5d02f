/*
 * Runs once the Block Store lookup completes. First it settles the IV: a fetched IV is copied into
 * preferences; otherwise the local IV, or a new random 12-byte one, is written to Block Store with
 * cloud backup and saved locally. Then, while need_restore is set, it decrypts the backup file
 * with that IV and passes the resulting Properties to PropertiesRestoreCallback. Read and
 * decryption errors become empty data, so the callback ignores them and the restore stays pending.
 * Any other Throwable is rethrown without being wrapped.
 */
package app.backup;

import android.content.Context;

import app.notification.Logger;
import biometric.BiometricUtils;
import bridges.ListenerBridge;
import com.google.android.gms.auth.blockstore.Blockstore;
import com.google.android.gms.auth.blockstore.StoreBytesData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import failures.FailureBridge;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Properties;

public final class RestoreTask extends Lambda implements Function1 {
    public final Context context;

    public final CoroutineScope scope;
    public final BackupStore store;

    public RestoreTask(CoroutineScope coroutineScope, BackupStore backupStore, Context context) {
        super(1);
        this.scope = coroutineScope;
        this.store = backupStore;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit;
            Unit unit2;
            File file;
            byte[] storedIv = (byte[]) obj;
            Context context = this.context;
            BackupStore backupStore = this.store;
            // A non-null argument means Block Store already holds an IV, and that IV overrides
            // whatever is stored locally.
            if (storedIv != null) {
                BackupStore.saveIv(backupStore, context, storedIv);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            // Reached only when Block Store had no IV: reuse the local one if present, else create
            // one, then publish it to Block Store.
            if (unit == null) {
                backupStore.getClass();
                byte[] loadIv = BackupStore.loadIv(context);
                if (loadIv == null) {
                    // 12 bytes is the usual AES-GCM nonce size, and decryptAesGcm later receives
                    // this same value.
                    loadIv = new byte[12];
                    new SecureRandom().nextBytes(loadIv);
                }
                Logger.debug("setIvToBlockStore - start : " + loadIv);
                StoreBytesData storeRequest = new StoreBytesData.Builder().setBytes(loadIv).setShouldBackupToCloud(true).setKey("com.samsung.hwmobile.encrypt.key").build();
                Task task = Blockstore.getClient(context).storeBytes(storeRequest);
                IvLogCallback logCallback = IvLogCallback.INSTANCE;
                ListenerBridge listener = new ListenerBridge(5, logCallback);
                task.getClass();
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
                task.addOnFailureListener(new FailureBridge(7, null));
                // Saved locally without waiting for the store result, so decryption below works
                // even if the Block Store write fails.
                BackupStore.saveIv(backupStore, context, loadIv);
            }
            backupStore.getClass();
            // The restore runs only while need_restore is true; PropertiesRestoreCallback sets it
            // to false after a non-empty restore.
            if (context.getSharedPreferences("preference_backup", 0).getBoolean("need_restore", false)) {
                PropertiesRestoreCallback propertiesRestoreCallback = new PropertiesRestoreCallback(backupStore, context);
                file = new File(context.getFilesDir() + "/.backup/", "backup.properties");
                Logger.debug("restoreInternal - restore start backupFile : " + file.getPath());
                if (file.exists()) {
                    // Re-read from preferences, so it is the IV settled above, whichever branch
                    // ran.
                    byte[] loadIv2 = BackupStore.loadIv(context);
                    if (loadIv2 != null) {
                        byte[] encrypted;
                        try {
                            encrypted = FilesKt.readBytes(file);
                        } catch (Throwable unused) {
                            // An unreadable file becomes zero bytes, so the steps below run on
                            // empty input instead of aborting the task.
                            encrypted = new byte[0];
                        }
                        byte[] decrypt;
                        try {
                            decrypt = BiometricUtils.decryptAesGcm(loadIv2, encrypted);
                        } catch (Throwable unused) {
                            // Any decryption exception yields an empty array, so the callback
                            // receives an empty set and the file and flag stay for a later try.
                            decrypt = new byte[0];
                        }
                        Charset charset = Charsets.UTF_8;
                        Logger.debug("loadDecryptFile encryptData : " + new String(encrypted, charset));
                        Logger.debug("loadDecryptFile decryptData length : " + decrypt.length);
                        Properties properties2 = new Properties();
                        // Only non-empty data is parsed; otherwise properties2 stays empty, and
                        // the callback ignores an empty set.
                        if (decrypt.length != 0) {
                            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decrypt);
                            try {
                                properties2.load(byteArrayInputStream);
                            } catch (Throwable th) {
                                try {
                                    // The load error is rethrown after closeFinally closes the
                                    // stream and attaches any close failure to it as suppressed.
                                    throw th;
                                } finally {
                                    CloseableKt.closeFinally(byteArrayInputStream, th);
                                }
                            }
                            CloseableKt.closeFinally(byteArrayInputStream, null);
                        }
                        propertiesRestoreCallback.invoke(properties2);
                        unit2 = Unit.INSTANCE;
                    } else {
                        unit2 = null;
                    }
                    // No local IV means the file cannot be decrypted, so the callback gets null
                    // and changes nothing.
                    if (unit2 == null) {
                        propertiesRestoreCallback.invoke(null);
                    }
                } else {
                    Logger.debug("restore " + file.getPath() + " is not exists");
                    propertiesRestoreCallback.invoke(null);
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
