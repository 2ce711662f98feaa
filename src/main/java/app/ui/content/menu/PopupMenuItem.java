package app.ui.content.menu;

public final class PopupMenuItem {
    public final int title;
    public final int icon;
    public final int id;

    // a and b are optional extras that no caller sets: mask 24 defaults both.
    public PopupMenuItem(int title, int icon, int id, Object a, Object b, int mask) {
        this.title = title;
        this.icon = icon;
        this.id = id;
    }
}
