package app.ui.content

import android.view.ViewGroup
import android.widget.LinearLayout
import app.model.GenericContentItems
import app.ui.content.items.ContentItems

class AppGridContentItems : ContentItems() {
    override fun create(parent: ViewGroup) = (super.create(parent) as LinearLayout).apply { orientation = LinearLayout.HORIZONTAL }

    override fun bind(view: ViewGroup, item: GenericContentItems) {
        for (child in item.items) icon(view, child.packageName, 96)
    }
}
