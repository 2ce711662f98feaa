/*
 * One-argument callback that starts a new restriction on the captured fragment, passing the Long
 * it receives straight to createNewRestriction.
 */
package app.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RestrictionsDurationLambda extends Lambda<Unit> implements Function1<Long, Unit> {
    public final RestrictionListingFragment fragment;

    @Override
    public Unit invoke(Long value) {
        fragment.createNewRestriction(value);
        return Unit.INSTANCE;
    }

    public RestrictionsDurationLambda(RestrictionListingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
