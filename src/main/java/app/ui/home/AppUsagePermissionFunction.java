/*
 * Bound Kotlin function reference to Permissions.isAppUsagePermissionGrantedCache, so a
 * no-argument invoke returns the cached permission state of the captured Permissions receiver.
 */
package app.ui.home;

import app.common.Permissions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AppUsagePermissionFunction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Boolean invoke() {
        return ((Permissions) receiver).isAppUsagePermissionGrantedCache();
    }

    public AppUsagePermissionFunction(Permissions permissions) {
        super(0, permissions, Permissions.class, "isAppUsagePermissionGrantedCache",
                "isAppUsagePermissionGrantedCache()Z", 0);
    }
}
