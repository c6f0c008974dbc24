package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.analytics.support.core.utils.AsyncUtils;
import cn.talvafen.android.lib.analyticsV2.SoulAnalyticsV2;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class EventTrackerTest {

    @Test
    public void clickCarriesItsParamsAndTheCurrentPage() throws Exception {
        SoulAnalyticsV2.initialize(RuntimeEnvironment.getApplication(), "app", "1.0", "1", "device", "test", false);
        List<JSONObject> records = new CopyOnWriteArrayList<>();
        CountDownLatch clicked = new CountDownLatch(1);
        SoulAnalyticsV2.getInstance().setOnEventStore(table -> {
            records.add(table.jsonData);
            if ("clk".equals(table.type)) {
                clicked.countDown();
            }
        });

        EventTracker.startPageOnly("Square");
        EventTracker.startPageOnly("Square");
        EventTracker.trackClickPairs("Square_Like", "postId", "7", "empty", "");
        assertTrue(clicked.await(5, TimeUnit.SECONDS));
        // the analytics tasks run one at a time: once this one runs, every record asked for has been made
        CountDownLatch drained = new CountDownLatch(1);
        AsyncUtils.runAsync(o -> drained.countDown());
        assertTrue(drained.await(5, TimeUnit.SECONDS));

        // the second start of the page that is already current is dropped
        assertEquals(2, records.size());
        JSONObject click = "clk".equals(records.get(0).getString("typ")) ? records.get(0) : records.get(1);
        assertEquals("Square_Like", click.getString("eid"));
        assertEquals("Square", click.getString("paid"));
        assertEquals("{\"postId\":\"7\"}", click.getJSONObject("epa").toString());
    }
}
