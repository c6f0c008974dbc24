package com.cynevel.android.publish.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.publish.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.api.ResponseCodeVerifier;
import app.net.ApiFactory;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.lib.basic.app.MartianApp;
import stub.server.StubServer;
import stub.server.parts.PublishHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = NewTagActivityTest.App.class, instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class NewTagActivityTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiFactory.BASE_URL_PROPERTY);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A tag the server recommends, picked on the page and confirmed, goes back to the publish page. */
    @Test
    public void aRecommendedTagPickedAndConfirmedIsTheResult() throws Exception {
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", new ResponseCodeVerifier());
        PublishHandler publish = server.handler("Publish");
        publish.tags.add("travel");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTagActivity.class)
                .putExtra("source", NewTagActivity.LABEL_TAG_MODE).putExtra("type", "TEXT").putExtra("content", "");
        NewTagActivity activity = Robolectric.buildActivity(NewTagActivity.class, intent).setup().get();
        RecyclerView recommend = activity.tagFragment.recommendRecycler;
        await(() -> recommend.getAdapter().getItemCount() > 0 && recommend.getChildCount() > 0);

        recommend.getChildAt(0).performClick();
        await(() -> activity.tagFragment.getSelectedCount() > 0);
        activity.findViewById(R.id.tv_tag_add).performClick();

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Collections.singletonList("travel"), result.getStringArrayListExtra("tagsResModel"));
    }
}
