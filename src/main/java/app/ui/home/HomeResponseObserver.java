/*
 * Refreshes the shortcuts when the observed value changes and the current section is
 * InfoAnnouncement or GoodApp; the value itself is not read.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import app.common.HomeSection;
import in.goodapps.besuccessful.ui.home.HomeViewModel;

public final class HomeResponseObserver<T> implements Observer<T> {
    public final HomeViewModel model;

    @Override
    public void onChanged(T value) {
        HomeSection cur = model.section;
        if (cur == HomeSection.InfoAnnouncement || cur == HomeSection.GoodApp) {
            model.displayShortcuts();
        }
    }

    public HomeResponseObserver(HomeViewModel model) {
        this.model = model;
    }
}
