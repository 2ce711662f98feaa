/*
 * Refreshes the shortcuts on each change of the observed value, but only while the current section
 * is InfoAnnouncement; in any other section nothing happens.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import app.common.HomeSection;
import in.goodapps.besuccessful.ui.home.HomeViewModel;

public final class SmartNotifObserver<T> implements Observer<T> {
    public final HomeViewModel model;

    @Override
    public void onChanged(T value) {
        if (model.section == HomeSection.InfoAnnouncement) {
            model.displayShortcuts();
        }
    }

    public SmartNotifObserver(HomeViewModel model) {
        this.model = model;
    }
}
