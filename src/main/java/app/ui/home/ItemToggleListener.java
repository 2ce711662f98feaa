/*
 * Callback for four toggles: the first two report an EntryItem and the last two a GroupItem, each
 * together with a boolean value.
 */
package app.ui.home;

import app.data.entity.EntryItem;
import app.data.entity.GroupItem;

public interface ItemToggleListener {
    void onFirstItemToggled(EntryItem item, boolean value);

    void onSecondItemToggled(EntryItem item, boolean value);

    void onThirdItemToggled(GroupItem item, boolean value);

    void onFourthItemToggled(GroupItem item, boolean value);
}
