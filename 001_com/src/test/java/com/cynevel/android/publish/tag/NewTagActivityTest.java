package com.cynevel.android.publish.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.publish.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.publish.tag.HistoryTagStore;
import cn.talvafen.android.net.SoulNetworkSDK;
import testing.BackEndTest;
import stub.server.parts.PublishHandler;

@Config(instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class NewTagActivityTest extends BackEndTest {
    /** A tag the server recommends, picked on the page and confirmed, goes back to the publish page and heads the saved history. */
    @Test
    public void aRecommendedTagPickedAndConfirmedIsTheResult() throws Exception {
        initNetwork();
        PublishHandler publish = server.handler("Publish");
        publish.tags.add("travel");
        HistoryTagStore.saveHistory(Arrays.asList("a", "b"));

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
        // The confirmed tag goes before the saved history, whose older tags keep their order.
        assertEquals(Arrays.asList("travel", "a", "b"), HistoryTagStore.loadHistory());
    }

    /** A typed tag that the server knows only as part of another reaches the create page, the known one offered beside it. */
    @Test
    public void aTypedNewTagReachesTheCreatePageWithTheServersTagsThatHoldIt() throws Exception {
        initNetwork();
        PublishHandler publish = server.handler("Publish");
        publish.tags.add("travel");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTagActivity.class)
                .putExtra("source", NewTagActivity.LABEL_TAG_MODE).putExtra("type", "TEXT").putExtra("content", "");
        NewTagActivity activity = Robolectric.buildActivity(NewTagActivity.class, intent).setup().get();
        activity.searchEdit.setText("trav");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> activity.createTagFragment.isVisible());

        assertEquals(Collections.singletonList("trav"), activity.createTagFragment.createdTags);
        assertEquals(Collections.singletonList("travel"), activity.createTagFragment.moreTags);
    }
}
