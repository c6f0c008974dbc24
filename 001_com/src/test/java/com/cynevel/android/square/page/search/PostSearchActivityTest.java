package com.cynevel.android.square.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.square.R;
import com.cynevel.android.square.bean.SearchHeaderResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import i.x.a.p.l.search.SearchRecordDao;
import stub.server.parts.LoginHandler;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class PostSearchActivityTest extends BackEndTest {
    /** A word typed in the search box and sent shows the posts that hold it on the result page. */
    @Test
    public void aSentWordShowsThePostsHoldingIt() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        String[] contents = {"Moon rise", "Sun set", "Full moon", "Moon walk"};
        for (int i = 0; i < contents.length; i++) {
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("id", (long) i + 1);
            post.put("content", contents[i]);
            post.put("attResModelList", new ArrayList<>());
            post.put("postInteractionInfoModel", new LinkedHashMap<>());
            square.add(post);
        }

        PostSearchActivity activity = Robolectric.buildActivity(PostSearchActivity.class).setup().get();
        activity.searchInput.setText("Moon");
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> activity.resultFragment.adapter.P().size() == 2);

        assertEquals(1, activity.pageState);
        assertEquals("Moon walk", activity.resultFragment.adapter.P().get(0).content);
        assertEquals("Moon rise", activity.resultFragment.adapter.P().get(1).content);
    }

    /** A text that holds a word of the word filter's dictionary is not searched and not kept. */
    @Test
    public void aTextWithAFilteredWordIsDropped() throws Exception {
        initNetwork();
        PostSearchActivity activity = Robolectric.buildActivity(PostSearchActivity.class).setup().get();
        activity.searchInput.setText("free porn");
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals(0, activity.pageState);
        assertFalse(SearchRecordDao.queryPostKeywords().contains("free porn"));
    }

    /** A sent word is kept: the next search page lists it among the records, and its row's delete key forgets it. */
    @Test
    public void aSentWordIsKeptAmongTheRecordsUntilDeleted() throws Exception {
        initNetwork();
        PostSearchActivity first = Robolectric.buildActivity(PostSearchActivity.class).setup().get();
        first.searchInput.setText("Comet");
        first.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        PostSearchActivity again = Robolectric.buildActivity(PostSearchActivity.class).setup().get();
        // as the keyboard listener does when the keyboard comes up
        again.showMask();
        RecyclerView records = again.recordList.getRecyclerView();
        await(() -> records.findViewById(R.id.text_search_record) != null);
        assertEquals("Comet", ((TextView) records.findViewById(R.id.text_search_record)).getText().toString());
        records.findViewById(R.id.img_delete_search_record).performClick();

        assertEquals(0, records.getAdapter().getItemCount());
    }

    /** Fifteen users found for a word fill the result page's user row; the "more" after them opens the whole list for that word. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theMoreAfterTheFoundUsersOpensTheirWholeList() throws Exception {
        initNetwork();
        LoginHandler login = server.handler("Login");
        for (int i = 1; i <= 16; i++) {
            LoginHandler.Account account = new LoginHandler.Account();
            account.id = 500 + i;
            account.signature = "Moon " + i;
            login.accounts.put("1-" + account.id, account);
        }

        PostSearchActivity activity = Robolectric.buildActivity(PostSearchActivity.class).setup().get();
        activity.searchInput.setText("Moon");
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.resultFragment.searchList.getRecyclerView();
        // the users, tags and posts are answered apart, and each answer draws the header row's users anew
        SearchHeaderResult header = activity.resultFragment.headerResult;
        await(() -> header.userResult != null && header.tagResult != null && header.postResult != null);
        await(() -> list.findViewHolderForAdapterPosition(0) != null
                && ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container)).getChildCount() == 16);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup users = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container);
        View more = users.getChildAt(15);
        // as a swipe along the row does
        more.requestRectangleOnScreen(new Rect(0, 0, more.getWidth(), more.getHeight()), true);
        tap(more);

        Intent started = nextStarted();
        assertEquals(UserSearchListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Moon", started.getStringExtra("keyword"));
    }
}
