package app.backup.remote

import android.content.Context
import android.os.PowerManager
import androidx.lifecycle.MutableLiveData
import app.common.BackupError
import app.common.BackupResult
import app.common.L
import app.common.NoBackupResult
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Ref

class BackupStatus(private val context: Context) {
    fun onDatabaseBackupSuccess() {
        context.getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE).edit()
            .putLong("last_backup_time", System.currentTimeMillis()).apply()
    }
}

class UserDataBackupRestoreManager(val context: Context) {
    var wakeLock: PowerManager.WakeLock? = null
    val logger: L = L.INSTANCE
    val backupResult = MutableLiveData<BackupResult>()
    val cache = ByteArrayOutputStream()
    val cloudStorage: FirebaseStorage = FirebaseStorage.getInstance()
    val backupStatus = BackupStatus(context)
    var lastBackupSucceeded: Boolean? = null

    fun getSecureKey(uid: String): String? =
        context.getSharedPreferences("secure_keys", Context.MODE_PRIVATE).getString(uid, null)

    fun sharedPrefFile() = File(context.filesDir.parentFile, "shared_prefs/app_shared_pref.xml")

    fun backupFile(file: File, ref: StorageReference, secureKey: String, uid: String, encrypt: Boolean = true): BackupResult {
        if (!file.isFile) return BackupError("${file.name} is missing", 0)
        return try {
            cache.reset()
            file.inputStream().use { it.copyTo(cache) }
            ref.putBytes(if (encrypt) encrypt(cache.toByteArray(), secureKey) else cache.toByteArray())
            logger.info(TAG, "${file.name} backed up for $uid")
            NoBackupResult
        } catch (e: Exception) {
            BackupError("${file.name}: ${e.message}", 0)
        }
    }

    // AES-GCM with a key hashed from the secure key; the random IV leads the output.
    private fun encrypt(bytes: ByteArray, secureKey: String): ByteArray {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secureKey.toByteArray()), "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        return iv + cipher.doFinal(bytes)
    }

    fun onBackupFinished(success: Boolean) {
        lastBackupSucceeded = success
        logger.info(TAG, "backup finished, success: $success")
    }

    suspend fun backup(uid: String): Boolean {
        val callback = Ref.BooleanRef()
        BackupUserdataCoroutine(this, uid, callback).invokeSuspend()
        return callback.element
    }

    private companion object {
        const val TAG = "UserDataBackupRestoreManager"
    }
}
