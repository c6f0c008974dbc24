/*
 * Ordinal lookup tables of the same kind as the extended mapping, but with a smaller set. Five
 * share types are numbered 1 to 5 in listing order, so AVATAR gets 3, and four channels are
 * numbered 1 to 4; unlisted constants stay 0. The same constant can get a different number here
 * than in the extended class, so the two tables aren't interchangeable.
 */
package app.share;

import com.cynevel.android.entity.share.SoulShareChannel;
import com.cynevel.android.entity.share.SoulShareType;

final public class ShareTypeMappingPrimary {
    public static final int[] $SwitchMap$com$soul$android$entity$share$SoulShareType = new int[SoulShareType.values().length];
    public static final int[] $SwitchMap$com$soul$android$entity$share$SoulShareChannel;

    static {
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.POST.ordinal()] = 1;
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.TAG.ordinal()] = 2;
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.AVATAR.ordinal()] = 3;
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.SOUL_VIRTUAL_PARTY_INVITE.ordinal()] = 4;
        $SwitchMap$com$soul$android$entity$share$SoulShareType[SoulShareType.SOUL_VIRTUAL_PARTY_MORE.ordinal()] = 5;
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel = new int[SoulShareChannel.values().length];
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel[SoulShareChannel.Facebook.ordinal()] = 1;
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel[SoulShareChannel.Twitter.ordinal()] = 2;
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel[SoulShareChannel.LINE.ordinal()] = 3;
        $SwitchMap$com$soul$android$entity$share$SoulShareChannel[SoulShareChannel.WHATSAPP.ordinal()] = 4;
    }
}
