/*
 * One-argument callback that switches the home fragment to the Custom section on every invoke; the
 * Boolean it receives is not read, so true and false have the same effect.
 */
package app.ui.home;

import app.common.HomeSection;
import in.goodapps.besuccessful.ui.home.GoodTimepassHomeFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HomeCustomSectionLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final GoodTimepassHomeFragment fragment;

    @Override
    public Unit invoke(Boolean value) {
        fragment.showSection(HomeSection.Custom);
        return Unit.INSTANCE;
    }

    public HomeCustomSectionLambda(GoodTimepassHomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
