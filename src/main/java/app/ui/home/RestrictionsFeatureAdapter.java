/*
 * Content adapter for the restrictions screen. It registers all its item types at construction and
 * keeps a listener for the FEATURES lists raised by the time explorer item. The listener is public
 * and mutable, so it can be replaced after construction.
 */
package app.ui.home;

import app.ui.content.AppGridContentItems;
import app.ui.content.items.ActivityCardContentItems;
import app.ui.content.items.ActivityContentItems;
import app.ui.content.items.ActivityListContentItems;
import app.ui.content.items.AppHeaderContentItems;
import app.ui.content.items.AppLabelContentItems;
import app.ui.content.items.DescriptionContentItems;
import app.ui.content.items.GenericContentAdapter;
import app.ui.content.items.HeadingContentItems;
import app.ui.content.items.OptionsContentItems;
import app.ui.content.items.TimeExplorerContentItems;
import in.goodapps.besuccessful.activity.BaseActivity;
import in.goodapps.besuccessful.other.FEATURES;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class RestrictionsFeatureAdapter extends GenericContentAdapter {
    public Function1<? super List<? extends FEATURES>, Unit> listener;

    public RestrictionsFeatureAdapter(BaseActivity baseActivity, String logtag,
            Function1<? super List<? extends FEATURES>, Unit> listener) {
        super(baseActivity, logtag);
        // The time explorer gets a FeaturesListLambda bound to this adapter. That lambda reads
        // listener at call time, so assigning the listener after register still reaches it.
        register(new TimeExplorerContentItems(baseActivity, new FeaturesListLambda(this)),
                new AppHeaderContentItems(baseActivity), new AppGridContentItems(),
                new AppLabelContentItems(baseActivity), new DescriptionContentItems(),
                new ActivityContentItems<>(new ActivityActionLambda(this, baseActivity), true),
                new ActivityListContentItems(activity),
                new HeadingContentItems(new ActivityCardContentItems(activity)),
                new ActivityCardContentItems(activity), new OptionsContentItems(baseActivity));
        // Until this line runs, listener is null, and FeaturesListLambda skips any list raised
        // that early.
        this.listener = listener;
    }
}
