package com.belrelor.com.belrelor.welfare.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.backup.BackupAgent;
import android.app.backup.FullBackupDataOutput;
import android.content.Context;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import app.backup.BackupStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HppBackupAgentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesBackedUpClearedAndRestoredOnTheNextStartComeBackEqual() throws Exception {
        start(); // the first start keeps an IV, in Block Store and in preference_backup
        fillPreferences("hong01");
        Map<String, String> saved = AppPreferences.getInstance().loadPreferences(app);

        byte[] iv = BackupStore.loadIv(app);
        byte[] backup = fullBackup();
        assertFalse("each backup encrypts under a new IV", Arrays.equals(iv, BackupStore.loadIv(app)));
        clearAppData();
        assertNotEquals(saved, AppPreferences.getInstance().loadPreferences(app));

        fullRestore(backup);
        start();

        assertEquals(saved, AppPreferences.getInstance().loadPreferences(app));
    }

    @Test
    public void backupWithNoStoredIvRestoresNothingAndLeavesThePreferences() throws Exception {
        fillPreferences("hong01");
        byte[] backup = fullBackup();
        fillPreferences("kim02");
        Map<String, String> current = AppPreferences.getInstance().loadPreferences(app);

        fullRestore(backup);
        start();

        assertEquals(current, AppPreferences.getInstance().loadPreferences(app));
    }

    /** What HppApplication.onCreate does for the backup on each start. */
    private void start() {
        AppPreferences.getInstance().restoreIfNeeded(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fillPreferences(String loginId) {
        app.getSharedPreferences("preference_config", Context.MODE_PRIVATE).edit()
                .putBoolean("first_exec_app", false)
                .putBoolean("pref_tutorial_done", true)
                .putBoolean("query_all_package_agree", true)
                .putString("pref_login_id", loginId)
                .putString("pref_login_type", "ID")
                .putString("pref_simple_sign_yn", "Y")
                .putBoolean("k_is_app_card_login", true)
                .putString("pref_clcm_id", "C0" + loginId.length())
                .putString("pref_clcm_nm", "복지몰")
                .putString("pref_clcm_nm_eng", "Welfare Mall")
                .putString("pref_clcm_jtpc", "2")
                .commit();
    }

    /** The agent the manifest names, as the backup manager creates it. */
    @SuppressWarnings("unchecked")
    private BackupAgent agent() throws Exception {
        String name = app.getApplicationInfo().backupAgentName;
        return Robolectric.setupBackupAgent((Class<? extends BackupAgent>) Class.forName(name));
    }

    private File backupFile() {
        return new File(app.getFilesDir(), ".backup/backup.properties");
    }

    private byte[] fullBackup() throws Exception {
        agent().onFullBackup(new FullBackupDataOutput(Long.MAX_VALUE));
        return Files.readAllBytes(backupFile().toPath());
    }

    private void clearAppData() {
        app.getSharedPreferences("preference_config", Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences("preference_backup", Context.MODE_PRIVATE).edit().clear().commit();
        backupFile().delete();
    }

    private void fullRestore(byte[] backup) throws Exception {
        File incoming = File.createTempFile("restore", ".tar");
        try (FileOutputStream out = new FileOutputStream(incoming)) {
            out.write(backup);
        }
        // Left open: closing a descriptor under Robolectric needs java.io opened to reflection.
        ParcelFileDescriptor data = ParcelFileDescriptor.open(incoming, ParcelFileDescriptor.MODE_READ_ONLY);
        agent().onRestoreFile(data, backup.length, backupFile(), BackupAgent.TYPE_FILE, 0600, 0L);
    }
}
