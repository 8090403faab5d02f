/*
 * Keeps the backup encryption IV in the preference_backup SharedPreferences as a Base64 string and
 * starts the restore flow. Subclasses supply saveProperties, which PropertiesRestoreCallback calls
 * with the decrypted data. RestoreTask uses loadIv and saveIv to settle and then read the IV
 * before it decrypts.
 */
package app.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.notification.Logger;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.Properties;

public abstract class BackupStore {
    /**
     * Returns null when no IV has been saved, which RestoreTask treats as the cue to create one.
     * Base64 flag 0 here matches the flag saveIv uses to encode.
     */
    public static byte[] loadIv(Context context) {
        String string = context.getSharedPreferences("preference_backup", 0).getString("iv", null);
        Logger.debug("getIv - prefIv : " + string);
        if (string != null) {
            return Base64.decode(string, 0);
        }
        return null;
    }

    public static final void saveIv(BackupStore backupStore, Context context, byte[] iv) {
        backupStore.getClass();
        SharedPreferences sharedPreferences = context.getSharedPreferences("preference_backup", 0);
        String encodeToString = Base64.encodeToString(iv, 0);
        Logger.debug("setIv - encodedIv : " + encodeToString);
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
        // loadIv right after this already sees the new IV.
        sharedPreferences.edit().putString("iv", encodeToString).apply();
    }

    /**
     * Persists restored properties; PropertiesRestoreCallback calls it only with a non-empty set.
     */
    public abstract void saveProperties(Context context, Properties properties);

    /**
     * BaseBackupManager.initialize: fetches the IV from Block Store on the main thread, then
     * RestoreTask keeps it and restores a pending backup (BackupInitializer).
     */
    public final Job restoreIfNeeded(Context context) {
        // A new scope on the main dispatcher with default start, so the body is scheduled onto the
        // main thread; the returned Job lets callers cancel or join it.
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new BackupInitializer(this, context, null));
    }
}
