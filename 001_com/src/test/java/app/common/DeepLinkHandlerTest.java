package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.login.page.phone.LoginActivity;
import com.cynevel.android.planet.R;
import com.cynevel.android.planet.measure.MeasurePageActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.avatar.DataCenter;
import app.buildconfig.login.LoginApplicationLike;
import app.h5.H5ApplicationLike;
import app.planet.PlanetAppLike;
import app.service.registry.ServiceRegistry;
import testing.BackEndTest;

public class DeepLinkHandlerTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(PlanetAppLike.class.getName());
        ServiceRegistry.unloadApplicationLike(H5ApplicationLike.class.getName());
        ServiceRegistry.unloadApplicationLike(LoginApplicationLike.class.getName());
        DataCenter.INSTANCE.logout();
    }

    /** A signed-in user's /interest link opens the measure page, which shows the test and its result as two H5 tabs. */
    @Test
    public void anInterestLinkOpensTheMeasurePage() {
        ServiceRegistry.loadApplicationLike(PlanetAppLike.class.getName());
        ServiceRegistry.loadApplicationLike(H5ApplicationLike.class.getName());
        Mine mine = new Mine();
        mine.userId = "12";
        mine.token = "token-12";
        DataCenter.onLogin(mine);
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://open/interest?params=%7B%7D"));
        assertTrue(DeepLinkHandler.handleDeepLink(link, main));

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MeasurePageActivity.class.getName(), opened.getComponent().getClassName());
        MeasurePageActivity page = Robolectric.buildActivity(MeasurePageActivity.class, opened).setup().get();
        ViewPager pager = page.findViewById(R.id.measureViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        TextView firstTab = ((com.google.android.material.tabs.TabLayout) page.findViewById(R.id.tabLayout))
                .getTabAt(0).getCustomView().findViewById(R.id.tvTab);
        assertEquals(page.getString(R.string.planet_soul_test), firstTab.getText().toString());
    }

    /** Signed out, a link is refused and the login page opens instead. */
    @Test
    public void aLinkWhileSignedOutOpensTheLoginPageInstead() {
        ServiceRegistry.loadApplicationLike(LoginApplicationLike.class.getName());
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://open/webview?params=%7B%7D"));
        assertFalse(DeepLinkHandler.handleDeepLink(link, main));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
    }
}
