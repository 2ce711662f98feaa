/*
 * Tells the fragment's RecyclerView adapter that the item at the observed position changed, so
 * only that row is rebound rather than the whole list.
 */
package app.ui.home;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemChangedObserver implements Observer<Integer> {
    public final RestrictionListingFragment fragment;

    @Override
    public void onChanged(Integer position) {
        RecyclerView.Adapter adapter = fragment.adapter;
        adapter.notifyItemChanged(position);
    }

    public ItemChangedObserver(RestrictionListingFragment fragment) {
        this.fragment = fragment;
    }
}
