/*
 * Bound Kotlin property reference whose get reads isLoggedIn from the captured UserSession on each
 * call, so it reflects the session's current state.
 */
package app.ui.home;

import app.account.UserSession;
import kotlin.jvm.internal.PropertyReference0Impl;

public final class IsLoggedInProperty extends PropertyReference0Impl {
    public IsLoggedInProperty(UserSession userSession) {
        super(userSession, UserSession.class, "isLoggedIn", "isLoggedIn()Z", 0);
    }

    @Override
    public Object get() {
        return ((UserSession) receiver).isLoggedIn();
    }
}
