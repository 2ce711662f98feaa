/*
 * Reacts to a change in app usage permission. When file logging is on, it writes a timestamped
 * line with the view model's tag and the new value, then asks the view model to redisplay its
 * shortcuts.
 */
package app.ui.home;

import app.common.L;
import in.goodapps.besuccessful.ui.home.HomeViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.FileWriter;

public final class AppUsagePermissionLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final HomeViewModel model;

    @Override
    public Unit invoke(Boolean granted) {
        boolean booleanValue = granted;
        String tag = model.tag;
        String message = "App usage permission updated " + booleanValue;
        if (L.fileLoggingEnabled) {
            // A failed write goes to L.logException and does not stop displayShortcuts from
            // running.
            try {
                FileWriter writer = L.fileWriter;
                if (writer != null) {
                    writer.write(System.currentTimeMillis() + " " + tag + " :: " + message + "\n");
                }
            } catch (Exception e) {
                L.logException(e);
            }
        }
        model.displayShortcuts();
        return Unit.INSTANCE;
    }

    public AppUsagePermissionLambda(HomeViewModel model) {
        super(1);
        this.model = model;
    }
}
