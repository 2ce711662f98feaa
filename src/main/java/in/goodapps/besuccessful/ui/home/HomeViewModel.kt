/*
 * Builds the list of cards that the home screen shows for the current section and publishes it
 * through content. At construction it registers forever-observers on the app list, notification
 * access, announcements and the session response, sets an app-usage listener, and then fills
 * appList from the launcher query. displayShortcuts needs section to be set first. It places a
 * heading whose children are that section's feature cards, then adds the section's own items.
 * Prompt cards carry a hideIf check and, when given a settings action string, an action that opens
 * that settings screen.
 */
package `in`.goodapps.besuccessful.ui.home

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.account.UserSession
import app.common.HomeSection
import app.common.Permissions
import app.model.GenericContentItems
import app.ui.content.items.ActivityCardContentItems
import app.ui.content.items.AppLabelContentItems
import app.ui.content.items.ContentItems
import app.ui.content.items.HeadingContentItems
import app.ui.home.AppUsagePermissionFunction
import app.ui.home.AppUsagePermissionLambda
import app.ui.home.HomeAppListObserver
import app.ui.home.HomeInfoAnnouncementObserver
import app.ui.home.HomeResponseObserver
import app.ui.home.IsLoggedInProperty
import app.ui.home.IsPremiumProperty
import app.ui.home.NotificationPermissionFunction
import app.ui.home.SmartNotifObserver
import `in`.goodapp.timepass.R
import `in`.goodapps.besuccessful.activity.BaseActivity
import `in`.goodapps.besuccessful.other.FEATURES

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val tag = "HomeViewModel"
    /**
     * Stays null until the caller sets it, and displayShortcuts dereferences it with !!, so
     * calling that method earlier throws NullPointerException.
     */
    @JvmField var section: HomeSection? = null
    /**
     * Each displayShortcuts call assigns a newly built list rather than changing the old one, so
     * observers can tell a rebuild by identity.
     */
    @JvmField val content = MutableLiveData<List<GenericContentItems>>()
    @JvmField val appList = MutableLiveData<List<GenericContentItems>>()
    /**
     * Starts as an empty list so that announcements.value!! in displayShortcuts holds before any
     * announcement is posted.
     */
    @JvmField val announcements = MutableLiveData<List<GenericContentItems>>(emptyList())
    @JvmField val permissions = Permissions(application)
    @JvmField val session = UserSession()

    init {
        permissions.appUsageListener = AppUsagePermissionLambda(this)
        // observeForever has no lifecycle owner, so these observers stay attached for as long as
        // the LiveData objects live. They are attached before appList.value is set, so the
        // app-list observer also receives the initial list.
        appList.observeForever(HomeAppListObserver(this))
        permissions.notificationAccess.observeForever(SmartNotifObserver(this))
        announcements.observeForever(HomeInfoAnnouncementObserver(this))
        session.response.observeForever(HomeResponseObserver(this))
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // queryIntentActivities yields one entry per launcher activity, so a package with two
        // launcher activities gives two items with the same packageName. setValue must run on the
        // main thread, so this model has to be constructed there.
        appList.value = application.packageManager.queryIntentActivities(launcher, 0).map {
            GenericContentItems(AppLabelContentItems::class.java, null, null).apply { packageName = it.activityInfo.packageName }
        }
    }

    fun displayShortcuts() {
        val section = section!!
        val heading = item(HeadingContentItems::class.java, section.title, null)
        // Feature cards keep FEATURES declaration order, and each card's action calls feature.open
        // with the hosting activity.
        heading.items = FEATURES.values().filter { it.section == section }
            .map { feature -> item(ActivityCardContentItems::class.java, feature.title) { feature.open(it) } }
        // The heading is always first, and the section's extra items follow in the order its
        // branch adds them.
        val list = mutableListOf(heading)
        when (section) {
            HomeSection.GoodApp -> {
                list += appList.value!!
                // The sign-in and go-premium prompts pass no settings string, so they get no
                // activity action.
                list += prompt(R.string.sign_in, IsLoggedInProperty(session), null)
                list += prompt(R.string.go_premium, IsPremiumProperty(session), null)
            }
            HomeSection.InfoAnnouncement -> {
                list += prompt(R.string.notification_access, NotificationPermissionFunction(permissions),
                    Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                list += announcements.value!!
            }
            HomeSection.GoodTimepass -> list += announcements.value!!
            HomeSection.DigitalWellness -> list += prompt(R.string.usage_access,
                AppUsagePermissionFunction(permissions), Settings.ACTION_USAGE_ACCESS_SETTINGS)
            else -> {}
        }
        content.value = list
    }

    /**
     * Resolves the string resource id through the Application and leaves the third constructor
     * argument null.
     */
    private fun item(type: Class<out ContentItems>, title: Int, action: ((BaseActivity) -> Unit)?) =
        GenericContentItems(type, getApplication<Application>().getString(title), null).apply { activityAction = action }

    /**
     * A non-null settings string becomes an action that starts Intent(settings). For example, the
     * DigitalWellness prompt opens ACTION_USAGE_ACCESS_SETTINGS when tapped.
     */
    private fun prompt(title: Int, hideIf: () -> Any?, settings: String?) =
        item(ActivityCardContentItems::class.java, title, settings?.let { { activity -> activity.startActivity(Intent(it)) } })
            .apply { this.hideIf = hideIf }
}
