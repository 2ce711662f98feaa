/*
 * Zero-argument callback that starts a new restriction on the captured fragment, passing 0L where
 * RestrictionsDurationLambda passes the value it receives.
 */
package app.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreateRestrictionLambda extends Lambda<Unit> implements Function0<Unit> {
    public final RestrictionListingFragment fragment;

    @Override
    public Unit invoke() {
        fragment.createNewRestriction(0L);
        return Unit.INSTANCE;
    }

    public CreateRestrictionLambda(RestrictionListingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
