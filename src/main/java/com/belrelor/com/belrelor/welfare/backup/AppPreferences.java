/*
 * Copies a fixed set of eleven app settings between a Properties object and the
 * "preference_config" shared preferences file, in both directions. saveProperties writes every key
 * and commits, while loadPreferences reads the same keys back as strings, with a default for each
 * missing entry. A single lazily created instance is handed out through getInstance.
 */
package com.belrelor.com.belrelor.welfare.backup;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.backup.BackupStore;

import java.util.Map;
import java.util.Properties;

import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences extends BackupStore {

    public static final Companion companion = new Companion();
    public static AppPreferences instance;

    /**
     * Synchronized so two threads calling at once cannot both see null and create two objects; the
     * first call creates the instance and later calls return the same one.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    @Override
    public final void saveProperties(Context context, Properties properties) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(properties, "properties");
        // Mode 0 is Context.MODE_PRIVATE, the same file and mode that loadPreferences reads, so
        // the two methods stay in step.
        SharedPreferences.Editor edit = context.getSharedPreferences("preference_config", 0).edit();

        // Flags are parsed from text: "true" in any letter case gives true, and anything else,
        // including a missing property, gives false, so a backup without first_exec_app stores
        // false even though loadPreferences defaults it to true.
        edit.putBoolean("first_exec_app", Boolean.parseBoolean(properties.getProperty("first_exec_app")));
        edit.putBoolean("pref_tutorial_done", Boolean.parseBoolean(properties.getProperty("pref_tutorial_done")));
        edit.putBoolean("query_all_package_agree", Boolean.parseBoolean(properties.getProperty("query_all_package_agree")));
        edit.putString("pref_login_id", properties.getProperty("pref_login_id"));
        edit.putString("pref_login_type", properties.getProperty("pref_login_type"));
        edit.putString("pref_simple_sign_yn", properties.getProperty("pref_simple_sign_yn"));
        edit.putBoolean("k_is_app_card_login", Boolean.parseBoolean(properties.getProperty("k_is_app_card_login")));
        edit.putString("pref_clcm_id", properties.getProperty("pref_clcm_id"));
        edit.putString("pref_clcm_nm", properties.getProperty("pref_clcm_nm"));
        edit.putString("pref_clcm_nm_eng", properties.getProperty("pref_clcm_nm_eng"));
        edit.putString("pref_clcm_jtpc", properties.getProperty("pref_clcm_jtpc"));

        // commit writes synchronously before returning, and its success result is not checked.
        edit.commit();
    }

    /**
     * Booleans come out as "true" or "false", the form saveProperties parses back. Missing keys
     * fall back to "true" for first_exec_app, "N" for pref_simple_sign_yn, "false" for the other
     * flags and an empty string for the other text keys.
     */
    public final Map<String, String> loadPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("preference_config", Context.MODE_PRIVATE);
        return MapsKt.mapOf(
                new Pair<>("first_exec_app", String.valueOf(sharedPreferences.getBoolean("first_exec_app", true))),
                new Pair<>("pref_tutorial_done", String.valueOf(sharedPreferences.getBoolean("pref_tutorial_done", false))),
                new Pair<>("query_all_package_agree", String.valueOf(sharedPreferences.getBoolean("query_all_package_agree", false))),
                new Pair<>("pref_login_id", String.valueOf(sharedPreferences.getString("pref_login_id", ""))),
                new Pair<>("pref_login_type", String.valueOf(sharedPreferences.getString("pref_login_type", ""))),
                new Pair<>("pref_simple_sign_yn", String.valueOf(sharedPreferences.getString("pref_simple_sign_yn", "N"))),
                new Pair<>("k_is_app_card_login", String.valueOf(sharedPreferences.getBoolean("k_is_app_card_login", false))),
                new Pair<>("pref_clcm_id", String.valueOf(sharedPreferences.getString("pref_clcm_id", ""))),
                new Pair<>("pref_clcm_nm", String.valueOf(sharedPreferences.getString("pref_clcm_nm", ""))),
                new Pair<>("pref_clcm_nm_eng", String.valueOf(sharedPreferences.getString("pref_clcm_nm_eng", ""))),
                new Pair<>("pref_clcm_jtpc", String.valueOf(sharedPreferences.getString("pref_clcm_jtpc", "")))
        );
    }

    public static final class Companion {
    }



}
