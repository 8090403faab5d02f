package app.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import logging.Logger;

import java.util.Properties;

public abstract class BackupStore {
    public static byte[] loadIv(Context context) {
        String string = context.getSharedPreferences("preference_backup", 0).getString("iv", null);
        Logger.log("getIv - prefIv : " + string);
        if (string != null) {
            return Base64.decode(string, 0);
        }
        return null;
    }

    public static final void saveIv(BackupStore backupStore, Context context, byte[] iv) {
        backupStore.getClass();
        SharedPreferences sharedPreferences = context.getSharedPreferences("preference_backup", 0);
        String encodeToString = Base64.encodeToString(iv, 0);
        Logger.log("setIv - encodedIv : " + encodeToString);
        sharedPreferences.edit().putString("iv", encodeToString).apply();
    }

    public abstract void saveProperties(Context context, Properties properties);
}
