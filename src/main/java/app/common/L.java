package app.common;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.FileWriter;

public final class L {
    public static final L INSTANCE = new L();
    public static boolean fileLoggingEnabled;
    public static FileWriter fileWriter;

    public final void info(String tag, String msg) {
        Log.i(tag, msg);
        write(tag, msg);
    }

    public final void error(String tag, String msg) {
        Log.e(tag, msg);
        write(tag, msg);
    }

    public final void recordException(Exception e) {
        logException$default(this, e, null, true, 2);
    }

    public static void logException(Exception e, String tag) {
        logException$default(INSTANCE, e, tag, false, 4);
    }

    public static void logException$default(L l, Exception e, String tag, boolean report, int mask) {
        if ((mask & 2) != 0) tag = "L";
        if ((mask & 4) != 0) report = false;
        Log.e(tag, String.valueOf(e.getMessage()), e);
        write(tag, "Exception :: " + e);
        if (report) FirebaseCrashlytics.getInstance().recordException(e);
    }

    private static void write(String tag, String msg) {
        if (!fileLoggingEnabled || fileWriter == null) return;
        try {
            fileWriter.write(System.currentTimeMillis() + " " + tag + " :: " + msg + "\n");
        } catch (Exception ignored) {
        }
    }
}
