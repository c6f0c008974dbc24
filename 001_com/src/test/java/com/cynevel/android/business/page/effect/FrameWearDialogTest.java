package com.cynevel.android.business.page.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cynevel.android.business.R;
import com.cynevel.android.entity.business.GiftSource;
import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.entity.user.User;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.avatar.DataCenter;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import testing.BackEndTest;

/** The frame dialog on a user who wears a frame: its wear button opens the gift panel's frame page for the signed-in user. */
public class FrameWearDialogTest extends BackEndTest {
    @Test
    public void wearingTheFrameOpensTheFramePageForTheSignedInUser() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        Mine mine = new Mine();
        mine.userId = "u1";
        DataCenter.onLogin(mine);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        User user = new User();
        user.userId = "u2";
        user.garlandUrl = "https://frames/1.png";
        FrameWearDialog.Companion.show(activity, user, GiftSource.OTHER_HOME);
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("FrameWearDialog").requireView();

        assertTrue(dialog.findViewById(R.id.tv_frame_left).isShown());
        TextView wear = dialog.findViewById(R.id.tv_frame_right);
        assertEquals(activity.getString(R.string.send_frame_popup_send_to_self_button), wear.getText().toString());
        wear.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FrameWearDialog"));
        Fragment panel = activity.getSupportFragmentManager().findFragmentByTag("SoulGiftDialog");
        assertEquals("u1", panel.requireArguments().getString("GIFT_CHAT_ID_KEY"));
        assertEquals(1, ((ViewPager) panel.requireView().findViewById(R.id.viewPager)).getCurrentItem());
    }
}
