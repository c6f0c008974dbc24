package com.cynevel.android.business.page.exposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.business.R;
import com.cynevel.android.planet.exposure.ExposureView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.planet.PlanetAppLike;
import app.planet.exposure.ExposurePurchaseManager;
import app.service.registry.ServiceRegistry;
import stub.server.parts.PayHandler;
import stub.server.parts.PlanetHandler;
import testing.BackEndTest;

/** The planet's boost button opens the boost's pay panel at the price of the boost on sale; too few coins open the top-up and buy nothing. */
@Config(application = BackEndTest.App.class)
public class PlanetExposurePayDialogTest extends BackEndTest {
    private static final String BUSINESS = "i.x.a.business.BusinessApplicationLike";

    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(BUSINESS);
        ServiceRegistry.unloadApplicationLike(PlanetAppLike.class.getName());
        ExposurePurchaseManager.reset();
    }

    @Test
    public void theBoostButtonOpensThePayPanelAndTooFewCoinsBuyNoBoost() throws Exception {
        initNetwork();
        PlanetHandler planet = server.handler("Planet");
        planet.exposureItem = "boost";
        PayHandler pay = server.handler("Pay");
        pay.coins = 10;
        pay.bills.clear();
        pay.commodities.clear();
        pay.commodities.add(Map.of("id", "5", "itemIdentity", "boost", "itemPriceModel", Map.of("payPrice", "30", "originPrice", "60")));
        ServiceRegistry.loadApplicationLike(BUSINESS);
        ServiceRegistry.loadApplicationLike(PlanetAppLike.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        ExposureView boost = new ExposureView(activity);
        activity.setContentView(boost);

        boost.performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("PlanetExposurePayDialog") != null);
        Fragment panel = activity.getSupportFragmentManager().findFragmentByTag("PlanetExposurePayDialog");
        await(() -> panel.getView() != null && "30".contentEquals(((TextView) panel.requireView().findViewById(R.id.tvPayPresent)).getText()));
        assertEquals("30", ((TextView) panel.requireView().findViewById(R.id.tvPayPresent)).getText().toString());

        panel.requireView().findViewById(R.id.llPayAmount).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.glCoins) != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.glCoins));
        assertEquals(10, pay.coins);
        assertEquals(0, pay.bills.size());
    }
}
