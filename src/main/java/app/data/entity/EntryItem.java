package app.data.entity;

public final class EntryItem {
}
