package app.common;

import in.goodapp.timepass.R;

public enum HomeSection {
    GoodApp(R.string.good_app), Custom(R.string.custom), DigitalWellness(R.string.digital_wellness),
    GrowthSuccess(R.string.growth_success), InfoAnnouncement(R.string.info_announcement),
    MindFeeder(R.string.mind_feeder), MentalWellness(R.string.mental_wellness), GoodTimepass(R.string.good_timepass);

    public final int title;

    HomeSection(int title) {
        this.title = title;
    }
}
