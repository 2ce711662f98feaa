/*
 * Shows usage figures in the fragment's app bar. A blank time spent hides the second heading and
 * empties the third. Otherwise the second heading is shown and the third gets three lines: time
 * spent, launch count and unlock count.
 */
package app.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.model.UsageSummary;
import in.goodapp.timepass.R;
import kotlin.text.StringsKt;

public final class AppBarHeadingObserver implements Observer<UsageSummary> {
    public final RestrictionListingFragment fragment;

    @Override
    public void onChanged(UsageSummary summary) {
        // isBlank is true for an empty string and for one made only of whitespace, so both take
        // the hiding branch.
        if (StringsKt.isBlank(summary.time_spent)) {
            fragment.findCachedViewById(R.id.app_bar_heading_2).setVisibility(View.GONE);
            TextView heading3 = (TextView) fragment.findCachedViewById(R.id.app_bar_heading_3);
            heading3.setText("");
        } else {
            fragment.findCachedViewById(R.id.app_bar_heading_2).setVisibility(View.VISIBLE);
            TextView heading3 = (TextView) fragment.findCachedViewById(R.id.app_bar_heading_3);
            Context context = fragment.activity();
            String timeSpent = context.getString(R.string.time_spent, summary.time_spent);
            String counts = context.getString(R.string.app_launch_count, Integer.valueOf(summary.app_launch_count)) + "\n"
                    + context.getString(R.string.screen_unlock_count, Integer.valueOf(summary.unlock_count));
            // For a non-blank time spent, heading 3 reads the time-spent line, then the
            // launch-count line, then the unlock-count line, each on its own line.
            heading3.setText(timeSpent + "\n" + counts);
        }
    }

    public AppBarHeadingObserver(RestrictionListingFragment fragment) {
        this.fragment = fragment;
    }
}
