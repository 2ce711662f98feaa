/*
 * On a long click, calls the fragment's BooleanHelper with false and 5. Returning false leaves the
 * long click unconsumed, so Android does not count it as handled.
 */
package app.ui.home;

import android.view.View;

import app.helper.BooleanHelper;
import in.goodapps.besuccessful.ui.home.HomeFragment;

public final class HomeLongClickListener implements View.OnLongClickListener {
    public final HomeFragment fragment;

    @Override
    public final boolean onLongClick(View view) {
        BooleanHelper booleanHelper = fragment.booleanHelper;
        booleanHelper.systemPlayServicesRestricted(false, 5);
        return false;
    }

    public HomeLongClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
