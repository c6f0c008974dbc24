/*
 * Maps MSG_UPDATE_USER_LIST to case 1 and MSG_UPDATE_ROOM_MEMBER_NUM to case 2. All other
 * BlockMessage ordinals stay 0 and fall to a switch's default branch.
 */
package app.party.placeholder;

import cn.cynevel.android.renroro.party.block.BlockMessage;

/**
 * Ordinal lookup table for switches over user list block messages.
 */
public final class UserListSwitchMap {
    public static final int[] $SwitchMap$cn$soul$android$renroro$party$block$BlockMessage = new int[BlockMessage.values().length];

    static {
        $SwitchMap$cn$soul$android$renroro$party$block$BlockMessage[BlockMessage.MSG_UPDATE_USER_LIST.ordinal()] = 1;
        $SwitchMap$cn$soul$android$renroro$party$block$BlockMessage[BlockMessage.MSG_UPDATE_ROOM_MEMBER_NUM.ordinal()] = 2;
    }
}
