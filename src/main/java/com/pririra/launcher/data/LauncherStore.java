package com.pririra.launcher.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Common part of the launcher SDK's data holders: values kept in memory until saveData() writes
 * them to the holder's own preferences file.
 */
public abstract class LauncherStore {
    protected SharedPreferences preferences;
    protected final android.os.Bundle values = new android.os.Bundle();

    protected abstract String fileName();

    public void init(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(fileName(), Context.MODE_PRIVATE);
        this.values.clear();
        for (java.util.Map.Entry<String, ?> entry : this.preferences.getAll().entrySet()) {
            this.values.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    public boolean exists() {
        return this.preferences != null && !this.preferences.getAll().isEmpty();
    }

    protected String get(String key) {
        return this.values.getString(key);
    }

    protected void put(String key, String value) {
        this.values.putString(key, value);
    }

    public void saveData() {
        if (this.preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = this.preferences.edit().clear();
        for (String key : this.values.keySet()) {
            String value = this.values.getString(key);
            if (value != null) {
                editor.putString(key, value);
            }
        }
        editor.commit();
    }

    @Override
    public String toString() {
        return this.values.toString();
    }
}
