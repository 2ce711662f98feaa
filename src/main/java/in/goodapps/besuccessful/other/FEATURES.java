package in.goodapps.besuccessful.other;

import app.common.HomeSection;
import app.ui.home.RestrictionListingFragment;
import in.goodapp.timepass.R;
import in.goodapps.besuccessful.activity.BaseActivity;

public enum FEATURES {
    APP_BLOCKER(HomeSection.DigitalWellness, R.string.app_restrictions);

    public final HomeSection section;
    public final int title;

    FEATURES(HomeSection section, int title) {
        this.section = section;
        this.title = title;
    }

    public void open(BaseActivity activity) {
        activity.open(new RestrictionListingFragment());
    }
}
