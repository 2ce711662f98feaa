package app.model;

import app.ui.content.items.ContentItems;
import in.goodapps.besuccessful.activity.BaseActivity;
import in.goodapps.besuccessful.other.FEATURES;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class GenericContentItems {
    public final Class<? extends ContentItems> type;
    public final String title;
    public String description;
    public int eventId;
    public Function1<BaseActivity, Unit> activityAction;
    public Function0<?> hideIf;
    public String packageName;
    public List<FEATURES> features;
    public List<GenericContentItems> items;

    public GenericContentItems(Class<? extends ContentItems> type, String title, String description) {
        this.type = type;
        this.title = title;
        this.description = description;
    }
}
