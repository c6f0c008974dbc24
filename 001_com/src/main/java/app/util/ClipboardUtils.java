/*
 * Puts plain text on the primary clip and reads it back. copyText replaces the clip with one
 * unlabeled text item, getClipCount reports how many items the clip holds (0 when there is none),
 * and getClipText returns one item as text, so callers can loop an index from 0 to the count minus
 * one.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipboardUtils {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void copyText(Context context, String text) {
        ClipboardManager clipManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, text);
        clipManager.setPrimaryClip(clipData);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int getClipCount(Context context) {
        ClipboardManager clipManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData pasteData = clipManager.getPrimaryClip();
        if (pasteData == null) {
            return 0;
        }
        return pasteData.getItemCount();
    }

    public static String getClipText(Context context, int index) {
        ClipboardManager clipManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData pasteData = clipManager.getPrimaryClip();
        // An index equal to or past the item count gives null instead of an exception.
        if (pasteData == null || pasteData.getItemCount() <= index) {
            return null;
        }
        ClipData.Item item = pasteData.getItemAt(index);
        return String.valueOf(item.coerceToText(context));
    }
}
