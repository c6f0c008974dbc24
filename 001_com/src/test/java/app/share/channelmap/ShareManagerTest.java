package app.share.channelmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.cynevel.android.entity.share.SoulShareChannel;
import com.cynevel.android.share.bean.SoulShareLinkContentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.api.ResponseCodeVerifier;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.lib.basic.app.MartianApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = ShareManagerTest.App.class, instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class ShareManagerTest {

    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    private static void install(String packageName) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, info);
    }

    @Test
    public void aLinkGoesToTheChosenAppOnlyWhenItIsInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        SoulShareLinkContentInfo link = new SoulShareLinkContentInfo(activity);
        link.setSoulShareLink("Have a look https://w3.share.example/post/7");

        ShareManager.INSTANCE.shareLink(SoulShareChannel.WHATSAPP, link);
        assertNull(shadow.getNextStartedActivityForResult());

        install("com.whatsapp");
        ShareManager.INSTANCE.shareLink(SoulShareChannel.WHATSAPP, link);
        ShadowActivity.IntentForResult sent = shadow.getNextStartedActivityForResult();
        assertEquals("com.whatsapp", sent.intent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.intent.getAction());
        assertEquals("Have a look https://w3.share.example/post/7", sent.intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(ShareManager.SHARE_REQUEST_CODE, sent.requestCode);
    }

    @Test
    public void moreOpensTheSystemChooserWithTheLink() {
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", new ResponseCodeVerifier());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SoulShareLinkContentInfo link = new SoulShareLinkContentInfo(activity);
        link.setSoulShareLink("https://w3.share.example/post/8");

        ShareManager.INSTANCE.shareLink(SoulShareChannel.More, link);

        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, sent.intent.getAction());
        Intent inner = sent.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://w3.share.example/post/8", inner.getStringExtra(Intent.EXTRA_TEXT));
    }
}
