@file:JvmName("Extensions")

package app.ext

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.ui.content.menu.PopupMenuItem

fun Activity.simpleMenu(items: List<PopupMenuItem>, onPick: (Int) -> Unit) {
    val adapter = object : ArrayAdapter<PopupMenuItem>(this, android.R.layout.simple_list_item_1, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
            (super.getView(position, convertView, parent) as TextView).apply {
                setText(items[position].title)
                setCompoundDrawablesRelativeWithIntrinsicBounds(items[position].icon, 0, 0, 0)
                compoundDrawablePadding = 24
            }
    }
    AlertDialog.Builder(this).setAdapter(adapter) { _, which -> onPick(items[which].id) }.show()
}
