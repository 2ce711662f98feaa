package app.ui.content

import app.model.ExplainerItem
import `in`.goodapp.timepass.R

class ContentModelFactory {
    fun primaryExplainer() = ExplainerItem(R.string.restrictions_explainer_primary)

    fun secondaryExplainer() = ExplainerItem(R.string.restrictions_explainer_secondary)
}
