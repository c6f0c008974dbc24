package com.cynevel.android.user.page.avatar.face;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.lib.basic.utils.log.SOLogUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynevel.android.user.R;
import com.cynevel.component.componentlib.router.ARouterHelper;

import app.service.registry.ServiceRegistry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.parts.CoreHandler;
import stub.server.parts.PayHandler;
import testing.BackEndTest;

@Config(application = BackEndTest.App.class)
public class GiveSpecialFaceActivityTest extends BackEndTest {
    private static final String BUSINESS = "i.x.a.business.BusinessApplicationLike";

    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(BUSINESS);
    }

    /** The page opens from its route with the face, lists the followed users and sends the face to the one chosen, for coins. */
    @Test
    public void theFaceGoesToTheChosenFriendForItsPrice() throws Exception {
        initNetwork();
        CoreHandler core = server.handler("Core");
        core.follows().add("8");
        addAccount(8, "moon walker");
        PayHandler pay = server.handler("Pay");
        Map<String, Object> face = new LinkedHashMap<>();
        face.put("itemIdentity", "face1");
        face.put("itemPriceModel", Collections.singletonMap("payPrice", 30));
        pay.commodities.add(face);
        pay.coins = 100;

        SOLogUtil.INSTANCE.init("test", false);
        // The app's start loads the business module, which gives the gift service the dialog asks for.
        ServiceRegistry.loadApplicationLike(BUSINESS);
        ARouterHelper.INSTANCE.initRouter(RuntimeEnvironment.getApplication(), false, () -> true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/user/specialFace").withString("itemIdentity", "face1").navigation(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        GiveSpecialFaceActivity page = Robolectric.buildActivity(GiveSpecialFaceActivity.class, intent).setup().visible().get();
        RecyclerView[] friends = new RecyclerView[1];
        await(() -> {
            friends[0] = page.findViewById(R.id.rv_friends_face);
            return friends[0] != null && friends[0].getChildCount() == 1;
        });
        friends[0].getChildAt(0).findViewById(R.id.tv_face_give).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("GiveSpecialFaceDialog");
        confirm.requireView().findViewById(R.id.tv_give_confirm).performClick();
        await(() -> pay.coins == 70);
        assertEquals("gift face1", pay.bills.get(0).get("consumerType"));
    }
}
