/*
 * Opens a popup menu of restriction actions when the view is clicked and sends the chosen item's
 * id back to the fragment. Extensions.simpleMenu builds the menu from five PopupMenuItem entries
 * and passes the selected id to a local MenuActionHandler. The handler matches that id to open the
 * block message editor, start a new restriction, show the explainer dialog, log the parental lock
 * event or open the troubleshoot screen.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.ANALYSE;
import app.ext.Extensions;
import app.model.ExplainerItem;
import app.model.ExplainerModel;
import app.ui.content.menu.PopupMenuItem;
import app.ui.explainer.Explainer;
import in.goodapp.timepass.R;
import in.goodapps.besuccessful.activity.BaseActivity;
import in.goodapps.besuccessful.other.FEATURES;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.List;

public final class RestrictionMenuClickListener implements View.OnClickListener {
    public final RestrictionListingFragment fragment;

    @Override
    public final void onClick(View view) {
        BaseActivity activity = fragment.activity();
        // Declared inside onClick so it can use the listener's fragment; it reads the fragment's
        // activity, theme and factories at the moment an item is picked, not when the menu opens.
        final class MenuActionHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
            @Override
            public Unit invoke(Integer id) {
                switch (id) {
                    case R.id.action_block_message:
                        RestrictionListingFragment.showBlockScreenMessageEditor(fragment);
                        break;
                    case R.id.action_create_restriction:
                        fragment.createNewRestriction(0L);
                        break;
                    case R.id.action_create_shortcut:
                        fragment.createRestrictionShortcut(FEATURES.APP_BLOCKER);
                        break;
                    case R.id.action_info: {
                        FragmentActivity hostActivity = fragment.activity();
                        int theme = fragment.theme();
                        ExplainerModel model = fragment.explainerModelFactory.create(R.string.ok, null);
                        // The two explainer items appear in order, primary then secondary, under
                        // the app restrictions title.
                        List<ExplainerItem> explainers = Arrays.asList(fragment.contentModelFactory.primaryExplainer(),
                                fragment.contentModelFactory.secondaryExplainer());
                        Explainer explainer = new Explainer(R.string.app_restrictions, model, explainers);
                        Bundle bundle = new Bundle();
                        // A theme of 0 is not written, so the bundle carries theme_id only for a
                        // non-zero theme.
                        if (theme != 0) {
                            bundle.putInt("theme_id", theme);
                        }
                        // Arguments are attached before show so the dialog already has them when
                        // it is created.
                        explainer.setArguments(bundle);
                        // The "explainer" tag names this dialog in the activity's support fragment
                        // manager.
                        explainer.show(hostActivity.getSupportFragmentManager(), "explainer");
                        break;
                    }
                    case R.id.action_strict_mode:
                        // Parental lock only logs an event here and opens nothing.
                        ANALYSE.INSTANCE.logEvent(31, fragment.activity());
                        break;
                    case R.id.action_troubleshoot:
                        // Troubleshoot passes the current activity to the view model's
                        // showPermissionUpgradeScreen.
                        fragment.viewModel.showPermissionUpgradeScreen(fragment.activity());
                        break;
                    // Any other id does nothing.
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }

            public MenuActionHandler() {
                super(1);
            }
        }
        // The menu shows, in order: block message, parental lock, info, new restriction,
        // troubleshoot. Each entry pairs a title, an icon and the id that MenuActionHandler
        // matches.
        Extensions.simpleMenu(activity,
                Arrays.asList(new PopupMenuItem(R.string.block_screen_message,
                R.drawable.ic_mail_filled_primary_24dp,
                R.id.action_block_message),
                new PopupMenuItem(R.string.parental_lock,
                R.drawable.ic_lock_fill_black_24dp, R.id.action_strict_mode),
                new PopupMenuItem(R.string.info, R.drawable.ic_info_accent_24dp,
                R.id.action_info),
                new PopupMenuItem(R.string.add_a_new_restriction,
                R.drawable.ic_add_circle_filled_black_24dp,
                R.id.action_create_restriction),
                new PopupMenuItem(R.string.troubleshoot,
                R.drawable.ic_exclamation_error_24dp, R.id.action_troubleshoot)), new MenuActionHandler());
    }

    public RestrictionMenuClickListener(RestrictionListingFragment fragment) {
        this.fragment = fragment;
    }
}
