package app.publish.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.publish.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.avatar.DataCenter;
import app.expression.ExpressionAppLike;
import app.expression.storage.ExpressionStorage;
import app.service.registry.ServiceRegistry;
import testing.BackEndTest;

/** The publish emoji board: an emoji tapped on its keyboard page, and its delete key, go out on the event bus to the input. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class EmojiBoardFragmentTest {
    public static class Input {
        final List<EaseEmojicon> typed = new ArrayList<>();

        @Subscribe
        public void onEmoji(EaseEmojicon emoji) {
            typed.add(emoji);
        }
    }

    private final Input input = new Input();

    @After
    public void unload() {
        EventBus.getDefault().unregister(input);
        ServiceRegistry.unloadApplicationLike(ExpressionAppLike.class.getName());
    }

    @Test
    public void aTappedEmojiAndTheDeleteKeyReachTheInput() {
        ServiceRegistry.loadApplicationLike(ExpressionAppLike.class.getName());
        EventBus.getDefault().register(input);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EmojiBoardFragment board = new EmojiBoardFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();

        ExpressionAdapter keyboard = board.pagerView.getAdapters().get(0);
        ExpressionAdapter.ExpressionViewHolder cell = keyboard.onCreateViewHolder(board.pagerView, 0);
        keyboard.onBindViewHolder(cell, 0);
        cell.image.performClick();
        board.getRootView().findViewById(R.id.emoji_delete).performClick();

        assertEquals(2, input.typed.size());
        assertEquals(keyboard.emojis.get(0).getEmojiText(), input.typed.get(0).getEmojiText());
        assertEquals(ExpressionKeys.EMOJI_DELETE, input.typed.get(1).getEmojiText());
    }

    /** A board opened on the custom tab shows the custom page, not the first pack after it. */
    @Test
    public void theCustomTabFlagOpensTheCustomPage() {
        ServiceRegistry.loadApplicationLike(ExpressionAppLike.class.getName());
        Mine mine = new Mine();
        mine.userId = "1";
        DataCenter.onLogin(mine);
        ExpressionStorage.saveExpressionPack("[{\"id\":5}]");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EmojiBoardFragment board = new EmojiBoardFragment();
        board.openCustomTab = true;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();

        assertEquals(3, board.pagerView.getPagerAdapter().getCount());
        assertEquals(1, board.pagerView.getCurrentItem());
    }

    /** Each saved pack gets a tab beside its page, so swiping to a pack page selects its tab. */
    @Test
    public void aPackPageHasItsTab() {
        ServiceRegistry.loadApplicationLike(ExpressionAppLike.class.getName());
        Mine mine = new Mine();
        mine.userId = "1";
        DataCenter.onLogin(mine);
        ExpressionStorage.saveExpressionPack("[{\"id\":5}]");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EmojiBoardFragment board = new EmojiBoardFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();

        board.pagerView.setCurrentItem(2);
        assertEquals(3, board.expressionItems.size());
        assertTrue(board.expressionItems.get(2).isSelected());
    }
}
