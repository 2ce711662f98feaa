/*
 * Click listener that starts a new restriction on the captured fragment with 0L, the same call
 * CreateRestrictionLambda makes.
 */
package app.ui.home;

import android.view.View;

public final class RestrictionAddClickListener implements View.OnClickListener {
    public final RestrictionListingFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.createNewRestriction(0L);
    }

    public RestrictionAddClickListener(RestrictionListingFragment fragment) {
        this.fragment = fragment;
    }
}
