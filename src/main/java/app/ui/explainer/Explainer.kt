package app.ui.explainer

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.model.ExplainerItem
import app.model.ExplainerModel

class ExplainerModelFactory {
    fun create(buttonText: Int, onButton: (() -> Unit)?) = ExplainerModel(buttonText, onButton)
}

class Explainer(private val title: Int, private val model: ExplainerModel, private val items: List<ExplainerItem>) :
    DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), arguments?.getInt("theme_id") ?: 0)
            .setTitle(title)
            .setMessage(items.joinToString("\n\n") { getString(it.text) })
            .setPositiveButton(model.buttonText) { _, _ -> model.onButton?.invoke() }
            .create()
}
