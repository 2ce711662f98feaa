/*
 * Bound Kotlin property reference whose get reads isPremium from the captured UserSession on each
 * call, so it reflects the session's current state.
 */
package app.ui.home;

import app.account.UserSession;
import kotlin.jvm.internal.PropertyReference0Impl;

public final class IsPremiumProperty extends PropertyReference0Impl {
    public IsPremiumProperty(UserSession userSession) {
        super(userSession, UserSession.class, "isPremium", "isPremium()Z", 0);
    }

    @Override
    public Object get() {
        return ((UserSession) receiver).isPremium();
    }
}
