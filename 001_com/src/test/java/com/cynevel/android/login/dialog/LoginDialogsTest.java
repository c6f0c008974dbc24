package com.cynevel.android.login.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.cynevel.android.login.R;
import com.cynevel.android.login.util.BlockAccountTipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class LoginDialogsTest {

    @Test
    public void aVerifyIssueReasonReachesTheCallerAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] picked = {-1};
        VerifyErrorDialog dialog = new VerifyErrorDialog(activity, reason -> {
            picked[0] = reason;
            return Unit.INSTANCE;
        });
        dialog.show();

        dialog.findViewById(R.id.tvErrorApi).performClick();
        assertEquals(VerifyErrorDialog.ISSUE_API, picked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theBlockedAccountTipsUnderlineTheLinkAndOkCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BlockAccountTipsDialog.Companion.show(activity, "42");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TextView content = dialog.findViewById(R.id.tv_content_block_dialog_login);
        String text = content.getText().toString();
        Spanned spanned = (Spanned) content.getText();
        UnderlineSpan[] link = spanned.getSpans(0, text.length(), UnderlineSpan.class);
        assertEquals(1, link.length);
        assertEquals("See why", text.substring(spanned.getSpanStart(link[0]), spanned.getSpanEnd(link[0])));

        dialog.findViewById(R.id.tv_ok_block_dialog_login).performClick();
        assertFalse(dialog.isShowing());
    }
}
