/*
 * Robolectric tests for the home screen inside MainActivity. The top-level helpers are also used
 * by RestrictionsTest in the same package. newUser resets the cached view-model factory and the
 * usage-access mode. find searches the view tree after forcing RecyclerView layout. tap clicks a
 * row and drains the main looper. analytics reads the "ANALYSE" log lines. The tests cover
 * switching sections through the header popup, the header long press, prompts that hide once their
 * check holds, and which data changes rebuild the list in which sections.
 */
package app.ui.home

import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.HomeSection
import app.common.HomeSection.*
import `in`.goodapp.timepass.R
import `in`.goodapps.besuccessful.activity.MainActivity
import `in`.goodapps.besuccessful.ui.home.HomeFragment
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// The factory of AndroidViewModels keeps the first test's Application.
fun newUser() {
    // Uses reflection to set the private static sInstance to null, so the next factory is built
    // with the current test's Application.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    // Puts usage access back to MODE_DEFAULT so each test starts from the same mode.
    usageAccess(AppOpsManager.MODE_DEFAULT)
}

/**
 * Sets the mode for this process uid and the app's package name, which is where the app's
 * permission check looks.
 */
fun usageAccess(mode: Int) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager::class.java))
    .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), "in.goodapp.timepass", mode)

/**
 * Runs everything queued on the main looper, such as posted LiveData updates and fragment
 * transactions.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun find(view: View, text: String): TextView? {
    if (view is RecyclerView) {
        // RecyclerView creates child rows only during layout. Measuring and laying it out at
        // 1080x4000 makes the rows that fit in that height searchable.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
    }
    if (view is TextView && view.text.toString() == text) return view
    // Depth-first search in child order. It returns the first TextView whose text matches exactly,
    // or null when none does.
    return (0 until ((view as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { find((view as ViewGroup).getChildAt(it), text) }
}

fun tap(row: TextView?) {
    (row!!.parent as View).performClick()
    idle()
}

/**
 * Keeps the first two words of each message, so "event 66 x" becomes "event 66".
 */
fun analytics() = ShadowLog.getLogsForTag("ANALYSE").map { it.msg.split(" ").take(2).joinToString(" ") }

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment
    /**
     * A getter, so each use reads the fragment's current viewModel.
     */
    private val model get() = home.viewModel

    @Before
    fun start() {
        newUser()
        activity = Robolectric.setupActivity(MainActivity::class.java)
        home = activity.supportFragmentManager.findFragmentById(android.R.id.content) as HomeFragment
    }

    private fun row(text: String) = find(activity.findViewById(R.id.home_list), text)

    private fun header() = activity.findViewById<TextView>(R.id.home_header).text.toString()

    @Test
    fun opensOnGoodTimepassAndThePopupSwitchesSection() {
        assertEquals("Good Timepass", header())
        assertNotNull(row("Good Timepass"))
        activity.findViewById<View>(R.id.home_header).performClick()
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.action_mental_wellness).performClick()
        assertFalse(popup.isShowing)
        assertEquals("Mental Wellness", header())
        assertNotNull(row("Mental Wellness"))
        // Exactly one analytics entry is expected over the whole test, so no other step here may
        // log.
        assertEquals(listOf("event 66"), analytics())
    }

    @Test
    fun appRestrictionsCardOpensTheRestrictionsScreen() {
        home.showSection(DigitalWellness, false)
        tap(row("App restrictions"))
        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is RestrictionListingFragment)
    }

    @Test
    fun longPressStoresTheFlagAndShowsTheCustomSection() {
        activity.findViewById<View>(R.id.home_header).performLongClick()
        assertEquals(5, activity.getSharedPreferences("app_shared_pref", 0).getInt("play_services_restricted_reason", 0))
        assertEquals("Custom", header())
    }

    @Test
    fun promptsHideWhileTheirCheckHoldsAndOpenSettings() {
        home.showSection(DigitalWellness, false)
        tap(row("Allow usage access"))
        // nextStartedActivity removes the intent it returns, so the later check sees the
        // notification prompt's own intent.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        usageAccess(AppOpsManager.MODE_ALLOWED)
        // onResume is called directly so the fragment rechecks access, after which the prompt's
        // hideIf holds and the row is gone.
        home.onResume()
        assertNull(row("Allow usage access"))

        home.showSection(InfoAnnouncement, false)
        tap(row("Allow notification access"))
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Listing the app's component in enabled_notification_listeners is how Settings.Secure
        // marks a notification listener as enabled.
        Settings.Secure.putString(activity.contentResolver, "enabled_notification_listeners", "in.goodapp.timepass/.L")
        home.onResume()
        assertNull(row("Allow notification access"))

        home.showSection(GoodApp, false)
        assertNotNull(row("Go premium"))
        model.session.setUid("user")
        // No onResume is needed here, because setUid posts to session.response and that change
        // alone must rebuild the list.
        assertNull(row("Sign in"))
        model.session.setPremium(true)
        assertNull(row("Go premium"))
    }

    /**
     * Returns true only when change() replaces content.value with a different list object. The
     * comparison is by identity, so a rebuild that produces an equal list still counts.
     */
    private fun refreshes(section: HomeSection, change: () -> Unit): Boolean {
        home.showSection(section, true)
        val before = model.content.value
        change()
        return before !== model.content.value
    }

    @Test
    fun shortcutsRefreshOnlyInTheirSections() {
        val apps = { model.appList.value = listOf() }
        // App-list changes rebuild GoodApp but not GoodTimepass, which matches displayShortcuts
        // adding appList only in the GoodApp branch.
        assertTrue(refreshes(GoodApp, apps) && !refreshes(GoodTimepass, apps))
        val notifications = { model.permissions.notificationAccess.value = true }
        assertTrue(refreshes(InfoAnnouncement, notifications) && !refreshes(GoodApp, notifications))
        val announcements = { model.announcements.value = listOf() }
        // Announcements appear in the InfoAnnouncement and GoodTimepass branches, so MindFeeder
        // must not rebuild.
        assertTrue(refreshes(InfoAnnouncement, announcements) && refreshes(GoodTimepass, announcements) && !refreshes(MindFeeder, announcements))
        val session = { model.session.setPremium(false) }
        assertTrue(refreshes(InfoAnnouncement, session) && refreshes(GoodApp, session) && !refreshes(GrowthSuccess, session))
        // Granting usage access and calling permissions.refresh() must reach the view model's
        // usage listener and rebuild the list.
        assertTrue(refreshes(GrowthSuccess) { usageAccess(AppOpsManager.MODE_ALLOWED); model.permissions.refresh() })
    }
}
