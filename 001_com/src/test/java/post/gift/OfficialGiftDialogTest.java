package post.gift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.business.R;
import com.cynevel.android.business.bean.gift.OfficialGift;
import com.cynevel.android.business.page.present.gift.SoulGiftDialog;
import com.cynevel.android.entity.business.GiftSource;
import com.cynevel.android.entity.user.User;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import skin.support.SkinCompatManager;
import stub.server.parts.PayHandler;
import testing.BackEndTest;

/** A wreath sent from the user gift panel that bundles gifts: once its effect has played, the gifts it put in the pocket are listed. */
@Config(application = BackEndTest.App.class)
public class OfficialGiftDialogTest extends BackEndTest {
    @After
    public void dropSkins() throws Exception {
        // the skin manager is process-wide: take back the one this test started
        Field skins = SkinCompatManager.class.getDeclaredField("instance");
        skins.setAccessible(true);
        skins.set(null, null);
    }

    @Test
    public void theGiftsThatAWreathBundlesAreListedAfterItsEffect() throws Exception {
        // the app's start sets up skins, which the wreath's animation view reads
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        PayHandler pay = server.handler("Pay");
        pay.coins = 100;
        pay.pocket.clear();
        pay.commodities.clear();
        pay.commodities.add(Map.of("itemIdentity", "wreath", "itemName", "Rose wreath", "type", 800, "itemPriceModel", Map.of("payPrice", 30),
                "giftItemList", List.of(Map.of("itemIdentity", "rose", "itemName", "Rose", "count", 2))));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        FragmentManager fragments = activity.getSupportFragmentManager();
        User user = new User();
        user.userId = "u2";
        SoulGiftDialog.Companion.show(fragments, user, "u2", GiftSource.CHAT, 1, null);
        shadowOf(Looper.getMainLooper()).idle();
        View panel = fragments.findFragmentByTag("SoulGiftDialog").requireView();
        RecyclerView wreaths = panel.findViewById(R.id.rvWreath);
        await(() -> wreaths.getChildCount() > 0);

        panel.findViewById(R.id.tvSend).performClick();
        await(() -> pay.coins != 100);
        OfficialGiftDialog[] shown = new OfficialGiftDialog[1];
        for (int i = 0; i < 100 && shown[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Fragment fragment : fragments.getFragments()) {
                if (fragment instanceof OfficialGiftDialog) {
                    shown[0] = (OfficialGiftDialog) fragment;
                }
            }
        }
        RecyclerView gifts = shown[0].requireView().findViewById(R.id.extraList);
        await(() -> gifts.getChildCount() == 1);
        assertEquals("×2", ((TextView) gifts.getChildAt(0).findViewById(R.id.count)).getText().toString());
        assertEquals(70, pay.coins);
        assertEquals("rose", pay.pocket.get(0).get("itemIdentity"));
    }

    @Test
    public void theListedGiftsStayWhenThePageIsMadeAgain() {
        OfficialGift rose = new OfficialGift();
        rose.itemIdentity = "rose";
        rose.itemName = "Rose";
        rose.count = 2;
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        OfficialGiftDialog.Companion.show(List.of(rose), page.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        // as on a rotation: the framework makes the page and its dialog again
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = page.get().getSupportFragmentManager().findFragmentByTag("");
        RecyclerView gifts = dialog.requireView().findViewById(R.id.extraList);
        assertEquals(1, gifts.getAdapter().getItemCount());
    }
}
