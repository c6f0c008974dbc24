/*
 * Two ordinal-to-case tables: SEAT_DOWN, SEAT_UP and SEAT_BAN map to 1 to 3, and CLOSED and OPENED
 * map to 1 and 2. Unset slots stay 0, which a switch using the table routes to default.
 */
package app.party.switchmap.micro;

import cn.cynevel.android.renroro.bean.MicroState;
import cn.cynevel.android.renroro.bean.MicroSwitchState;

/**
 * Ordinal lookup tables for switches over micro states and micro switch states.
 */
public final class MicroSwitchMap {
    public static final int[] $SwitchMap$cn$soul$android$renroro$bean$MicroState = new int[MicroState.values().length];
    public static final int[] $SwitchMap$cn$soul$android$renroro$bean$MicroSwitchState;

    static {
        $SwitchMap$cn$soul$android$renroro$bean$MicroState[MicroState.SEAT_DOWN.ordinal()] = 1;
        $SwitchMap$cn$soul$android$renroro$bean$MicroState[MicroState.SEAT_UP.ordinal()] = 2;
        $SwitchMap$cn$soul$android$renroro$bean$MicroState[MicroState.SEAT_BAN.ordinal()] = 3;
        // The blank final is created in the static block before its entries are written. Its size
        // follows MicroSwitchState.values().length.
        $SwitchMap$cn$soul$android$renroro$bean$MicroSwitchState = new int[MicroSwitchState.values().length];
        $SwitchMap$cn$soul$android$renroro$bean$MicroSwitchState[MicroSwitchState.CLOSED.ordinal()] = 1;
        $SwitchMap$cn$soul$android$renroro$bean$MicroSwitchState[MicroSwitchState.OPENED.ordinal()] = 2;
    }
}
