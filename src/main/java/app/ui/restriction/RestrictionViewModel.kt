package app.ui.restriction

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.common.InProgress
import app.common.Loaded
import app.common.Result
import app.model.GenericContentItems
import app.model.UsageSummary
import app.ui.content.items.ActivityContentItems
import app.ui.content.items.ContentItems
import app.ui.content.items.TimeExplorerContentItems
import `in`.goodapp.timepass.R
import `in`.goodapps.besuccessful.activity.BaseActivity
import `in`.goodapps.besuccessful.other.FEATURES

class RestrictionViewModel(application: Application) : AndroidViewModel(application) {
    val restrictions = MutableLiveData<List<GenericContentItems>>()
    val usageSummary = MutableLiveData<UsageSummary>()
    val itemChanged = MutableLiveData<Int>()
    val loading = MutableLiveData<Result>()
    private val prefs = application.getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE)
    private val items = mutableListOf<GenericContentItems>()

    fun load(blockMessageAction: (BaseActivity) -> Unit) {
        loading.value = InProgress
        items.clear()
        items += item(TimeExplorerContentItems::class.java, R.string.time_spent_today).apply { features = listOf(FEATURES.APP_BLOCKER) }
        items += item(ActivityContentItems::class.java, R.string.block_screen_message).apply { activityAction = blockMessageAction }
        saved().forEach { items += restriction(it) }
        summarize()
        restrictions.value = items.toList()
        loading.value = Loaded
    }

    fun addRestriction(duration: Long) {
        prefs.edit().putString("restrictions", (saved() + duration).joinToString(",")).apply()
        items += restriction(duration)
        restrictions.value = items.toList()
    }

    fun refreshUsage() {
        summarize()
        itemChanged.value = 0
    }

    fun showPermissionUpgradeScreen(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
    }

    private fun saved() = prefs.getString("restrictions", "")!!.split(",").filter { it.isNotEmpty() }.map { it.toLong() }

    private fun summarize() {
        val summary = UsageSummary(getApplication())
        items[0].description = summary.time_spent
        usageSummary.value = summary
    }

    private fun item(type: Class<out ContentItems>, title: Int, vararg args: Any) =
        GenericContentItems(type, getApplication<Application>().getString(title, *args), null)

    private fun restriction(duration: Long) =
        item(ActivityContentItems::class.java, R.string.restriction_minutes, duration / 60000).apply { eventId = 32 }
}
