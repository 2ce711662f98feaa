package app.analytics;

import android.app.Activity;

import app.common.L;

public final class ANALYSE {
    public static final ANALYSE INSTANCE = new ANALYSE();

    public final void logEvent(int eventId, Activity activity) {
        L.INSTANCE.info("ANALYSE", "event " + eventId + " " + activity);
    }
}
