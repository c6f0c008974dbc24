package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.cynevel.android.entity.share.ShareRequest;
import com.cynevel.android.entity.share.SoulShareChannel;
import com.cynevel.android.entity.share.SoulShareType;
import com.cynevel.android.share.R;
import com.cynevel.android.share.ShareBoard;
import com.cynevel.component.componentlib.service.share.ShareService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import app.service.share.ShareServiceProvider;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.lib.basic.app.MartianApp;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ShareServiceImplTest.App.class)
public class ShareServiceImplTest {

    public static class App extends MartianApp {
        @Override
        public void initApp() {
            // toasts read the network SDK's context, as after the app's start
            SoulNetworkSDK.getInstance().init(this, 0, false, "host", "channel", "", "agent", "key", null);
        }
    }

    @Test
    public void aShareWithoutAChannelShowsTheBoardAndTheChosenChannelIsCheckedBeforeSharing() {
        new ShareApplicationLike().onCreate();
        ShareService service = ShareServiceProvider.getShareService();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> param = new HashMap<>();
        param.put("postId", 7L);
        param.put("authorId", 3L);
        ShareRequest request = new ShareRequest(SoulShareType.POST, null, param);

        service.sharePost(activity, request);

        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board instanceof ShareBoard);
        assertTrue(board.isShowing());
        // the post board offers no square channel: it takes pictures only
        assertEquals(android.view.View.GONE, board.findViewById(R.id.share_explore).getVisibility());

        board.findViewById(R.id.share_facebook).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(board.isShowing());
        assertEquals(SoulShareChannel.Facebook, request.getShareMedia());
        assertEquals(R.id.share_facebook, request.getShareClickId());
        // the Facebook app is not installed here: nothing is shared
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** A shared link goes to the chosen channel: "more" hands it to the system's share sheet. */
    @Test
    public void aSharedLinkGoesToTheChosenChannel() {
        new ShareApplicationLike().onCreate();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ShareServiceProvider.getShareService().shareLink(activity, "https://example.invalid/page");
        ShadowDialog.getLatestDialog().findViewById(R.id.share_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.invalid/page", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
