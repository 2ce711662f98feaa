package `in`.goodapps.besuccessful.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.HomeSection
import app.helper.BooleanHelper
import app.ui.content.items.ActivityCardContentItems
import app.ui.content.items.AppLabelContentItems
import app.ui.content.items.DescriptionContentItems
import app.ui.content.items.GenericContentAdapter
import app.ui.content.items.HeadingContentItems
import app.ui.home.HomeAnalyticsLambda
import app.ui.home.HomeContentObserver
import app.ui.home.HomeFragmentClickListener
import app.ui.home.HomeLongClickListener
import `in`.goodapp.timepass.R
import `in`.goodapps.besuccessful.activity.BaseActivity

open class HomeFragment : Fragment() {
    lateinit var adapter: GenericContentAdapter
    lateinit var booleanHelper: BooleanHelper
    lateinit var viewModel: HomeViewModel
    private lateinit var header: Button
    private var popup: PopupWindow? = null

    fun activity() = requireActivity() as BaseActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity()
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        booleanHelper = BooleanHelper(activity)
        adapter = GenericContentAdapter(activity, "HomeFragment")
        adapter.register(HeadingContentItems(ActivityCardContentItems(activity)), ActivityCardContentItems(activity),
            AppLabelContentItems(activity), DescriptionContentItems())
        view.findViewById<RecyclerView>(R.id.home_list).let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
        }
        header = view.findViewById(R.id.home_header)
        header.setOnClickListener(HomeFragmentClickListener(this))
        header.setOnLongClickListener(HomeLongClickListener(this))
        viewModel.content.observe(viewLifecycleOwner, HomeContentObserver(this))
    }

    override fun onResume() {
        super.onResume()
        viewModel.permissions.refresh()
    }

    fun showSection(section: HomeSection, force: Boolean) {
        if (section == viewModel.section && !force) return
        viewModel.section = section
        header.setText(section.title)
        viewModel.displayShortcuts()
    }

    fun showPopupMenu(anchor: View) {
        popup?.takeIf { it.isShowing }?.let { return it.dismiss() }
        val menu = layoutInflater.inflate(R.layout.popup_sections, null) as ViewGroup
        for (i in 0 until menu.childCount) menu.getChildAt(i).setOnClickListener(HomeFragmentClickListener(this))
        popup = PopupWindow(menu, WRAP_CONTENT, WRAP_CONTENT, true).apply {
            setOnDismissListener { HomeAnalyticsLambda(this@HomeFragment).invoke() }
            showAsDropDown(anchor)
        }
    }
}
