package chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.main.MainApplicationLike;


import com.cynevel.android.chat.R;

import i.x.a.chat.ChatServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

/**
 * The messages tab, as MainFragment gets it from the chat service, lists the conversations that the
 * IM layer's store holds, with their users as the back end knows them.
 */
@Config(application = BackEndTest.App.class)
public class ConversationListFragmentTest extends BackEndTest {

    @Test
    public void theTabListsTheStoredConversationsWithTheirUsers() throws Exception {
        initNetwork();
        new MainApplicationLike().onCreate();
        addAccount(42, "Bob");
        storeOneChat("42", "hello", 2);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new ChatServiceImpl().getMsgFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ConversationListFragment fragment = (ConversationListFragment) page;
        await(() -> row(fragment) != null && "Bob".equals(text(row(fragment), R.id.tv_name)));
        // The unread count is read off the main thread once the list has loaded.
        await(() -> fragment.titleView.getText().toString().endsWith("(2)"));

        // Bob's chat and, below it, the system notices' row (the back end's welcome notice)
        assertEquals(2, fragment.adapter.getCount());
        View row = row(fragment);
        assertEquals("Bob", text(row, R.id.tv_name));
        assertEquals("hello", text(row, R.id.tv_content));
        assertEquals("2", text(row, R.id.tv_unread));
        assertTrue(fragment.titleView.getText().toString().endsWith("(2)"));
    }

    private static View row(ConversationListFragment fragment) {
        RecyclerView.ViewHolder holder = fragment.conversationList.getRecyclerView().findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
