/*
 * Zero-argument callback that records a fixed analytics event against the home fragment's
 * activity.
 */
package app.ui.home;

import app.analytics.ANALYSE;
import in.goodapps.besuccessful.ui.home.HomeFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The fragment is kept for the lambda's whole life, and its activity is looked up at each invoke
 * rather than at construction.
 */
public final class HomeAnalyticsLambda extends Lambda<Unit> implements Function0<Unit> {
    public final HomeFragment fragment;

    @Override
    public Unit invoke() {
        // This only logs an event and changes no UI.
        ANALYSE.INSTANCE.logEvent(66, fragment.activity());
        return Unit.INSTANCE;
    }

    public HomeAnalyticsLambda(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
