package app.backup.remote

import android.content.Context
import android.os.Looper
import app.common.BackupError
import app.common.NoBackupResult
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for every test method, so each test gets its own empty temp
     * folder.
     */
    private val storage = Files.createTempDirectory("storage").toFile()
    /**
     * Created on first use, which comes after newUser has seeded the user and the storage folder.
     */
    private val manager by lazy { UserDataBackupRestoreManager(context) }

    @Before
    fun newUser() {
        System.setProperty("firebase.storage.dir", storage.path)
        // Only uid "u1" has a key, so backup("u2") takes the missing-key path.
        context.getSharedPreferences("secure_keys", 0).edit().putString("u1", "secret").commit()
        File(context.filesDir, "backup_verifier").writeText("verifier")
        context.getSharedPreferences("app_shared_pref", 0).edit().putString("restrictions", "900000").commit()
        // Creates the database file on disk so that both the backup and the test can read its
        // bytes.
        context.openOrCreateDatabase("app_db", 0, null).use { it.execSQL("CREATE TABLE t (x INTEGER)") }
    }

    /**
     * Idles the main looper after the blocking call so that posted result updates arrive before
     * backupResult is read. It also checks that the wake lock was released on both success and
     * failure.
     */
    private fun backup(uid: String = "u1"): Pair<Boolean, Any?> {
        val done = runBlocking { manager.backup(uid) }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        return done to manager.backupResult.value
    }

    private fun uploaded(name: String) = File(storage, "backup/u1/$name")

    @Test
    fun backsUpVerifierThenEncryptedPrefsAndDatabase() {
        // The preferences bytes are read before the backup runs. The uploaded copy can match them
        // only if last_backup_time is written to the file after the upload.
        val prefs = manager.sharedPrefFile().readBytes()
        assertEquals(true to NoBackupResult, backup())
        assertEquals("verifier", uploaded("backup_verifier").readText())
        // SHA-256 of the secret's bytes gives a 32-byte AES key.
        val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest("secret".toByteArray()), "AES")
        for ((name, plain) in listOf("app_shared_pref" to prefs, "app_db" to context.getDatabasePath("app_db").readBytes())) {
            val sealed = uploaded(name).readBytes()
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The first 12 bytes of the object are the nonce, with a 128-bit tag. doFinal over the
            // remaining bytes throws if the tag fails, so a 100-byte plaintext is stored as 12 +
            // 100 + 16 = 128 bytes.
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, sealed, 0, 12))
            assertArrayEquals(plain, cipher.doFinal(sealed, 12, sealed.size - 12))
        }
        assertTrue(context.getSharedPreferences("app_shared_pref", 0).getLong("last_backup_time", 0) > 0)
        assertEquals(true, manager.lastBackupSucceeded)
    }

    @Test
    fun missingKeyOrFailedUploadStopsTheBackup() {
        // With no key, nothing is uploaded, so not even the backup folder is created.
        assertEquals(false to BackupError("Secure Key is Missing", 0), backup("u2"))
        assertFalse(File(storage, "backup").exists())

        context.deleteDatabase("app_db")
        // The preferences object is still uploaded before the missing database stops the run, and
        // lastBackupSucceeded turns false.
        assertEquals(false to BackupError("app_db is missing", 0), backup())
        assertTrue(uploaded("app_shared_pref").exists())
        assertEquals(false, manager.lastBackupSucceeded)

        storage.deleteRecursively()
        // With a regular file where the storage folder should be, createDirectories in putBytes
        // throws. The reported message then starts with backup_verifier, the object whose upload
        // failed.
        storage.writeText("not a folder")
        val (done, result) = backup()
        assertFalse(done)
        assertTrue((result as BackupError).message.startsWith("backup_verifier"))
    }
}
