package com.cynevel.android.square.page.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.square.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import app.service.registry.ServiceRegistry;
import app.service.square.SquareServiceProvider;
import app.square.SquareApplicationLike;
import app.util.PreferenceUtils;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RuleDialogTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(SquareApplicationLike.class.getName());
    }

    /** The gift rule, shown through the square service: ticking "don't show again" and OK keeps the choice and reports the close. */
    @Test
    public void tickingDontShowAgainAndOkStoresTheChoiceAndReportsTheDismiss() {
        ServiceRegistry.loadApplicationLike(SquareApplicationLike.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger dismissed = new AtomicInteger();

        SquareServiceProvider.getSquareService().showGiftRuleDialog(activity.getSupportFragmentManager(), (ok, message) -> dismissed.incrementAndGet());
        shadowOf(Looper.getMainLooper()).idle();
        RuleDialog dialog = (RuleDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        ((CheckBox) dialog.requireView().findViewById(R.id.checkBox)).setChecked(true);
        dialog.requireView().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PreferenceUtils.getBooleanByResIdOrDefault(R.string.sp_show_post_gift_rule, true));
        assertEquals(1, dismissed.get());
    }

    /** The rule, shown when the page is recreated (as on a rotation), comes back with the page. */
    @Test
    public void theRuleComesBackWhenItsPageIsRecreated() {
        ServiceRegistry.loadApplicationLike(SquareApplicationLike.class.getName());
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        SquareServiceProvider.getSquareService().showGiftRuleDialog(page.get().getSupportFragmentManager(), (ok, message) -> { });
        shadowOf(Looper.getMainLooper()).idle();

        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.get().getSupportFragmentManager().findFragmentByTag("") instanceof RuleDialog);
    }
}
