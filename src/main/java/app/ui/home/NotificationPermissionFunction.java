/*
 * Bound Kotlin function reference to Permissions.isNotificationServicePermissionGranted; each
 * invoke asks the captured Permissions object again and returns its answer unchanged.
 */
package app.ui.home;

import app.common.Permissions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NotificationPermissionFunction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Boolean invoke() {
        return ((Permissions) receiver).isNotificationServicePermissionGranted();
    }

    public NotificationPermissionFunction(Permissions permissions) {
        super(0, permissions, Permissions.class, "isNotificationServicePermissionGranted",
                "isNotificationServicePermissionGranted()Z", 0);
    }
}
