/*
 * Refreshes the home shortcuts when the observed value changes, but only while the view model's
 * current section is GoodApp; the value itself is ignored.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import app.common.HomeSection;
import in.goodapps.besuccessful.ui.home.HomeViewModel;

public final class HomeAppListObserver<T> implements Observer<T> {
    public final HomeViewModel model;

    @Override
    public void onChanged(T value) {
        if (model.section == HomeSection.GoodApp) {
            model.displayShortcuts();
        }
    }

    public HomeAppListObserver(HomeViewModel model) {
        this.model = model;
    }
}
