/*
 * Final step of a restore. It hands the decrypted Properties to BackupStore.saveProperties, then
 * deletes the encrypted backup file and clears need_restore so later starts skip the restore. Null
 * or empty input changes nothing, which leaves both the file and the flag in place for a later
 * attempt.
 */
package app.backup;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.Properties;

public final class PropertiesRestoreCallback extends Lambda implements Function1 {
    public final BackupStore store;

    public final Context context;

    public PropertiesRestoreCallback(BackupStore backupStore, Context context) {
        super(1);
        this.store = backupStore;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Properties properties = (Properties) obj;
        if (properties != null && properties.size() > 0) {
            BackupStore backupStore = this.store;
            Context context = this.context;
            backupStore.saveProperties(context, properties);
            // This is the same path RestoreTask reads from. It is deleted only after
            // saveProperties returns, so the backup survives if saving throws.
            new File(context.getFilesDir() + "/.backup/", "backup.properties").delete();
            context.getSharedPreferences("preference_backup", 0).edit().putBoolean("need_restore", false).apply();
        }
        return Unit.INSTANCE;
    }
}
