package app.model

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.text.format.DateUtils
import app.common.Permissions
import java.time.LocalDate
import java.time.ZoneId

/** Today's use of the phone, counted from UsageStatsManager's events; blank without usage access. */
class UsageSummary(context: Context) {
    @JvmField var time_spent = ""
    @JvmField var app_launch_count = 0
    @JvmField var unlock_count = 0

    init {
        if (Permissions(context).isAppUsagePermissionGrantedCache()) {
            val now = System.currentTimeMillis()
            val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            val events = context.getSystemService(UsageStatsManager::class.java).queryEvents(today, now)
            val event = UsageEvents.Event()
            var spent = 0L
            var resumedAt = -1L
            while (events.getNextEvent(event)) when (event.eventType) {
                UsageEvents.Event.ACTIVITY_RESUMED -> {
                    app_launch_count++
                    if (resumedAt < 0) resumedAt = event.timeStamp
                }
                UsageEvents.Event.ACTIVITY_PAUSED -> {
                    if (resumedAt >= 0) spent += event.timeStamp - resumedAt
                    resumedAt = -1
                }
                UsageEvents.Event.KEYGUARD_HIDDEN -> unlock_count++
            }
            if (resumedAt >= 0) spent += now - resumedAt
            time_spent = DateUtils.formatElapsedTime(spent / 1000)
        }
    }
}
