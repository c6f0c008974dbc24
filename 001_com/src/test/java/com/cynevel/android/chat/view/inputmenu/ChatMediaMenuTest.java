package com.cynevel.android.chat.view.inputmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.chat.R;
import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.middleware.base.BaseKotlinActivity;
import com.cynevel.component.componentlib.service.expression.ExpressionService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.chat.model.MessageDraft;
import app.expression.ExpressionAppLike;
import app.service.expression.ExpressionServiceProvider;
import app.service.registry.ServiceRegistry;
import stub.server.parts.CoreHandler;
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

    @Test
    public void theVoiceTabOpensTheRecordingBoardAndARecordingGoesOutAsAVoiceMessage() {
        Page page = Robolectric.buildActivity(Page.class).setup().visible().get();
        List<String> voices = new ArrayList<>();
        page.menu.setOnInputMenuListener(new ChatMediaMenu.OnInputMenuListener() {
            public void onBigExpressionClicked(EaseEmojicon easeEmojicon) {}
            public void onSendFlashPhoto(Uri photoUri, boolean originalPhoto) {}
            public void onSendImage(Uri imageUri, boolean originalPhoto) {}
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
        });

        page.menu.findViewById(R.id.menu_tab_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, page.menu.viewPager.getCurrentItem());
        TextView status = page.menu.audioBoard.getView().findViewById(R.id.statusTv);
        assertEquals(page.getString(R.string.chat_press_to_start_record), status.getText().toString());

        // What BoardAudio posts once a recording is confirmed.
        EventBus.getDefault().post(new MessageDraft("", "/voice/1.wav", 3, false, ""));
        assertEquals(List.of("/voice/1.wav"), voices);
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
}
