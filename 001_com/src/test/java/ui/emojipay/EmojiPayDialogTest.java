package ui.emojipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cynevel.android.business.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.expression.ExpressionAppLike;
import app.service.business.BusinessServiceProvider;
import app.service.expression.ExpressionServiceProvider;
import app.service.registry.ServiceRegistry;
import i.x.a.business.BusinessApplicationLike;
import stub.server.parts.CoreHandler;
import stub.server.parts.PayHandler;
import testing.BackEndTest;

/** Buying the emoji set: the panel that the business service opens shows the set's price, and paying spends it from the coin wallet. */
public class EmojiPayDialogTest extends BackEndTest {
    /** Opens the purchase panel for a set priced 30 with the given coins, once the price shows. */
    private EmojiPayDialog openPanel(PayHandler pay, int coins) throws Exception {
        initNetwork();
        CoreHandler core = server.handler("Core");
        core.emojiSetIdentity = "emoji-set";
        pay.coins = coins;
        pay.commodities.clear();
        pay.commodities.add(Map.of("id", "9", "itemIdentity", "emoji-set", "itemPriceModel", Map.of("payPrice", "30", "originPrice", "60")));
        ServiceRegistry.loadApplicationLike(ExpressionAppLike.class.getName());
        ServiceRegistry.loadApplicationLike(BusinessApplicationLike.class.getName());
        List<Boolean> loaded = new ArrayList<>();
        ExpressionServiceProvider.getExpressionService().loadSoulEmojiConfig((success, message) -> loaded.add(success));
        await(() -> !loaded.isEmpty());

        // the stand-in on this machine answers the price at once: here before the panel's first frame
        CountDownLatch answered = new CountDownLatch(1);
        server.on("GET", "pay/commodity/single", call -> {
            answered.countDown();
            return Map.of("itemPriceModel", pay.commodities.get(0).get("itemPriceModel"));
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment panel, View view, Bundle state) {
                try {
                    answered.await(5, TimeUnit.SECONDS);
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }, false);

        BusinessServiceProvider.getBusinessService().showSoulEmojiPayDialog(activity.getSupportFragmentManager(), "CHAT");
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SoulEmojiPayDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("SoulEmojiPayDialog").isVisible());
        EmojiPayDialog dialog = (EmojiPayDialog) activity.getSupportFragmentManager().findFragmentByTag("SoulEmojiPayDialog");
        TextView price = dialog.requireView().findViewById(R.id.tvPayPresent);
        await(() -> "30".contentEquals(price.getText()));
        assertEquals("30", price.getText().toString());
        return dialog;
    }

    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(ExpressionAppLike.class.getName());
        ServiceRegistry.unloadApplicationLike(BusinessApplicationLike.class.getName());
    }

    @Test
    public void payingForTheEmojiSetSpendsItsPrice() throws Exception {
        PayHandler pay = server.handler("Pay");
        EmojiPayDialog dialog = openPanel(pay, 100);

        dialog.requireView().findViewById(R.id.rlPayAmount).performClick();
        await(() -> pay.coins != 100);
        assertEquals(70, pay.coins);
        Dialog paying = ShadowDialog.getLatestDialog();
        await(() -> ((TextView) paying.findViewById(R.id.tvFlagMessage)).getText().length() != 0
                && !((TextView) paying.findViewById(R.id.tvFlagMessage)).getText().toString().startsWith("Buying"));
        assertEquals("Emoji set bought", ((TextView) paying.findViewById(R.id.tvFlagMessage)).getText().toString());
    }

    @Test
    public void tooFewCoinsOpenTheTopUpInsteadOfPaying() throws Exception {
        PayHandler pay = server.handler("Pay");
        EmojiPayDialog dialog = openPanel(pay, 10);

        dialog.requireView().findViewById(R.id.rlPayAmount).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.glCoins) != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.glCoins));
        assertEquals(10, pay.coins);
    }
}
