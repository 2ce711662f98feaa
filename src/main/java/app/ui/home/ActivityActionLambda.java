package app.ui.home;

import app.analytics.ANALYSE;
import app.model.GenericContentItems;
import in.goodapps.besuccessful.activity.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityActionLambda extends Lambda<Unit> implements Function1<GenericContentItems, Unit> {
    public final RestrictionsFeatureAdapter adapter;
    public final BaseActivity activity;

    @Override
    public Unit invoke(GenericContentItems item) {
        Function1<BaseActivity, Unit> action = item.activityAction;
        // An item's own action wins and receives the activity captured here. Items without one
        // only log their eventId against the adapter's activity.
        if (action != null) {
            action.invoke(activity);
        } else {
            ANALYSE.INSTANCE.logEvent(item.eventId, adapter.activity);
        }
        return Unit.INSTANCE;
    }

    public ActivityActionLambda(RestrictionsFeatureAdapter adapter, BaseActivity activity) {
        super(1);
        this.adapter = adapter;
        this.activity = activity;
    }
}
