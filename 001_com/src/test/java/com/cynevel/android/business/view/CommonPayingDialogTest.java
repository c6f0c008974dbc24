package com.cynevel.android.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cynevel.android.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import testing.BackEndTest;

/** The paying dialog stays locked while the payment runs; a failed payment shows the failure and may be closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class CommonPayingDialogTest {
    @Test
    public void aFailedPaymentShowsTheFailureAndUnlocksTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Function1<? super Boolean, Unit>> payments = new ArrayList<>();
        CommonPayingDialog.Companion.show3(activity, done -> {
            payments.add(done);
            return Unit.INSTANCE;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.tvPayingMessage);
        View close = dialog.findViewById(R.id.ivPayingCancel);
        assertEquals(activity.getString(R.string.business_soul_emoji_paying_processing), message.getText().toString());
        assertEquals(View.GONE, close.getVisibility());

        payments.get(0).invoke(false);
        assertEquals(activity.getString(R.string.business_soul_emoji_paying_failed), message.getText().toString());
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPaymentThatFailsAtOnceShowsTheFailureAndTheCloseButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonPayingDialog.Companion.show3(activity, done -> done.invoke(false));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.business_soul_emoji_paying_failed),
                ((TextView) dialog.findViewById(R.id.tvPayingMessage)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ivPayingCancel).getVisibility());
    }
}
