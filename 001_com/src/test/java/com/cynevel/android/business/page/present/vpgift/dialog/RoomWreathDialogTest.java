package com.cynevel.android.business.page.present.vpgift.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynevel.android.business.R;
import com.cynevel.android.entity.business.GiftEffect;
import com.cynevel.android.entity.business.IRoomGift;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import cn.talvafen.lib.basic.mvp.MartianActivity;
import i.x.a.business.BusinessServiceImpl;
import skin.support.SkinCompatManager;
import testing.BackEndTest;

/** Wreaths given in a room show one at a time: the next waits until the shown one is closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RoomWreathDialogTest {
    private final IRoomGift roomGift = new BusinessServiceImpl().getRoomGift();

    @After
    public void detach() throws Exception {
        roomGift.detachRoomActivity();
        // the skin manager is process-wide: take back the one this test started
        Field skins = SkinCompatManager.class.getDeclaredField("instance");
        skins.setAccessible(true);
        skins.set(null, null);
    }

    private static GiftEffect wreath(String name) {
        GiftEffect effect = new GiftEffect();
        effect.firstCategory = 800;
        effect.itemName = name;
        effect.sender = "Ann";
        effect.senderID = "300";
        effect.receiver = "Bo";
        effect.receiverID = "400";
        return effect;
    }

    private static String shownWreath(Fragment dialog) {
        return ((TextView) dialog.requireView().findViewById(R.id.wreathName)).getText().toString();
    }

    @Test
    public void aSecondWreathShowsOnlyAfterTheFirstIsClosed() {
        // the app's start sets up skins, which the wreath's animation view reads
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        roomGift.attachRoomActivity(activity);
        roomGift.offerGiftEffect(wreath("Rose wreath"));
        roomGift.offerGiftEffect(wreath("Lily wreath"));
        shadowOf(Looper.getMainLooper()).idle();

        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment first = fragments.findFragmentByTag("WreathEffectDialog");
        assertEquals(1, fragments.getFragments().size());
        assertEquals("Rose wreath", shownWreath(first));

        first.requireView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment second = fragments.findFragmentByTag("WreathEffectDialog");
        assertNotSame(first, second);
        assertEquals("Lily wreath", shownWreath(second));
    }
}
