package app.ui.lib.kit.dialog.common.model;

/**
 * One row of a menu dialog: its text, an optional icon (0 for none) and the id its click handler tells rows apart by.
 */
public class DialogItem {
    public String text;
    public int iconRes;
    public int itemId;

    public DialogItem(String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }

    public DialogItem(String text, int iconRes, int itemId) {
        this(text, iconRes);
        this.itemId = itemId;
    }
}
