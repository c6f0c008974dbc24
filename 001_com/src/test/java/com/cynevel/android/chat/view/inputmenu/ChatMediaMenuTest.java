package com.cynevel.android.chat.view.inputmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.chat.R;
import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.mediagallery.PhotoPickFragment;
import com.cynevel.android.mediagallery.PhotoPickFragmentTest;
import com.cynevel.android.mediagallery.adapter.PhotoAdapter;
import com.cynevel.android.middleware.base.BaseKotlinActivity;
import com.cynevel.component.componentlib.service.expression.ExpressionService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chat.model.MessageDraft;
import app.expression.ExpressionAppLike;
import app.service.expression.ExpressionServiceProvider;
import app.service.registry.ServiceRegistry;
import i.x.a.business.BusinessApplicationLike;
import stub.server.parts.CoreHandler;
import stub.server.parts.PayHandler;
import testing.BackEndTest;

public class ChatMediaMenuTest extends BackEndTest {

    /** A chat screen's bottom: the menu as a bottom sheet of a CoordinatorLayout. */
    public static class Page extends BaseKotlinActivity {
        ChatMediaMenu menu;

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onCreate2(Bundle savedInstanceState) {
            CoordinatorLayout root = new CoordinatorLayout(this);
            menu = new ChatMediaMenu(this);
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            params.setBehavior(new BottomSheetBehavior<ChatMediaMenu>(this, null));
            root.addView(menu, params);
            setContentView(root);
        }
    }

    /** The chat screen's side of the menu: what it is handed to send. */
    static class Sent implements ChatMediaMenu.OnInputMenuListener {
        final List<String> voices = new ArrayList<>();
        final List<Uri> images = new ArrayList<>();

        public void onBigExpressionClicked(EaseEmojicon easeEmojicon) {}
        public void onSendFlashPhoto(Uri photoUri, boolean originalPhoto) {}
        public void onSendImage(Uri imageUri, boolean originalPhoto) {
            images.add(imageUri);
        }
        public void onSendVideo(Uri videoUri) {}
        public void onSendFlashVideo(Uri videoUri) {}
        public void onSendVoice(String duration, String voicePath, int silent) {
            voices.add(voicePath);
        }
        public void onSendMessage(String content) {}
        public void onSendContent(String content) {}
        public void onGiftClick() {}
        public void onSendWave() {}
        public void onStateChange(int height, int state) {}
        public void onDiceClick() {}
    }

    /** A photo picked on the album board is sent from the input bar's selection bar, which shows in the input's place. */
    @Test
    public void aPhotoPickedOnTheAlbumBoardIsSentFromTheSelectionBar() throws Exception {
        PhotoPickFragmentTest.storePictures("a.jpg");
        Page page = Robolectric.buildActivity(Page.class).setup().visible().get();
        Sent sent = new Sent();
        page.menu.setOnInputMenuListener(sent);
        // as the chat screen sizes its menu once the page is laid out
        page.menu.setHeight(true, 0);

        tap(page.menu.findViewById(R.id.menu_tab_img));
        shadowOf(Looper.getMainLooper()).idle();
        PhotoPickFragment photos = page.menu.mediaBoard.pickFragment;
        await(() -> photos.photoAdapter != null && photos.photoAdapter.getCount() - (photos.photoAdapter.isCameraHeaderShown() ? 1 : 0) == 1);
        View cell = photos.photoAdapter.getView(photos.photoAdapter.getCount() - 1, null, photos.gridView);
        cell.findViewById(com.cynevel.android.mediagallery.R.id.select_num).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(page.menu.findViewById(R.id.mediaSend));

        assertEquals(List.of(Uri.fromFile(PhotoPickFragmentTest.pictures[0])), sent.images);
        PhotoAdapter.photos = null;
    }

    /** A fling up on the collapsed bar settles the sheet at its top, where it is reported as expanded. */
    @Test
    public void aFlingUpFromTheCollapsedBarSettlesExpandedAtTheTop() {
        Page page = Robolectric.buildActivity(Page.class).setup().visible().get();
        page.menu.setHeight(true, 0);
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetBehavior<ChatMediaMenu> sheet = BottomSheetBehavior.from(page.menu);
        sheet.setTouchEnabled(true);

        dragSheetUp(page, 200);

        assertEquals(sheet.expandedOffset, page.menu.getTop());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
    }

