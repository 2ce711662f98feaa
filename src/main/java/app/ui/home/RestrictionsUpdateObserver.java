/*
 * Pushes each new restrictions list from LiveData into the listing fragment's adapter. When file
 * logging is enabled, it first writes a timestamped line to the file log.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import app.common.L;
import app.ui.content.items.GenericContentAdapter;

import java.io.FileWriter;
import java.util.List;

public final class RestrictionsUpdateObserver implements Observer<List> {
    public final RestrictionListingFragment fragment;

    @Override
    public void onChanged(List list) {
        if (L.fileLoggingEnabled) {
            // A failing write is reported through L.logException, and the adapter is still updated
            // after it.
            try {
                FileWriter writer = L.fileWriter;
                if (writer != null) {
                    writer.write(System.currentTimeMillis() + " RestrictionListingFragment :: Restrictions Update\n");
                }
            } catch (Exception e) {
                L.logException(e);
            }
        }
        GenericContentAdapter adapter = fragment.adapter;
        adapter.updateItems(list);
    }

    public RestrictionsUpdateObserver(RestrictionListingFragment fragment) {
        this.fragment = fragment;
    }
}
