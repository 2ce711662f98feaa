package app.analytics;

import android.app.Activity;
import android.os.Bundle;

import app.common.L;

public final class ANALYSE {
    public static final ANALYSE INSTANCE = new ANALYSE();

    public final void logEvent(int eventId, Activity activity, String label, Bundle params) {
        L.INSTANCE.info("ANALYSE", "event " + eventId + " " + activity + " " + label + " " + params);
    }

    public final void logEvent(int eventId, Activity activity) {
        logEvent(eventId, activity, "", null);
    }
}
