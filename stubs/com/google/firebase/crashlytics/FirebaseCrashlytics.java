// Stand-in for Firebase Crashlytics, which can't be had here: reports go to logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    public static FirebaseCrashlytics getInstance() {
        return new FirebaseCrashlytics();
    }

    public void recordException(Throwable e) {
        Log.e("FirebaseCrashlytics", "recordException", e);
    }
}
