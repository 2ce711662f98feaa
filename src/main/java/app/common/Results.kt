package app.common

sealed class Result
object InProgress : Result()
object Loaded : Result()

sealed class BackupResult
object NoBackupResult : BackupResult()
data class BackupError(val message: String, val code: Int) : BackupResult()