    /** Drags the sheet up by distance with a finger on its top edge and lets go. */
    private static void dragSheetUp(Page page, int distance) {
        View root = (View) page.menu.getParent();
        int x = page.menu.getWidth() / 2;
        int y = page.menu.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - distance * i / 5, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - distance, 0));
        settle(BottomSheetBehavior.from(page.menu));
    }

    private static void settle(BottomSheetBehavior<ChatMediaMenu> sheet) {
        for (int i = 0; i < 200 && (i < 5 || sheet.getState() == BottomSheetBehavior.STATE_SETTLING); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void theVoiceTabOpensTheRecordingBoardAndARecordingGoesOutAsAVoiceMessage() {
        Page page = Robolectric.buildActivity(Page.class).setup().visible().get();
        Sent sent = new Sent();
        page.menu.setOnInputMenuListener(sent);

        page.menu.findViewById(R.id.menu_tab_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, page.menu.viewPager.getCurrentItem());
        TextView status = page.menu.audioBoard.getView().findViewById(R.id.statusTv);
        assertEquals(page.getString(R.string.chat_press_to_start_record), status.getText().toString());

        // What BoardAudio posts once a recording is confirmed.
        EventBus.getDefault().post(new MessageDraft("", "/voice/1.wav", 3, false, ""));
        assertEquals(List.of("/voice/1.wav"), sent.voices);
    }

    /** The emoji tab opens the board: its soul emoji page shows the server's set that Main's entry loaded, and its delete key edits the input. */
    @Test
    public void theEmojiTabOpensTheEmojiBoardWithTheServersSetAndItsDeleteKeyEditsTheInput() throws Exception {
        initNetwork();
        ServiceRegistry.loadApplicationLike(ExpressionAppLike.class.getName());
        ExpressionService expressions = ExpressionServiceProvider.getExpressionService();
        expressions.enterMainEvery();
        await(() -> !expressions.getSoulEmojiConfig().getEmojiList().isEmpty());
        Page page = Robolectric.buildActivity(Page.class).setup().visible().get();
        android.widget.EditText input = page.menu.findViewById(R.id.et_sendmessage);
        input.setText("ab");
        input.setSelection(2);

        page.menu.findViewById(R.id.menu_tab_emoji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.menu.viewPager.getCurrentItem());

        View soulEmojis = page.menu.followBoard.emojiPager.getPagerAdapter().getViews().get(0);
        assertEquals(View.GONE, soulEmojis.findViewById(R.id.llReload).getVisibility());
        assertEquals(server.<CoreHandler>handler("Core").emojiSet.size(),
                ((RecyclerView) soulEmojis.findViewById(R.id.gridview)).getAdapter().getItemCount());

        page.menu.followBoard.getView().findViewById(R.id.emoji_delete).performClick();
        assertEquals("a", input.getText().toString());
        expressions.userLogout();
        ServiceRegistry.unloadApplicationLike(ExpressionAppLike.class.getName());
    }

    /** The soul emoji page is locked until the set is bought: its lock opens the purchase, and paying unlocks the page. */
    @Test
    public void theLockOpensTheEmojiSetsPurchaseAndTheBoughtSetUnlocksThePage() throws Exception {
        initNetwork();
        PayHandler pay = server.handler("Pay");
        pay.coins = 100;
        pay.commodities.add(Map.of("id", "9", "itemIdentity", server.<CoreHandler>handler("Core").emojiSetIdentity,
                "itemPriceModel", Map.of("payPrice", "30", "originPrice", "60")));
        ServiceRegistry.loadApplicationLike(ExpressionAppLike.class.getName());
        ServiceRegistry.loadApplicationLike(BusinessApplicationLike.class.getName());
        ExpressionService expressions = ExpressionServiceProvider.getExpressionService();
        expressions.enterMainEvery();
        await(() -> !expressions.getSoulEmojiConfig().getEmojiList().isEmpty());
        Page page = Robolectric.buildActivity(Page.class).setup().visible().get();
        page.menu.findViewById(R.id.menu_tab_emoji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View lock = page.menu.followBoard.emojiPager.getPagerAdapter().getViews().get(0).findViewById(R.id.llLockView);
        assertEquals(View.VISIBLE, lock.getVisibility());

        buyTheEmojiSetFrom(page, lock);

        assertEquals(70, pay.coins);
        assertEquals(View.GONE, lock.getVisibility());
        assertTrue(expressions.getSoulEmojiConfig().getCanUseAll());
        expressions.userLogout();
        ServiceRegistry.unloadApplicationLike(BusinessApplicationLike.class.getName());
        ServiceRegistry.unloadApplicationLike(ExpressionAppLike.class.getName());
    }

    /** Taps the emoji board's lock and pays in the purchase panel it opens, until the paying dialog has told the board. */
    public static void buyTheEmojiSetFrom(FragmentActivity page, View lock) throws InterruptedException {
        lock.performClick();
        await(() -> page.getSupportFragmentManager().findFragmentByTag("SoulEmojiPayDialog") != null
                && page.getSupportFragmentManager().findFragmentByTag("SoulEmojiPayDialog").isVisible());
        View panel = page.getSupportFragmentManager().findFragmentByTag("SoulEmojiPayDialog").requireView();
        await(() -> "30".contentEquals(((TextView) panel.findViewById(R.id.tvPayPresent)).getText()));
        panel.findViewById(R.id.rlPayAmount).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvFlagMessage) != null
                && "Emoji set bought".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvFlagMessage)).getText())
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.ivFlagImage)).getDrawable() != null);
        // Under the host the paying dialog's animation is made not visible while the dialog shows, which pauses it; it is
        // made visible again, as on a device, so that it plays to its end.
        ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.ivFlagImage)).getDrawable().setVisible(true, false);
        // the paying dialog tells the board once its success animation has played
        for (int i = 0; i < 1000 && lock.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
