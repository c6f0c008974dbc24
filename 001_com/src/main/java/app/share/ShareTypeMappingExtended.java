/*
 * Two lookup tables, indexed by enum ordinal, that turn share types and share channels into small
 * consecutive case numbers. Each table is sized to its enum's value count, so any constant not
 * listed keeps 0, a number no listed constant uses. Ten share types are numbered 1 to 10 in
 * listing order, so TAG gets 3. The channel table numbers a single channel as 1 and leaves every
 * other channel at 0.
 */
package app.share;

import com.cynevel.android.entity.share.SoulShareChannel;
import com.cynevel.android.entity.share.SoulShareType;

final public class ShareTypeMappingExtended {
    public static final int[] $SwitchMap$com$soul$android$entity$share$SoulShareType = new int[SoulShareType.values().length];
    public static final int[] $SwitchMap$com$soul$android$entity$share$SoulShareChannel;

    static {
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.POST.ordinal()] = 1;
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.POST_IMAGE.ordinal()] = 2;
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.TAG.ordinal()] = 3;
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.APP.ordinal()] = 4;
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.AVATAR.ordinal()] = 5;
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.H5_IMAGE.ordinal()] = 6;
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.H5_LINK.ordinal()] = 7;
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.TEST.ordinal()] = 8;
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.SOUL_VIRTUAL_PARTY_INVITE.ordinal()] = 9;
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.SOUL_VIRTUAL_PARTY_MORE.ordinal()] = 10;
        // Assigned here after the type table because the field is final and has no initializer.
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel = new int[SoulShareChannel.values().length];
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel[SoulShareChannel.LINE.ordinal()] = 1;
    }
}
