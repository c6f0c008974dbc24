/*
 * Holder pairing a type number with a label; MODE_SINGLE and MODE_MULTI are its two declared mode
 * constants.
 */
package app.chat.item;

public class ChatTarget {

    public int type;

    public String label;

    public static final int MODE_SINGLE = 0;

    public static final int MODE_MULTI = 1;

    public ChatTarget(int type, String label) {
        this.type = type;
        this.label = label;
    }
}
