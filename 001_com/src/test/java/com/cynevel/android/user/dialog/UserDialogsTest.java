package com.cynevel.android.user.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.avatar.DataCenter;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import testing.BackEndTest;

public class UserDialogsTest extends BackEndTest {
    /** The forgotten-password dialog hands the chosen channel to its caller and closes. */
    @Test
    public void theChosenVerifyChannelReachesTheCaller() {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        Boolean[] phone = {null};
        new ForgetPwdChooseChannelDialog(usePhone -> phone[0] = usePhone).show(activity.getSupportFragmentManager(), "channel");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("channel");

        dialog.getDialog().findViewById(R.id.tvEmail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, phone[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("channel"));
    }

    /** The bind-email reminder shows once a version, the coins marked, and closes. */
    @Test
    public void theBindEmailReminderShowsOnceAVersion() {
        Mine mine = new Mine();
        mine.userId = "7";
        DataCenter.onLogin(mine);
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        BindEmailDialog.Companion.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BindEmailDialog");

        Spanned subTitle = (Spanned) ((TextView) dialog.getDialog().findViewById(R.id.subTitle)).getText();
        ForegroundColorSpan[] coins = subTitle.getSpans(0, subTitle.length(), ForegroundColorSpan.class);
        assertEquals("200 coins", subTitle.subSequence(subTitle.getSpanStart(coins[0]), subTitle.getSpanEnd(coins[0])).toString());
        dialog.getDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BindEmailDialog"));

        BindEmailDialog.Companion.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("BindEmailDialog") == null);
    }
}
