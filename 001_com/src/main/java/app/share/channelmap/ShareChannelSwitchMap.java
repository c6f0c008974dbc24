/*
 * Holds a lookup table that turns each SoulShareChannel constant into a small case number, indexed
 * by the constant's ordinal, so a switch can branch on share channels.
 */
package app.share.channelmap;

import com.cynevel.android.entity.share.SoulShareChannel;

public final class ShareChannelSwitchMap {
    /**
     * Sized to the enum's constant count; channels not set in the static block keep 0, while the
     * seven listed ones get 1 through 7 in the order shown.
     */
    public static final int[] $SwitchMap$com$soul$android$entity$share$SoulShareChannel = new int[SoulShareChannel.values().length];

    static {
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel[SoulShareChannel.Facebook.ordinal()] = 1;
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel[SoulShareChannel.Twitter.ordinal()] = 2;
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel[SoulShareChannel.LINE.ordinal()] = 3;
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel[SoulShareChannel.WHATSAPP.ordinal()] = 4;
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel[SoulShareChannel.More.ordinal()] = 5;
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel[SoulShareChannel.Souler.ordinal()] = 6;
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel[SoulShareChannel.Explore.ordinal()] = 7;
    }
}
