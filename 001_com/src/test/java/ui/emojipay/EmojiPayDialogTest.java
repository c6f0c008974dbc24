package ui.emojipay;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.business.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.expression.ExpressionAppLike;
import app.service.expression.ExpressionServiceProvider;
import app.service.registry.ServiceRegistry;
import stub.server.parts.CoreHandler;
import stub.server.parts.PayHandler;
import testing.BackEndTest;

/** Buying the emoji set: the panel shows the set's price, and paying spends it from the coin wallet. */
public class EmojiPayDialogTest extends BackEndTest {
    @Test
    public void payingForTheEmojiSetSpendsItsPrice() throws Exception {
        initNetwork();
        CoreHandler core = server.handler("Core");
        core.emojiSetIdentity = "emoji-set";
        PayHandler pay = server.handler("Pay");
        pay.coins = 100;
        pay.commodities.add(Map.of("id", "9", "itemIdentity", "emoji-set", "itemPriceModel", Map.of("payPrice", "30", "originPrice", "60")));
        ServiceRegistry.loadApplicationLike(ExpressionAppLike.class.getName());
        List<Boolean> loaded = new ArrayList<>();
        ExpressionServiceProvider.getExpressionService().loadSoulEmojiConfig((success, message) -> loaded.add(success));
        await(() -> !loaded.isEmpty());

        // the price answers once the panel shows, as over a real network
        CountDownLatch shown = new CountDownLatch(1);
        server.on("GET", "pay/commodity/single", call -> {
            shown.await(5, TimeUnit.SECONDS);
            return Map.of("itemPriceModel", pay.commodities.get(0).get("itemPriceModel"));
        });

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EmojiPayDialog.Companion.show(activity.getSupportFragmentManager(), "CHAT");
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SoulEmojiPayDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("SoulEmojiPayDialog").isVisible());
        EmojiPayDialog dialog = (EmojiPayDialog) activity.getSupportFragmentManager().findFragmentByTag("SoulEmojiPayDialog");
        shown.countDown();
        TextView price = dialog.requireView().findViewById(R.id.tvPayPresent);
        await(() -> "30".contentEquals(price.getText()));
        assertEquals("30", price.getText().toString());

        dialog.requireView().findViewById(R.id.rlPayAmount).performClick();
        await(() -> pay.coins != 100);
        assertEquals(70, pay.coins);
        Dialog paying = ShadowDialog.getLatestDialog();
        await(() -> ((TextView) paying.findViewById(R.id.tvFlagMessage)).getText().length() != 0
                && !((TextView) paying.findViewById(R.id.tvFlagMessage)).getText().toString().startsWith("Buying"));
        assertEquals("Emoji set bought", ((TextView) paying.findViewById(R.id.tvFlagMessage)).getText().toString());
        ServiceRegistry.unloadApplicationLike(ExpressionAppLike.class.getName());
    }
}
