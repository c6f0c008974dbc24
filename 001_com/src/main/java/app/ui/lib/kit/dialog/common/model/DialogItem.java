package app.ui.lib.kit.dialog.common.model;

/**
 * One row of a menu dialog: its text and an optional icon (0 for none).
 */
public class DialogItem {
    public String text;
    public int iconRes;

    public DialogItem(String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }
}
