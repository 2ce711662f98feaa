/*
 * Handles clicks on home section actions. It first shows the fragment's popup menu for the clicked
 * view, then maps the view id to a HomeSection and shows that section.
 */
package app.ui.home;

import android.view.View;

import app.common.HomeSection;
import in.goodapp.timepass.R;
import in.goodapps.besuccessful.ui.home.HomeFragment;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        // The popup is shown before the id is checked, so it appears even for a view whose id
        // matches no section.
        fragment.showPopupMenu(view);
        HomeSection section;
        switch (view.getId()) {
            case R.id.action_digital_wellness:
                section = HomeSection.DigitalWellness;
                break;
            case R.id.action_growth_success:
                section = HomeSection.GrowthSuccess;
                break;
            case R.id.action_info:
                section = HomeSection.InfoAnnouncement;
                break;
            case R.id.action_knowledge_motivation:
                section = HomeSection.MindFeeder;
                break;
            case R.id.action_mental_wellness:
                section = HomeSection.MentalWellness;
                break;
            // An unknown id returns here and leaves the current section unchanged.
            default:
                return;
        }
        fragment.showSection(section, false);
    }

    public HomeFragmentClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
