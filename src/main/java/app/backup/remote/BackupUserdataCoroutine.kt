/*
 * Runs one remote backup of a user's data while holding a wake lock. It gets the secure key for
 * the uid, resets the cache and pauses briefly. It then uploads a verifier file, the shared
 * preferences and the database, in that order, under backup/<uid> in cloud storage. Any
 * BackupResult other than NoBackupResult stops the chain and is posted to the manager. The wake
 * lock is released in finally on every exit.
 */
package app.backup.remote

import app.common.L as AppLogger
import app.common.BackupError
import app.common.BackupResult
import app.common.NoBackupResult
import app.util.CoroutineUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * callback is set to true only after a successful database upload, and onBackupFinished is passed
 * its current value.
 */
class BackupUserdataCoroutine(
    private val manager: UserDataBackupRestoreManager,
    private val uid: String,
    private val callback: Ref.BooleanRef
) {

    suspend fun invokeSuspend() {
        try {
            manager.wakeLock = CoroutineUtils.acquireWakeLock(manager.context, "UserDataBackupRestoreManager")

            val secureKey = manager.getSecureKey(uid)
            // Without a key, BackupError with code 0 is posted and the method returns before any
            // upload; onBackupFinished is not called on this path.
            if (secureKey == null) {
                manager.logger.error("UserDataBackupRestoreManager", "secure key is missing, failing backup")
                manager.backupResult.postValue(BackupError("Secure Key is Missing", 0))
                return
            }
            manager.logger.info("UserDataBackupRestoreManager", "secure key is available")
            manager.cache.reset()

            CoroutineUtils.delay(300L)

            val uidRef = manager.cloudStorage.reference.child("backup").child(uid)

            // Verifier First
            val verifierFile = File(manager.context.filesDir, "backup_verifier")
            val verifierRef = uidRef.child("backup_verifier")
            // The verifier call passes false as the last argument, while the two later calls leave
            // it at its default.
            val verifierBackupResult: BackupResult = manager.backupFile(verifierFile, verifierRef, secureKey, uid, false)
            if (verifierBackupResult != NoBackupResult) {
                manager.backupResult.postValue(verifierBackupResult)
                return
            }

            // Then SharedPrefs
            val sharedPrefFile = manager.sharedPrefFile()
            val sharedPrefRef = uidRef.child("app_shared_pref")
            val sharedPrefBackupResult: BackupResult = manager.backupFile(sharedPrefFile, sharedPrefRef, secureKey, uid)
            if (sharedPrefBackupResult != NoBackupResult) {
                manager.backupResult.postValue(sharedPrefBackupResult)
                return
            }

            // Then Database
            val dbFile = manager.context.getDatabasePath("app_db")
            val dbRef = uidRef.child("app_db")
            val dbBackupResult: BackupResult = manager.backupFile(dbFile, dbRef, secureKey, uid)
            // The database result is posted after either branch, so observers receive the final
            // outcome whether it succeeded or failed.
            if (dbBackupResult == NoBackupResult) {
                callback.element = true
                manager.logger.info("UserDataBackupRestoreManager", "Database backup success")
                manager.backupStatus.onDatabaseBackupSuccess()
                manager.onBackupFinished(callback.element)
            } else {
                manager.logger.info("UserDataBackupRestoreManager", "Database backup failed")
                manager.onBackupFinished(callback.element)
            }
            manager.backupResult.postValue(dbBackupResult)

        } catch (e: Exception) {
            e.printStackTrace()
            manager.logger.recordException(e)
            // A null exception message falls back to "Unknown Error", so the posted error always
            // has text.
            manager.backupResult.postValue(BackupError(e.message ?: "Unknown Error", 0))
            manager.onBackupFinished(callback.element)
        } finally {
            releaseWakeLock()
        }
    }

    private fun releaseWakeLock() {
        try {
            // Exceptions from release are passed to reportError, so the finally block cannot
            // throw.
            manager.wakeLock?.release()
        } catch (e: Exception) {
            reportError(e)
        }
    }

    private fun reportError(e: Exception) {
        try {
            // Writes a timestamped line to the file log if file logging is enabled, then records
            // the exception in Crashlytics; any failure while reporting is dropped.
            val message = e.message ?: "No Message In Exception"
            if (AppLogger.fileLoggingEnabled) {
                try {
                    AppLogger.fileWriter?.write("${System.currentTimeMillis()} ErrorReport :: $message\n")
                } catch (e2: Exception) {
                    AppLogger.logException(e2, "ErrorReport")
                }
            }
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (ignored: Exception) {
        }
    }
}
