/*
 * Forwards a list of FEATURES to whatever listener the adapter holds, and does nothing when that
 * listener is null.
 */
package app.ui.home;

import in.goodapps.besuccessful.other.FEATURES;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FeaturesListLambda extends Lambda<Unit> implements Function1<List<? extends FEATURES>, Unit> {
    public final RestrictionsFeatureAdapter adapter;

    @Override
    public Unit invoke(List<? extends FEATURES> list) {
        // The listener is read on each call, not at construction, so one assigned after this
        // lambda is built is still reached.
        Function1<? super List<? extends FEATURES>, Unit> listener = adapter.listener;
        if (listener != null) {
            listener.invoke(list);
        }
        return Unit.INSTANCE;
    }

    public FeaturesListLambda(RestrictionsFeatureAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
}
