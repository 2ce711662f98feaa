package app.ui.home

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.content.ContentModelFactory
import app.ui.explainer.Explainer
import app.ui.explainer.ExplainerModelFactory
import app.ui.restriction.RestrictionViewModel
import `in`.goodapp.timepass.R
import `in`.goodapps.besuccessful.activity.BaseActivity
import `in`.goodapps.besuccessful.activity.MainActivity
import `in`.goodapps.besuccessful.other.FEATURES

class RestrictionListingFragment : Fragment() {
    lateinit var adapter: RestrictionsFeatureAdapter
    lateinit var viewModel: RestrictionViewModel
    @JvmField val explainerModelFactory = ExplainerModelFactory()
    @JvmField val contentModelFactory = ContentModelFactory()
    private val views = SparseArray<View>()

    fun activity() = requireActivity() as BaseActivity

    fun theme() = activity().applicationInfo.theme

    fun findCachedViewById(id: Int): View = views[id] ?: requireView().findViewById<View>(id).also { views.put(id, it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        views.clear()
        return inflater.inflate(R.layout.fragment_restrictions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(RestrictionViewModel::class.java)
        adapter = RestrictionsFeatureAdapter(activity(), "RestrictionListingFragment") { it.forEach(::createRestrictionShortcut) }
        view.findViewById<RecyclerView>(R.id.restriction_list).let {
            it.layoutManager = LinearLayoutManager(activity())
            it.adapter = adapter
        }
        view.findViewById<View>(R.id.restriction_add).setOnClickListener(RestrictionAddClickListener(this))
        view.findViewById<View>(R.id.restriction_menu).setOnClickListener(RestrictionMenuClickListener(this))
        viewModel.usageSummary.observe(viewLifecycleOwner, AppBarHeadingObserver(this))
        viewModel.restrictions.observe(viewLifecycleOwner, RestrictionsUpdateObserver(this))
        viewModel.itemChanged.observe(viewLifecycleOwner, ItemChangedObserver(this))
        viewModel.loading.observe(viewLifecycleOwner, LoaderVisibilityObserver(view))
        viewModel.load(BlockMessageEditorLambda(this))
        // The time explorer and block screen message rows are always listed: more means a saved restriction.
        if (viewModel.restrictions.value!!.size == 2) {
            Explainer(R.string.app_restrictions,
                explainerModelFactory.create(R.string.add_a_new_restriction, CreateRestrictionLambda(this)),
                listOf(contentModelFactory.primaryExplainer())).show(parentFragmentManager, "explainer")
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshUsage()
    }

    fun createNewRestriction(duration: Long) {
        if (duration != 0L) return viewModel.addRestriction(duration)
        val labels = DURATION_MINUTES.map { getString(R.string.restriction_minutes, it) }.toTypedArray()
        AlertDialog.Builder(activity()).setTitle(R.string.add_a_new_restriction).setItems(labels) { _, which ->
            RestrictionsDurationLambda(this).invoke(DURATION_MINUTES[which] * 60000L)
        }.show()
    }

    fun createRestrictionShortcut(feature: FEATURES) {
        val intent = Intent(activity(), MainActivity::class.java).setAction(Intent.ACTION_MAIN).putExtra("feature", feature.name)
        activity().getSystemService(ShortcutManager::class.java).requestPinShortcut(ShortcutInfo.Builder(activity(), feature.name)
            .setShortLabel(getString(feature.title)).setIntent(intent).build(), null)
    }

    companion object {
        private val DURATION_MINUTES = intArrayOf(15, 30, 60, 120)

        @JvmStatic
        fun showBlockScreenMessageEditor(fragment: RestrictionListingFragment) {
            val prefs = fragment.activity().getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE)
            val text = EditText(fragment.activity()).apply { setText(prefs.getString("block_screen_message", "")) }
            AlertDialog.Builder(fragment.activity()).setTitle(R.string.block_screen_message).setView(text)
                .setPositiveButton(R.string.ok) { _, _ -> prefs.edit().putString("block_screen_message", text.text.toString()).apply() }
                .show()
        }
    }
}
