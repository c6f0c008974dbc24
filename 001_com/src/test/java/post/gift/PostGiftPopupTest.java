package post.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.demand.business.InterceptFrameLayout;
import com.cynevel.android.middleware.post.Post;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import app.service.registry.ServiceRegistry;
import app.square.SquareApplicationLike;
import app.square.gift.cache.PostGiftCache;
import stub.server.parts.PayHandler;
import testing.BackEndTest;

/** Holding a post's gift button opens the row of post gifts; choosing one on the bar and swiping on sends it to the post. */
@Config(application = BackEndTest.App.class)
public class PostGiftPopupTest extends BackEndTest {
    private static final String BUSINESS = "i.x.a.business.BusinessApplicationLike";

    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(BUSINESS);
        ServiceRegistry.unloadApplicationLike(SquareApplicationLike.class.getName());
        PostGiftCache.commodities = null;
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Holds the gift button of post 5 until the gift row opens over it, with one gift on sale and 10 coins. */
    private static InterceptFrameLayout holdGiftButton() throws Exception {
        initNetwork();
        PayHandler pay = server.handler("Pay");
        pay.coins = 10;
        pay.commodities.clear();
        pay.commodities.add(Map.of("itemIdentity", "clover", "itemName", "Clover", "itemPriceModel", Map.of("payPrice", "3")));
        ServiceRegistry.loadApplicationLike(BUSINESS);
        ServiceRegistry.loadApplicationLike(SquareApplicationLike.class.getName());
        PostGiftCache.commodities = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterceptFrameLayout row = new InterceptFrameLayout(activity);
        row.targetView = new View(activity);
        row.addView(row.targetView, new ViewGroup.LayoutParams(-1, -1));
        Post post = new Post();
        post.id = 5;
        post.authorId = "a1";
        row.post = post;
        activity.setContentView(row);
        shadowOf(Looper.getMainLooper()).idle();

        touch(row, MotionEvent.ACTION_DOWN, 20, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(row::isGiftPopupShowing);
        assertTrue(row.isGiftPopupShowing());
        View bar = ((PostGiftPopup) row.giftPopupWindow).contentView.findViewById(R.id.scrollBar);
        await(() -> bar.getHeight() > 0);
        return row;
    }

    @Test
    public void aGiftChosenOnTheBarAndSwipedOnIsSentToThePost() throws Exception {
        InterceptFrameLayout row = holdGiftButton();
        PayHandler pay = server.handler("Pay");
        PostGiftPopup popup = (PostGiftPopup) row.giftPopupWindow;
        View bar = popup.contentView.findViewById(R.id.scrollBar);
        View gifts = popup.contentView.findViewById(R.id.giftContainer);
        assertEquals(6, ((ViewGroup) gifts).getChildCount());

        int[] barXy = new int[2];
        bar.getLocationOnScreen(barXy);
        touch(row, MotionEvent.ACTION_MOVE, popup.touchXs[0], barXy[1] + bar.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int[] giftsXy = new int[2];
        gifts.getLocationOnScreen(giftsXy);
        touch(row, MotionEvent.ACTION_MOVE, popup.touchXs[0], giftsXy[1] + gifts.getHeight() - 1);
        await(() -> pay.coins != 10);
        await(() -> !popup.isShowing());
        assertEquals(7, pay.coins);
        assertEquals(1, row.post.postInteractionInfoModel.giftCount);
    }

    /** The first gift is chosen when the drag along the bar reaches it first: its name shows over it. */
    @Test
    public void theFirstGiftReachedOnTheBarIsChosen() throws Exception {
        InterceptFrameLayout row = holdGiftButton();
        PostGiftPopup popup = (PostGiftPopup) row.giftPopupWindow;
        View bar = popup.contentView.findViewById(R.id.scrollBar);
        int[] barXy = new int[2];
        bar.getLocationOnScreen(barXy);
        touch(row, MotionEvent.ACTION_MOVE, popup.touchXs[0], barXy[1] + bar.getHeight() / 2f);

        ViewGroup gifts = popup.contentView.findViewById(R.id.giftContainer);
        TextView name = gifts.getChildAt(0).findViewById(R.id.giftName);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("Clover", name.getText().toString());
    }
}
