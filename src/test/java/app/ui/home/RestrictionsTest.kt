/*
 * Robolectric tests for the app-restrictions screen, opened by starting MainActivity with the
 * "feature" extra "APP_BLOCKER". They reuse HomeTest's top-level helpers. The tests cover the
 * app-bar usage summary counted from shadow UsageStatsManager events, and the blank summary when
 * access is missing. They also cover adding restrictions through the explainer, the add button and
 * the menu, with the values stored as comma-joined milliseconds. The remaining tests check the
 * menu's items and actions and what each row tap does.
 */
package app.ui.home

import android.app.AlertDialog
import android.app.AppOpsManager
import android.app.usage.UsageEvents.Event
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ShortcutManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import `in`.goodapp.timepass.R
import `in`.goodapps.besuccessful.activity.MainActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class RestrictionsTest {
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun start() = newUser()

    private fun open() {
        // Each call builds a new controller and screen, so calling it again shows what was
        // persisted.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("feature", "APP_BLOCKER")).setup()
        idle()
    }

    /**
     * Idles after the click so the dialogs or fragment work it queued have run.
     */
    private fun click(id: Int) = activity.findViewById<View>(id).performClick().also { idle() }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun row(text: String) = find(activity.findViewById(R.id.restriction_list), text)

    private fun dialog() = ShadowAlertDialog.getLatestDialog() as AlertDialog

    /**
     * Clicks the item at that index in the latest dialog's list.
     */
    private fun pick(item: Int) = shadowOf(dialog()).clickOnItem(item).also { idle() }

    private fun ok(dialog: AlertDialog) = dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick().also { idle() }

    /**
     * Returns null when no fragment with the "explainer" tag is present.
     */
    private fun explainer() = activity.supportFragmentManager.findFragmentByTag("explainer") as DialogFragment?

    private fun pref(key: String) = activity.getSharedPreferences("app_shared_pref", 0).getString(key, "")

    private fun usage(type: Int, ago: Long) = shadowOf(activity.getSystemService(UsageStatsManager::class.java))
        .addEvent("a", System.currentTimeMillis() - ago, type)

    @Test
    fun appBarShowsTodaysUsageAndResumeRecountsIt() {
        usageAccess(AppOpsManager.MODE_ALLOWED)
        open()
        usage(Event.KEYGUARD_HIDDEN, 60000)
        usage(Event.ACTIVITY_RESUMED, 50000)
        // Foreground time is 50000 − 20000 = 30000 ms, shown as 00:30. There is one resume,
        // counted as one launch, and one keyguard-hidden event, counted as one unlock.
        usage(Event.ACTIVITY_PAUSED, 20000)
        // The events were added after open(), so a pause and resume is what makes the screen
        // recount them.
        controller.pause().resume()
        assertEquals("Time spent: 00:30\nApp launches: 1\nScreen unlocks: 1", text(R.id.app_bar_heading_3))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.app_bar_heading_2).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.generic_loader_parent).visibility)
        assertNotNull(row("00:30"))
        assertNotNull(row("Block screen message"))
    }

    @Test
    fun withoutUsageAccessTheSummaryIsBlank() {
        open()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.app_bar_heading_2).visibility)
        // Without usage access the second heading is hidden and the summary text is empty.
        assertEquals("", text(R.id.app_bar_heading_3))
    }

    @Test
    fun explainerAddButtonAndMenuAddRestrictionsThatStay() {
        open()
        ok(explainer()!!.dialog as AlertDialog)
        // The explainer's OK leads to a duration list, and item 1 is 30 min, stored as 30 × 60000
        // = 1800000.
        pick(1)
        assertNotNull(row("30 min a day"))
        click(R.id.restriction_add)
        pick(0)
        click(R.id.restriction_menu)
        // Menu item 3 is "Add a new restriction", and its list's item 2 is 60 min, stored as
        // 3600000.
        pick(3)
        pick(2)
        // Restrictions are stored in the order they were added: 30, 15 and 60 minutes.
        assertEquals("1800000,900000,3600000", pref("restrictions"))
        open()
        assertNotNull(row("60 min a day"))
        // After reopening, the restriction is still there and the explainer is not shown again.
        assertNull(explainer())
    }

    @Test
    fun menuListsItsItemsAndRunsThem() {
        open()
        explainer()!!.dismiss()
        click(R.id.restriction_menu)
        val items = dialog().listView
        // Builds each of the five rows straight from the adapter, so no layout pass is needed.
        val titles = (0 until 5).map { items.adapter.getView(it, null, items) as TextView }
        assertEquals(listOf("Block screen message", "Parental lock", "Info", "Add a new restriction", "Troubleshoot"), titles.map { it.text.toString() })
        // compoundDrawablesRelative[0] is the start drawable, and every item must have one.
        assertTrue(titles.all { it.compoundDrawablesRelative[0] != null })
        pick(0)
        (shadowOf(dialog()).view as EditText).setText("Go outside")
        ok(dialog())
        // The text from the block-screen-message dialog is saved under block_screen_message.
        assertEquals("Go outside", pref("block_screen_message"))

        click(R.id.restriction_menu)
        pick(1)
        assertEquals(listOf("event 31"), analytics())

        click(R.id.restriction_menu)
        pick(2)
        // The Info item shows the explainer again, with the app's theme passed as theme_id.
        assertEquals(activity.applicationInfo.theme, explainer()!!.requireArguments().getInt("theme_id"))
        val info = shadowOf(explainer()!!.dialog as AlertDialog)
        assertEquals("App restrictions", info.title.toString())
        assertEquals(activity.getString(R.string.restrictions_explainer_primary) + "\n\n" +
            activity.getString(R.string.restrictions_explainer_secondary), info.message.toString())
        assertEquals("OK", (explainer()!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).text.toString())

        click(R.id.restriction_menu)
        pick(4)
        // Troubleshoot opens the usage-access settings screen.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun rowTapsOpenTheEditorLogTheEventAndPinTheShortcut() {
        open()
        activity.getSharedPreferences("app_shared_pref", 0).edit().putString("restrictions", "7200000").commit()
        // The preference is changed after the first open, so the second open reads 7200000 ms and
        // shows it as 7200000 / 60000 = 120 min.
        open()
        tap(row("Block screen message"))
        assertTrue(shadowOf(dialog()).view is EditText)
        tap(row("120 min a day"))
        assertEquals(listOf("event 32"), analytics())
        tap(row("Time spent today"))
        val shortcut = activity.getSystemService(ShortcutManager::class.java).pinnedShortcuts[0].intent
        // The pinned shortcut carries the same feature extra that open() uses to reach this
        // screen.
        assertEquals("APP_BLOCKER", shortcut!!.getStringExtra("feature"))
    }
}
