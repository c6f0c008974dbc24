/*
 * Holds three ordinal-to-case tables, each sized from its enum's values().length. Every entry not
 * set keeps the default 0, which a switch using the table treats as its default branch. The static
 * block fills them in order: three seat messages become 1 to 3, CLOSED and OPENED become 1 and 2,
 * and SEAT_DOWN, SEAT_UP and SEAT_BAN become 1 to 3.
 */
package app.party.placeholder;

import cn.cynevel.android.renroro.bean.MicroState;
import cn.cynevel.android.renroro.bean.MicroSwitchState;
import cn.cynevel.android.renroro.party.block.BlockMessage;

/**
 * Ordinal lookup tables for switches over seat messages, micro switch states and micro states.
 */
public final class SeatSwitchMap {
    public static final int[] $SwitchMap$cn$soul$android$renroro$party$block$BlockMessage = new int[BlockMessage.values().length];
    /**
     * This field and the next are blank finals. Each is assigned exactly once in the static block,
     * and its array must be created there before any of its entries are written.
     */
    public static final int[] $SwitchMap$cn$soul$android$renroro$bean$MicroSwitchState;
    public static final int[] $SwitchMap$cn$soul$android$renroro$bean$MicroState;

    static {
        $SwitchMap$cn$soul$android$renroro$party$block$BlockMessage[BlockMessage.MSG_UPDATE_SEAT_LIST.ordinal()] = 1;
        $SwitchMap$cn$soul$android$renroro$party$block$BlockMessage[BlockMessage.MSG_UPDATE_CURRENT_USER_SEAT.ordinal()] = 2;
        $SwitchMap$cn$soul$android$renroro$party$block$BlockMessage[BlockMessage.MSG_UPDATE_CURRENT_USER_MIC.ordinal()] = 3;
        $SwitchMap$cn$soul$android$renroro$bean$MicroSwitchState = new int[MicroSwitchState.values().length];
        $SwitchMap$cn$soul$android$renroro$bean$MicroSwitchState[MicroSwitchState.CLOSED.ordinal()] = 1;
        $SwitchMap$cn$soul$android$renroro$bean$MicroSwitchState[MicroSwitchState.OPENED.ordinal()] = 2;
        $SwitchMap$cn$soul$android$renroro$bean$MicroState = new int[MicroState.values().length];
        $SwitchMap$cn$soul$android$renroro$bean$MicroState[MicroState.SEAT_DOWN.ordinal()] = 1;
        $SwitchMap$cn$soul$android$renroro$bean$MicroState[MicroState.SEAT_UP.ordinal()] = 2;
        $SwitchMap$cn$soul$android$renroro$bean$MicroState[MicroState.SEAT_BAN.ordinal()] = 3;
    }
}
