/*
 * Backs up app preferences as an encrypted properties file and marks restored data for later
 * handling. onFullBackup loads the preference map from AppPreferences, serializes it as
 * Properties, encrypts it with AES-GCM under BiometricUtils' key and a fresh IV, and Base64-writes
 * it to files/.backup/backup.properties. It then saves that IV through BackupStore and Block Store
 * before the framework copies files. onRestoreFile sets need_restore in preference_backup for each
 * restored file, and onCreate registers the same file with a FileBackupHelper for key/value
 * backups.
 */
package com.belrelor.com.belrelor.welfare.backup

import android.app.backup.BackupAgentHelper
import android.app.backup.BackupDataInput
import android.app.backup.BackupDataOutput
import android.app.backup.FileBackupHelper
import android.app.backup.FullBackupDataOutput
import android.content.Context
import android.os.ParcelFileDescriptor
import android.util.Base64
import app.backup.BackupStore
import app.notification.Logger
import biometric.BiometricUtils
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.android.gms.auth.blockstore.StoreBytesData
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.security.SecureRandom
import java.util.Properties
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

class HppBackupAgent : BackupAgentHelper() {

    override fun onBackup(
        oldState: ParcelFileDescriptor?,
        data: BackupDataOutput?,
        newState: ParcelFileDescriptor?
    ) {
        Logger.debug("onBackup : " + oldState + " , " + newState)
        super.onBackup(oldState, data, newState)
    }

    override fun onCreate() {
        // The helper must be added before super.onCreate; key/value backup runs only through
        // helpers registered here.
        val helper = FileBackupHelper(this, "/.backup/backup.properties")
        addHelper("file", helper)
        super.onCreate()
    }

    override fun onFullBackup(data: FullBackupDataOutput?) {
        Logger.debug("onFullBackup : " + data)

        //백업 진행
        val prefs = AppPreferences.getInstance()
        val backupMap = prefs.loadPreferences(HppBackupAgent@this)
        Logger.debug("backupInternal - backup start backupMap : ${backupMap.keys}")
        val path = filesDir.toString() + "/.backup/"
        val backupDir = File(path)
        // The directory and file are created up front so the FileOutputStream below always has a
        // target.
        if (!backupDir.exists()) backupDir.mkdirs()
        val file = File(backupDir, "backup.properties")
        if (!file.exists()) {
            file.createNewFile()
        }

        val properties = Properties()
        for ((key, value) in backupMap) {
            properties.setProperty(key, value)
        }

        // Each backup takes a new IV of the stored one's size: GCM must not reuse one under the same key.
        val iv = BackupStore.loadIv(this)?.let { ByteArray(it.size).also { fresh -> SecureRandom().nextBytes(fresh) } }
        // With no stored IV, nothing is written and no IV is saved, so the file keeps its previous
        // contents.
        if (iv != null) {
            val outStream = ByteArrayOutputStream()
            properties.store(outStream, null)
            val newString = String(outStream.toByteArray(), Charsets.UTF_8)
            var result: ByteArray = "".toByteArray(Charsets.UTF_8)
            // Properties.store always writes a date comment line, so newString is never empty. A
            // zero-length IV is the case that leaves result empty and truncates the file.
            if (iv.size != 0 && newString.isNotEmpty()) {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // With a 128-bit tag, the ciphertext is the plaintext plus 16 bytes; for example,
                // 100 bytes become 116 bytes, and Base64.DEFAULT then breaks lines every 76
                // characters.
                cipher.init(Cipher.ENCRYPT_MODE, BiometricUtils.getAesKey(), GCMParameterSpec(128, iv))
                val plaintext = newString.toByteArray(Charsets.UTF_8)
                val ciphertext = cipher.doFinal(plaintext)
                result = Base64.encode(ciphertext, Base64.DEFAULT)
            }
            Logger.debug("saveEncryptFile encryptData : " + String(result, Charsets.UTF_8))
            // FileOutputStream without append replaces the whole file on each backup.
            FileOutputStream(file).use {
                it.write(result)
            }
            // The restore reads the IV from Block Store (on a new device) or preference_backup.
            BackupStore.saveIv(prefs, this, iv)
            // storeBytes returns a Task that is not awaited, so the backup continues whether or
            // not Block Store has stored the IV.
            Blockstore.getClient(this).storeBytes(StoreBytesData.Builder().setBytes(iv).setShouldBackupToCloud(true)
                .setKey("com.samsung.hwmobile.encrypt.key").build())
        }

        // Called last, so the framework's file copy picks up the file just written.
        super.onFullBackup(data)
    }

    override fun onRestore(
        data: BackupDataInput?,
        appVersionCode: Int,
        newState: ParcelFileDescriptor?
    ) {
        Logger.debug("onRestore : " + appVersionCode + " , " + newState + ", " + data)
        super.onRestore(data, appVersionCode, newState)
    }

    override fun onRestoreFile(
        data: ParcelFileDescriptor?,
        size: Long,
        destination: File?,
        type: Int,
        mode: Long,
        mtime: Long
    ) {
        Logger.debug("onRestoreFile : " + data + " , " + size + ", " + destination?.path + ", " + type)
        AppPreferences.getInstance()
        // apply() writes asynchronously; the flag is set once per restored file, and repeated sets
        // leave it true.
        getSharedPreferences("preference_backup", Context.MODE_PRIVATE).edit().putBoolean("need_restore", true).apply()
        super.onRestoreFile(data, size, destination, type, mode, mtime)
    }

    override fun onRestoreFinished() {
        super.onRestoreFinished()
    }
}
