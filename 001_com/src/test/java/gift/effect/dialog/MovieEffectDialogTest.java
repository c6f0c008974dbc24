package gift.effect.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.cynevel.android.business.R;
import com.cynevel.android.entity.business.GiftEffect;
import com.cynevel.android.entity.business.IRoomGift;

import cn.talvafen.lib.basic.mvp.MartianActivity;
import i.x.a.business.BusinessServiceImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import cn.talvafen.lib.basic.app.MartianApp;
import skin.support.SkinCompatManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = MovieEffectDialogTest.App.class)
public class MovieEffectDialogTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
            SkinCompatManager.withoutActivity(this);
        }
    }

    @Test
    public void theGiftsMoviePlaysAndTheDialogClosesAtItsEnd() throws Exception {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        String url = "http://127.0.0.1/effects/rocket.mp4";
        // an effect fetched before: its copy in the effect cache
        File cached = new File(new File(activity.getCacheDir(), "effect"), Integer.toHexString(url.hashCode()) + "_" + Uri.parse(url).getLastPathSegment());
        assertTrue(cached.getParentFile().mkdirs() || cached.getParentFile().isDirectory());
        assertTrue(cached.createNewFile());
        GiftEffect effect = new GiftEffect();
        effect.commodityDynamicUrl = url;
        effect.commodityDynamicType = MovieEffectDialog.TYPE_SQUARE;

        // as a room hands on a gift's effect: the room's gift queue shows it
        effect.firstCategory = 920;
        IRoomGift roomGift = new BusinessServiceImpl().getRoomGift();
        roomGift.attachRoomActivity(activity);
        try {
            roomGift.offerGiftEffect(effect);
            ShadowVideoView video = null;
            Fragment dialog = null;
            for (int i = 0; i < 300 && (video == null || video.getVideoPath() == null); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                dialog = activity.getSupportFragmentManager().findFragmentByTag("MovieEffectDialog");
                video = dialog == null ? null : shadowOf((VideoView) dialog.requireView().findViewById(R.id.movieEffect));
            }
            assertEquals(cached.getAbsolutePath(), video.getVideoPath());

            video.getOnCompletionListener().onCompletion(null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("MovieEffectDialog"));
        } finally {
            roomGift.detachRoomActivity();
        }
    }

    @Test
    public void aFailedDownloadClosesTheDialog() throws Exception {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        GiftEffect effect = new GiftEffect();
        // no server answers there
        effect.commodityDynamicUrl = "http://127.0.0.1:1/effects/comet.mp4";
        effect.commodityDynamicType = MovieEffectDialog.TYPE_SQUARE;
        MovieEffectDialog.Companion.show(effect, null, activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MovieEffectDialog") != null);

        for (int i = 0; i < 300 && activity.getSupportFragmentManager().findFragmentByTag("MovieEffectDialog") != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("MovieEffectDialog"));
    }
}
