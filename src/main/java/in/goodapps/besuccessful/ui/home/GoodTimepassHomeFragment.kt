package `in`.goodapps.besuccessful.ui.home

import android.os.Bundle
import android.view.View
import app.common.HomeSection
import app.ui.home.HomeCustomSectionLambda

class GoodTimepassHomeFragment : HomeFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        booleanHelper.listener = HomeCustomSectionLambda(this)
        showSection(viewModel.section ?: HomeSection.GoodTimepass, true)
    }

    fun showSection(section: HomeSection) = showSection(section, false)
}
