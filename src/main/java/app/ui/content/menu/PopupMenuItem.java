package app.ui.content.menu;

public final class PopupMenuItem {
    public final int title;
    public final int icon;
    public final int id;

    public PopupMenuItem(int title, int icon, int id) {
        this.title = title;
        this.icon = icon;
        this.id = id;
    }
}
