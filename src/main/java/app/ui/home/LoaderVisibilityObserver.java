/*
 * Shows the generic loader inside the given view while the observed Result equals InProgress, and
 * sets it to GONE for any other result, including null.
 */
package app.ui.home;

import android.view.View;

import androidx.lifecycle.Observer;

import app.common.InProgress;
import app.common.Result;
import in.goodapp.timepass.R;

import java.util.Objects;

public final class LoaderVisibilityObserver implements Observer<Result> {
    public final View view;

    @Override
    public void onChanged(Result result) {
        View loader = view.findViewById(R.id.generic_loader_parent);
        loader.setVisibility(Objects.equals(result, InProgress.INSTANCE) ? View.VISIBLE : View.GONE);
    }

    public LoaderVisibilityObserver(View view) {
        this.view = view;
    }
}
