/*
 * Refreshes the shortcuts on any change of the observed value while the current section is
 * InfoAnnouncement or GoodTimepass; in every other section the change is ignored.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import app.common.HomeSection;
import in.goodapps.besuccessful.ui.home.HomeViewModel;

public final class HomeInfoAnnouncementObserver<T> implements Observer<T> {
    public final HomeViewModel model;

    @Override
    public void onChanged(T value) {
        HomeSection cur = model.section;
        if (cur == HomeSection.InfoAnnouncement || cur == HomeSection.GoodTimepass) {
            model.displayShortcuts();
        }
    }

    public HomeInfoAnnouncementObserver(HomeViewModel model) {
        this.model = model;
    }
}
