package app.planet.exposure;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.middleware.demand.chat.notice.NoticeConfigType;
import com.cynevel.android.middleware.demand.chat.notice.NoticeHelper;
import com.cynevel.android.planet.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.avatar.DataCenter;
import app.planet.PlanetAppLike;
import app.service.registry.ServiceRegistry;
import testing.BackEndTest;

public class FinishExposureDialogTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(PlanetAppLike.class.getName());
        DataCenter.INSTANCE.logout();
    }

    /** An ended boost, queued as a notice for the signed-in user, shows the banner with how many people saw them. */
    @Test
    public void anEndedBoostShowsHowManyPeopleSawTheUser() throws Exception {
        ServiceRegistry.loadApplicationLike(PlanetAppLike.class.getName());
        Mine mine = new Mine();
        mine.userId = "31";
        mine.token = "token-31";
        DataCenter.onLogin(mine);
        Robolectric.buildActivity(Activity.class).setup();

        NoticeHelper.addNotice(NoticeConfigType.PLANET_EXPOSURE, Map.of("exposureTimes", "37"));
        await(() -> ShadowDialog.getLatestDialog() instanceof FinishExposureDialog);
        Dialog banner = ShadowDialog.getLatestDialog();
        TextView subTitle = banner.findViewById(R.id.tvSubTitle);
        assertEquals(String.format(banner.getContext().getString(R.string.planet_finish_exposure_sub_title), 37),
                subTitle.getText().toString());
    }
}
