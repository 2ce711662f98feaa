package app.common

import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData

class Permissions(private val context: Context) {
    private var appUsage = appUsageGranted()
    var appUsageListener: ((Boolean) -> Unit)? = null
    @JvmField val notificationAccess = MutableLiveData<Boolean>()

    fun isAppUsagePermissionGrantedCache() = appUsage

    fun isNotificationServicePermissionGranted() =
        context.packageName in NotificationManagerCompat.getEnabledListenerPackages(context)

    fun refresh() {
        val granted = appUsageGranted()
        if (granted != appUsage) {
            appUsage = granted
            appUsageListener?.invoke(granted)
        }
        val notification = isNotificationServicePermissionGranted()
        if (notification != notificationAccess.value) notificationAccess.value = notification
    }

    private fun appUsageGranted() = context.getSystemService(AppOpsManager::class.java).checkOpNoThrow(
        AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
}
