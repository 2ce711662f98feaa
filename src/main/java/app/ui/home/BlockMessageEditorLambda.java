/*
 * Adapts the fragment's static block-screen message editor opener to a one-argument callback; the
 * BaseActivity passed in is ignored and the fragment captured at construction is used.
 */
package app.ui.home;

import in.goodapps.besuccessful.activity.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlockMessageEditorLambda extends Lambda<Unit> implements Function1<BaseActivity, Unit> {
    public final RestrictionListingFragment fragment;

    @Override
    public Unit invoke(BaseActivity activity) {
        RestrictionListingFragment.showBlockScreenMessageEditor(fragment);
        return Unit.INSTANCE;
    }

    public BlockMessageEditorLambda(RestrictionListingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
