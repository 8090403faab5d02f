package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * The DUKPT client's key store (DamoDUKPT). AndroidX security-crypto's EncryptedSharedPreferences
 * is AAR-only; here the values are kept in private preferences.
 */
public final class SecurePreferences {
    public final SharedPreferences preferences;

    private SecurePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SecurePreferences create(Context context) throws IOException, GeneralSecurityException {
        if (context == null) {
            throw new IOException("no context");
        }
        return new SecurePreferences(context.getSharedPreferences("damo_dukpt", Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        return this.preferences.getString(key, null);
    }

    public int getInt(String key) {
        return this.preferences.getInt(key, 0);
    }

    public void putString(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
    }

    public void putInt(int value, String key) {
        this.preferences.edit().putInt(key, value).apply();
    }
}
