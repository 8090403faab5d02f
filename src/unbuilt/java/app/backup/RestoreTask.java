package app.backup;

import android.content.Context;

import apicall.ApiCall;
import app.util.CallbackAdapter;
import biometric.BiometricUtils;
import blockclient.BlockClient;
import blockclient.BlockFeatures;
import blockstore.StoreRequest;
import bridges.ListenerBridge;
import callbacks.BooleanCallback;
import charsets.Charsets;
import checks.Checks;
import concurrent.CoroutineScope;
import feature.Feature;
import lambdas.Lambda;
import logging.Logger;
import playapi.ApiSpec;
import playapi.ServiceApi;
import runners.CallRunner;
import runtime.Unit;
import tasks.PendingTask;
import tasks.TaskThreads;
import app.coroutine.CoroutineUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Properties;

public final class RestoreTask extends Lambda implements BooleanCallback {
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
            if (storedIv != null) {
                BackupStore.saveIv(backupStore, context, storedIv);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit == null) {
                backupStore.getClass();
                byte[] loadIv = BackupStore.loadIv(context);
                if (loadIv == null) {
                    loadIv = new byte[12];
                    new SecureRandom().nextBytes(loadIv);
                }
                Logger.log("setIvToBlockStore - start : " + loadIv);
                ApiSpec.Options.None options = ApiSpec.Options.NONE;
                ServiceApi.Settings settings = ServiceApi.Settings.DEFAULT;
                ApiSpec api = BlockClient.API;
                ServiceApi client = new BlockClient(context, api, options, settings);
                Checks.requireNotEmpty("key cannot be null or empty", "com.samsung.hwmobile.encrypt.key");
                StoreRequest storeRequest = new StoreRequest(loadIv, true, "com.samsung.hwmobile.encrypt.key");
                ApiCall.Builder builder = new ApiCall.Builder<>();
                builder.autoResolve = true;
                builder.methodKey = 0;
                builder.features = new Feature[]{BlockFeatures.STORE, BlockFeatures.STORE_EXTENDED};
                builder.runner = new CallRunner(client, 3, storeRequest);
                builder.methodKey = 1645;
                builder.autoResolve = false;
                PendingTask task = client.doCall(1, builder.build());
                IvLogCallback logCallback = IvLogCallback.INSTANCE;
                ListenerBridge listener = new ListenerBridge(5, logCallback);
                task.getClass();
                task.onSuccess(TaskThreads.MAIN, listener);
                task.onFailure(new CallbackAdapter(7));
                BackupStore.saveIv(backupStore, context, loadIv);
            }
            backupStore.getClass();
            if (context.getSharedPreferences("preference_backup", 0).getBoolean("need_restore", false)) {
                PropertiesRestoreCallback propertiesRestoreCallback = new PropertiesRestoreCallback(backupStore, context);
                file = new File(context.getFilesDir() + "/.backup/", "backup.properties");
                Logger.log("restoreInternal - restore start backupFile : " + file.getPath());
                if (file.exists()) {
                    byte[] loadIv2 = BackupStore.loadIv(context);
                    if (loadIv2 != null) {
                        byte[] encrypted;
                        try {
                            encrypted = CoroutineUtils.readBytes(file);
                        } catch (Throwable unused) {
                            encrypted = new byte[0];
                        }
                        byte[] decrypt;
                        try {
                            decrypt = BiometricUtils.decryptAesGcm(loadIv2, encrypted);
                        } catch (Throwable unused) {
                            decrypt = new byte[0];
                        }
                        Charset charset = Charsets.UTF8;
                        Logger.log("loadDecryptFile encryptData : " + new String(encrypted, charset));
                        Logger.log("loadDecryptFile decryptData : " + new String(decrypt, charset));
                        Properties properties2 = new Properties();
                        if (decrypt.length != 0) {
                            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decrypt);
                            try {
                                properties2.load(byteArrayInputStream);
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } finally {
                                    CoroutineUtils.closeWithCause(byteArrayInputStream, th);
                                }
                            }
                            CoroutineUtils.closeWithCause(byteArrayInputStream, null);
                        }
                        propertiesRestoreCallback.invoke(properties2);
                        unit2 = Unit.INSTANCE;
                    } else {
                        unit2 = null;
                    }
                    if (unit2 == null) {
                        propertiesRestoreCallback.invoke(null);
                    }
                } else {
                    Logger.log("restore " + file.getPath() + " is not exists");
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
        throw (T) thrown;
    }
}
