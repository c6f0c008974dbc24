/*
 * Gives BIG_EXPRESSION, OFFICIAL_EXPRESSION and CUSTOM_EXPRESSION case numbers 1 to 3. Any other
 * Type constant keeps the default 0, and the array length follows Type.values().length.
 */
package app.party.room.emoji;

import com.cynevel.android.entity.chat.EaseEmojicon;

/**
 * Ordinal lookup table for switches over emoji types.
 */
public final class EmojiTypeSwitchMap {
    public static final int[] $SwitchMap$com$soul$android$entity$chat$EaseEmojicon$Type = new int[EaseEmojicon.Type.values().length];

    static {
        $SwitchMap$com$soul$android$entity$chat$EaseEmojicon$Type[EaseEmojicon.Type.BIG_EXPRESSION.ordinal()] = 1;
        $SwitchMap$com$soul$android$entity$chat$EaseEmojicon$Type[EaseEmojicon.Type.OFFICIAL_EXPRESSION.ordinal()] = 2;
        $SwitchMap$com$soul$android$entity$chat$EaseEmojicon$Type[EaseEmojicon.Type.CUSTOM_EXPRESSION.ordinal()] = 3;
    }
}
