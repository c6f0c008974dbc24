package com.cynevel.android.middleware.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.middleware.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.checkbox.MessageDialog;

import testing.BackEndTest;

/** The confirm dialogs show their texts and run the pressed button's callback, then close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class DialogUtilsTest {

    static class Heard extends DialogUtils.DialogCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void cancel() {
            calls.add("cancel");
        }

        @Override
        public void sure() {
            calls.add("sure");
        }
    }

    @Test
    public void eachButtonRunsItsCallbackAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Heard heard = new Heard();

        DialogUtils.showConfirmDialog(activity, "Leave?", "Cancel", "Leave", "Your draft is lost", heard);
        shadowOf(Looper.getMainLooper()).idle();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("Leave?", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Your draft is lost", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("Leave", ((TextView) dialog.findViewById(R.id.tvRight)).getText().toString());
        dialog.findViewById(R.id.tvRight).performClick();
        assertEquals("[sure]", heard.calls.toString());
        assertFalse(dialog.isShowing());

        DialogUtils.showConfirmDialog(activity, "Leave?", heard);
        dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tvContent).getVisibility());
        dialog.findViewById(R.id.tvLeft).performClick();
        assertEquals("[sure, cancel]", heard.calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aOneButtonDialogRunsItsListenerOnceWhenPressed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();

        DialogUtils.showDialogWithListener(activity, "Saved", "OK", () -> calls.add("ok"));
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tvLeft).getVisibility());
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.tvRight)).getText().toString());
        dialog.findViewById(R.id.tvRight).performClick();
        assertEquals("[ok]", calls.toString());
        assertTrue(!dialog.isShowing());
    }
}
