/*
 * Shared one-argument callback for a View that does nothing and returns Unit; it is held in
 * INSTANCE so that callers can reuse a single object.
 */
package app.ui.home;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpViewLambda extends Lambda<Unit> implements Function1<View, Unit> {
    public static final NoOpViewLambda INSTANCE = new NoOpViewLambda();

    @Override
    public Unit invoke(View view) {
        return Unit.INSTANCE;
    }

    public NoOpViewLambda() {
        super(1);
    }
}
