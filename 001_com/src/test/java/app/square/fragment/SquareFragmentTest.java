package app.square.fragment;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.middleware.post.Post;
import com.cynevel.component.componentlib.service.square.SquareService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.service.registry.ServiceRegistry;
import app.square.SquareApplicationLike;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class SquareFragmentTest extends BackEndTest {
    /** The square tab, as the square module registers it, opens on the newest feed with the server's posts. */
    @Test
    public void theSquareTabOpensOnTheNewestFeedWithThePublishedPosts() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        for (long id = 2; id >= 1; id--) {
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("id", id);
            post.put("content", "Post " + id);
            post.put("type", "TEXT");
            post.put("attResModelList", new ArrayList<>());
            post.put("postInteractionInfoModel", new LinkedHashMap<>());
            square.posts.add(post);
        }
        new SquareApplicationLike().onCreate();
        SquareService service = (SquareService) ServiceRegistry.getInstance().getService(SquareService.class.getName());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        Fragment tab = service.getSquareFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        SquareFragment squareFragment = (SquareFragment) tab;
        for (int i = 0; i < 300 && (squareFragment.adapter.newestFragment == null
                || squareFragment.adapter.newestFragment.adapter == null
                || squareFragment.adapter.newestFragment.adapter.P().size() < 2); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertEquals(1, squareFragment.viewPager.getCurrentItem());
        assertEquals("Post 2", ((Post) squareFragment.adapter.newestFragment.adapter.P().get(0)).content);
        assertEquals("Post 1", ((Post) squareFragment.adapter.newestFragment.adapter.P().get(1)).content);
    }
}
