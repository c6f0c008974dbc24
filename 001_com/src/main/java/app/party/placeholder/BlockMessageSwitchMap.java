/*
 * Maps four BlockMessage ordinals to case numbers 1 to 4. Every other entry keeps the array
 * default of 0, so a switch driven by this table sends unlisted messages to its default branch.
 */
package app.party.placeholder;

import cn.cynevel.android.renroro.party.block.BlockMessage;

/**
 * Ordinal lookup table for switches over room message and input menu block messages.
 */
public final class BlockMessageSwitchMap {
    /**
     * Sized from values().length, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$cn$soul$android$renroro$party$block$BlockMessage = new int[BlockMessage.values().length];

    static {
        $SwitchMap$cn$soul$android$renroro$party$block$BlockMessage[BlockMessage.MSG_ADD_ROOM_MESSAGE.ordinal()] = 1;
        $SwitchMap$cn$soul$android$renroro$party$block$BlockMessage[BlockMessage.MSG_REMOVE_ROOM_MESSAGE.ordinal()] = 2;
        $SwitchMap$cn$soul$android$renroro$party$block$BlockMessage[BlockMessage.MSG_SHOW_INPUT_MENU.ordinal()] = 3;
        $SwitchMap$cn$soul$android$renroro$party$block$BlockMessage[BlockMessage.MSG_HIDE_INPUT_MENU.ordinal()] = 4;
    }
}
