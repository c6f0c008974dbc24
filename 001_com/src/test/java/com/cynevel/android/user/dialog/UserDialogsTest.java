package com.cynevel.android.user.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.user.bean.UserAvatar;
import com.cynevel.android.user.bean.UserAvatarExtra;
import com.cynevel.android.user.page.avatar.AvatarHistoryActivity;
import com.cynevel.android.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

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

    /** The bind-phone reminder marks its 200 and hands "try now" to its caller. */
    @Test
    public void theBindPhoneReminderHandsTryNowToTheCaller() {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        boolean[] confirmed = {false};
        new BindPhoneRemindDialog(() -> confirmed[0] = true).show(activity.getSupportFragmentManager(), "phone");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("phone");

        Spanned content = (Spanned) ((TextView) dialog.getDialog().findViewById(R.id.tvContent)).getText();
        StyleSpan[] marked = content.getSpans(0, content.length(), StyleSpan.class);
        assertEquals("200", content.subSequence(content.getSpanStart(marked[0]), content.getSpanEnd(marked[0])).toString());
        dialog.getDialog().findViewById(R.id.tvTryNow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("phone"));
    }

    /** The avatar menu shows its history entry for a user with avatars, and that entry opens the history with them. */
    @Test
    public void theAvatarMenuOpensTheHistory() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserAvatarExtra extra = new UserAvatarExtra();
        extra.avatarModelList = Collections.singletonList(new UserAvatar());
        PinchFaceDialog.Companion.show(activity, extra, new User());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PinchFaceDialog");

        dialog.requireView().findViewById(R.id.tv_pinch_history).performClick();
        Intent history = nextStarted();
        assertEquals(AvatarHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(extra.avatarModelList.size(), ((UserAvatarExtra) history.getSerializableExtra(AvatarHistoryActivity.KEY_EXTRA)).avatarModelList.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PinchFaceDialog"));
    }

    /** The custom-avatar guide shows once a version and closes on cancel. */
    @Test
    public void theAvatarGuideShowsOnceAVersion() {
        Mine mine = new Mine();
        mine.userId = "7";
        DataCenter.onLogin(mine);
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        AvatarGuideDialog.Companion.showWithCheck(activity);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof AvatarGuideDialog && guide.isShowing());
        guide.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!guide.isShowing());

        AvatarGuideDialog.Companion.showWithCheck(activity);
        assertTrue(ShadowDialog.getLatestDialog() == guide);
    }

    /** The address guide hands its location button to the caller and closes; its close icon only closes. */
    @Test
    public void theIntroduceGuideOpensThePersonalInfoThroughItsCaller() {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        boolean[] opened = {false};
        IntroduceGuideDialog.Companion.show(activity, () -> opened[0] = true);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof IntroduceGuideDialog && guide.isShowing());
        guide.findViewById(R.id.tvUpdateLocation).performClick();
        assertTrue(opened[0] && !guide.isShowing());

        opened[0] = false;
        IntroduceGuideDialog.Companion.show(activity, () -> opened[0] = true);
        guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.imgUpdateClose).performClick();
        assertTrue(!opened[0] && !guide.isShowing());
    }

    /** The certification notice closes on its acknowledge label. */
    @Test
    public void theCertificationNoticeClosesWhenAcknowledged() {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        UserCertificationDialog.Companion.show(activity);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof UserCertificationDialog && notice.isShowing());
        notice.findViewById(R.id.tvCertificationKnew).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!notice.isShowing());
    }
}
