package app.chat.row;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.avatar.DataCenter;
import app.chat.adapter.ChatAdapter;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.TextMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.widget.PromptRowChat;
import com.cynevel.android.entity.user.Mine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

import java.util.ArrayList;
import java.util.Arrays;

/** The chat list picks a row per message through its linker; a recalled message says who recalled it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RecallPromptRowTest {

    private static ImMessage message(String from, int type, TextMsg content) {
        ChatMessage chat = ChatMessage.create(from);
        chat.setMsgType(type);
        chat.setMsgContent(content);
        return ImMessage.createChatReceiveMsg(chat, from);
    }

    private static View bind(ChatAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void recalledMessagesSayWhoRecalledThemAndOnlyCallTypeOneOffersReEdit() {
        Mine mine = new Mine();
        mine.userId = "me";
        DataCenter.onLogin(mine);
        IMUser peer = new IMUser("u2");
        ChatAdapter adapter = new ChatAdapter();
        adapter.register(ImMessage.class)
                .to(new PromptRowChat((v, m) -> { }, peer), new WithdrawRow(peer))
                .withClassLinker(m -> m.getChatMessage().getMsgType() == 9 ? PromptRowChat.class : WithdrawRow.class);
        ImMessage mineRecalled = message("me", 9, null);
        mineRecalled.putExt("callType", "1");
        adapter.setItems(new ArrayList<>(Arrays.asList(mineRecalled, message("u2", 9, null), message("u2", 1, new TextMsg("withdrawn")))));

        View mineRow = bind(adapter, 0);
        assertEquals("You recalled a message", ((TextView) mineRow.findViewById(R.id.text)).getText().toString());
        assertEquals(View.VISIBLE, mineRow.findViewById(R.id.tv_redit).getVisibility());
        View theirRow = bind(adapter, 1);
        assertEquals("The other side recalled a message", ((TextView) theirRow.findViewById(R.id.text)).getText().toString());
        assertEquals(View.GONE, theirRow.findViewById(R.id.tv_redit).getVisibility());
        View withdrawRow = bind(adapter, 2);
        assertEquals("withdrawn", ((TextView) withdrawRow.findViewById(R.id.text)).getText().toString());
    }
}
