package app.ui.content.items

import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.GenericContentItems
import `in`.goodapps.besuccessful.activity.BaseActivity
import `in`.goodapps.besuccessful.other.FEATURES

/** Renders one type of item: create makes a view for a parent, bind shows an item in it. */
abstract class ContentItems {
    open fun create(parent: ViewGroup): View = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(24, 16, 24, 16)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    abstract fun bind(view: ViewGroup, item: GenericContentItems)

    protected fun text(parent: ViewGroup, text: CharSequence?, size: Float) =
        TextView(parent.context).also { it.text = text; it.textSize = size; parent.addView(it) }

    protected fun icon(parent: ViewGroup, packageName: String, size: Int) {
        val icon = ImageView(parent.context)
        try {
            icon.setImageDrawable(parent.context.packageManager.getApplicationIcon(packageName))
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        parent.addView(icon, size, size)
    }

    protected fun label(parent: ViewGroup, packageName: String): CharSequence = parent.context.packageManager.run {
        try {
            getApplicationLabel(getApplicationInfo(packageName, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            packageName
        }
    }
}

open class GenericContentAdapter(@JvmField val activity: BaseActivity, @JvmField val logtag: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val renderers = mutableListOf<ContentItems>()
    private val items = mutableListOf<GenericContentItems>()

    fun register(vararg contentItems: ContentItems) {
        renderers += contentItems
    }

    fun updateItems(list: List<GenericContentItems>) {
        items.clear()
        list.filterTo(items) { it.hideIf?.invoke() != true }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = renderers.indexOfFirst { it.javaClass == items[position].type }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(renderers[viewType].create(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as ViewGroup
        view.removeAllViews()
        renderers[holder.itemViewType].bind(view, items[position])
    }
}

class DescriptionContentItems : ContentItems() {
    override fun bind(view: ViewGroup, item: GenericContentItems) {
        text(view, item.description, 14f)
    }
}

class HeadingContentItems(private val inner: ContentItems) : ContentItems() {
    override fun bind(view: ViewGroup, item: GenericContentItems) {
        text(view, item.title, 22f)
        for (child in item.items) view.addView((inner.create(view) as ViewGroup).also { inner.bind(it, child) })
    }
}

open class ActivityContentItems<T>(private val action: (T) -> Unit, private val showDescription: Boolean) : ContentItems() {
    @Suppress("UNCHECKED_CAST")
    override fun bind(view: ViewGroup, item: GenericContentItems) {
        text(view, item.title, 18f)
        if (showDescription && item.description != null) text(view, item.description, 14f)
        view.setOnClickListener { action(item as T) }
    }
}

class ActivityCardContentItems(activity: BaseActivity) :
    ActivityContentItems<GenericContentItems>({ it.activityAction?.invoke(activity) }, true)

class TimeExplorerContentItems(activity: BaseActivity, onFeatures: (List<FEATURES>) -> Unit) :
    ActivityContentItems<GenericContentItems>({ onFeatures(it.features) }, true)

class AppLabelContentItems(private val activity: BaseActivity) : ContentItems() {
    override fun bind(view: ViewGroup, item: GenericContentItems) {
        text(view, label(view, item.packageName), 18f)
        view.setOnClickListener {
            activity.packageManager.getLaunchIntentForPackage(item.packageName)?.let(activity::startActivity)
        }
    }
}

class AppHeaderContentItems(activity: BaseActivity) : ContentItems() {
    override fun bind(view: ViewGroup, item: GenericContentItems) {
        icon(view, item.packageName, 144)
        text(view, label(view, item.packageName), 24f)
    }
}

class ActivityListContentItems(private val activity: BaseActivity) : ContentItems() {
    override fun bind(view: ViewGroup, item: GenericContentItems) {
        for (child in item.items) text(view, child.title, 18f).setOnClickListener { child.activityAction?.invoke(activity) }
    }
}

class OptionsContentItems(private val activity: BaseActivity) : ContentItems() {
    override fun bind(view: ViewGroup, item: GenericContentItems) {
        for (child in item.items) {
            view.addView(Button(view.context).apply { text = child.title; setOnClickListener { child.activityAction?.invoke(activity) } })
        }
    }
}
