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
        logException(e, "L", true);
    }

    public static void logException(Exception e) {
        logException(e, "L", false);
    }

    public static void logException(Exception e, String tag) {
        logException(e, tag, false);
    }

    private static void logException(Exception e, String tag, boolean report) {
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
