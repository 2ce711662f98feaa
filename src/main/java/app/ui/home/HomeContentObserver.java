/*
 * Pushes each new content list from LiveData into the home fragment's adapter. When file logging
 * is enabled, it first writes a timestamped line to the file log.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import app.common.L;
import app.ui.content.items.GenericContentAdapter;
import in.goodapps.besuccessful.ui.home.HomeFragment;

import java.io.FileWriter;
import java.util.List;

public final class HomeContentObserver implements Observer<List> {
    public final HomeFragment fragment;

    @Override
    public void onChanged(List list) {
        if (L.fileLoggingEnabled) {
            // A failing write is reported through L.logException, and the adapter is still updated
            // after it.
            try {
                FileWriter writer = L.fileWriter;
                if (writer != null) {
                    writer.write(System.currentTimeMillis() + " HomeFragment :: Content Updated\n");
                }
            } catch (Exception e) {
                L.logException(e);
            }
        }
        GenericContentAdapter adapter = fragment.adapter;
        adapter.updateItems(list);
    }

    public HomeContentObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
