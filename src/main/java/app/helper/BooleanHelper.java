package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanHelper {
    private final SharedPreferences prefs;
    public Function1<? super Boolean, Unit> listener;

    public BooleanHelper(Context context) {
        prefs = context.getSharedPreferences("app_shared_pref", Context.MODE_PRIVATE);
    }

    public void systemPlayServicesRestricted(boolean restricted, int reason) {
        prefs.edit().putBoolean("play_services_restricted", restricted)
                .putInt("play_services_restricted_reason", reason).apply();
        if (listener != null) listener.invoke(restricted);
    }
}
