/*
 * Shows search results of one of three kinds, chosen by the type extra: contacts (0), messages
 * across chats (1), or messages within one conversation (2). The list is refined as the user edits
 * the keyword. init binds the views, reads the intent and fills the list, and attaches the text
 * watcher only after that. The first window focus then writes the intent's keyword into the search
 * box, which runs the watcher once. The keyword, resultType and lastMsgId fields are shared by the
 * watcher, the loading methods and the click handlers. Clicking a result with chatType 0 opens
 * ConversationActivity. A grouped result reopens this activity with type 2.
 */
package com.cynevel.android.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.talvafen.imlib.ChatManager;
import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.adapter.ChatHistoryAdapter;
import com.cynevel.android.chat.adapter.ChatMultiHistoryAdapter;
import com.cynevel.android.chat.adapter.ContactListAdapter;
import com.cynevel.android.chat.bean.ConversationInfo;
import com.cynevel.android.middleware.base.BaseActivity;

import app.im.store.MessageStore;
import app.mvp.BasePresenter;
import app.util.ListUtils;
import app.util.ScreenUtils;
import app.rx.consumer.RxUtils;
import app.chat.input.KeyboardUtil2;
import chat.conversation.SearchResultMoreListener;
import app.avatar.DataCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchResultListActivity extends BaseActivity implements ChatHistoryAdapter.onChatClickListener, ContactListAdapter.onContactListener, ChatMultiHistoryAdapter.onChatMultiListener, View.OnClickListener {
    public EditText searchEdit;
    public ImageView searchIcon;
    public ImageView closeIcon;
    public TextView cancelText;
    public RelativeLayout searchLayout;
    public EasyRecyclerView resultList;
    public ContactListAdapter contactAdapter;
    public ChatHistoryAdapter chatHistoryAdapter;
    public ChatMultiHistoryAdapter chatMultiAdapter;
    public List<ConversationInfo> allContacts;
    public List<ConversationInfo> contactList;
    public List<ImMessage> messageList;
    public Map<String, ConversationInfo> allConversations;
    public Conversation conversation;
    public TextView titleText;

    /**
     * Intent keys. For type 0 they hold the matched and all ConversationInfo lists, for type 1 the
     * messages and a map of ConversationInfo. For type 2, DATA_LIST_KEY holds a single
     * ConversationInfo.
     */
    public static final String DATA_LIST_KEY = "DATALIST";
    public static final String ALL_DATA_LIST_KEY = "ALLDATALIST";

    /**
     * Set from the type extra in parseIntent. It selects the branch in the watcher, in
     * loadFromIntent and in loadMore.
     */
    public int resultType = -1;
    public final int pageSize = 30;
    /**
     * Id of the last message received from conversation.searchMessages, used as the starting point
     * for the next page. It is reset to "" when the keyword changes.
     */
    public String lastMsgId = "";
    /**
     * True until the first window focus. While true, the type 2 watcher does not search, because
     * loadFromIntent already searched for the intent's keyword.
     */
    public boolean firstFocus = true;
    public String keyword;

    @Override
    public void initViewsAndEvents() {

    }

    private void initTextWatcher() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword is updated before any search starts. searchHistoryMessages compares its
                // late result against this field.
                keyword = s.toString();
                closeIcon.setVisibility(searchEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);

                // An empty keyword hides the list, and the search methods below clear their
                // adapters.
                if (TextUtils.isEmpty(keyword)){
                    resultList.setVisibility(View.GONE);
                }else {
                    resultList.setVisibility(View.VISIBLE);
                }

                switch (resultType) {
                    case 0:
                        filterContacts(s.toString());
                        break;
                    case 1:
                        searchHistoryMessages(s.toString());
                        break;
                    case 2:
                        // Each new keyword restarts paging from the beginning by clearing
                        // lastMsgId first.
                        if (!firstFocus) {
                            lastMsgId = "";
                            searchConversationMessages(s.toString());
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    public void bindViews() {
        searchEdit = viewFinder.getView(R.id.et_search);
        searchIcon = viewFinder.getView(R.id.img_search);
        closeIcon = viewFinder.getView(R.id.img_close);
        cancelText = viewFinder.getView(R.id.tv_cancel);
        searchLayout = viewFinder.getView(R.id.rl_search);
        resultList = viewFinder.getView(R.id.rvDeal);
        titleText = viewFinder.getView(R.id.tv_name);

        // The empty view is shown by the list whenever the bound adapter holds no items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        resultList.setLayoutManager(linearLayoutManager);

        //设置空数据时候的view
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_result, null);

        resultList.setEmptyView(emptyView);
    }

    private void loadFromIntent(Intent intent) {
        // The search extra seeds keyword before any adapter is built, because each adapter is
        // created with it.
        keyword = intent.getExtras().getString("search");
        switch (resultType) {
            case 0:
                titleText.setVisibility(View.GONE);
                //返回的联系人list里面包含的是ConversationInfo
                contactList = (List<ConversationInfo>) intent.getSerializableExtra(DATA_LIST_KEY);
                allContacts = (List<ConversationInfo>) intent.getSerializableExtra(ALL_DATA_LIST_KEY);
                // With either contact list empty, no adapter is bound and the screen stays on the
                // empty state.
                if (ListUtils.isEmpty(contactList) || ListUtils.isEmpty(allContacts)) {
                    break;
                }
                // Adapters are created once and reused, so a second load only clears and refills
                // them.
                if (null == contactAdapter) {
                    contactAdapter = new ContactListAdapter(this, new RecyclerArrayAdapter.OnMoreListener() {
                        @Override
                        public void onMoreShow() {
                            loadMore();
                        }

                        @Override
                        public void onMoreClick() {
                        }
                    }, keyword, this);
                }
                resultList.setAdapter(contactAdapter);
                contactAdapter.clear();
                contactAdapter.addAll(contactList);
                break;
            case 1:
                titleText.setVisibility(View.GONE);
                // 返回的是一个以聊天item为列表的list
                messageList = (List<ImMessage>) intent.getSerializableExtra(DATA_LIST_KEY);
                allConversations = (Map<String, ConversationInfo>) intent.getSerializableExtra(ALL_DATA_LIST_KEY);
                if (ListUtils.isEmpty(messageList)) {
                    break;
                }
                if (null == chatHistoryAdapter) {
                    chatHistoryAdapter = new ChatHistoryAdapter(this, new RecyclerArrayAdapter.OnMoreListener() {
                        @Override
                        public void onMoreShow() {
                            loadMore();
                        }

                        @Override
                        public void onMoreClick() {

                        }
                    }, allConversations, keyword, this);
                }
                resultList.setAdapter(chatHistoryAdapter);

                // keepResolvable filters the list, and the filtered result is written back into
                // messageList so that the field and the adapter hold the same messages.
                List<ImMessage> msgList = keepResolvable(messageList);
                messageList.clear();
                messageList.addAll(msgList);

                chatHistoryAdapter.addAll(msgList);
                resultList.setRefreshing(false);
                break;
            case 2:
                titleText.setVisibility(View.VISIBLE);
                // 返回的是一个具体某个人在某聊天页面的聊天记录的list
                ConversationInfo info = (ConversationInfo) intent.getSerializableExtra(DATA_LIST_KEY);
                if (info != null) {
                    if (!TextUtils.isEmpty(info.chatName)) {
                        titleText.setText(info.chatName);
                    }
                    // A conversation is looked up only for chatType 0. For any other chatType,
                    // conversation stays as it is and the branch breaks while it is null.
                    if (info.chatType == 0) {
                        conversation = ChatManager.getInstance().getConversation(info.chatId);
                    }
                    if (conversation == null) {
                        break;
                    }
                    ConversationInfo finalInfo = info;
                    // The first page is requested with lastMsgId, which is still "" here. The
                    // reply stores the last message's id so that loadMore continues after it.
                    conversation.searchMessages(keyword, pageSize, lastMsgId, messages -> {
                        if (messages.size() > 0) {
                            lastMsgId = messages.get(messages.size() - 1).getMsgId();
                        }
                        if (chatMultiAdapter == null) {
                            chatMultiAdapter = new ChatMultiHistoryAdapter(this, new SearchResultMoreListener(this), finalInfo, keyword, this);
                        }
                        resultList.setAdapter(chatMultiAdapter);
                        chatMultiAdapter.addAll(messages);
                    });
                }
                break;
            default:
                break;
        }
    }

    public void loadMore() {
        switch (resultType) {
            case 0:
                //加载底部数据
                List<ConversationInfo> mrList = new ArrayList<>();
                contactAdapter.addAll(mrList);
                break;
            case 1:
                //加载底部数据
                List<ImMessage> hrList = new ArrayList<>();
                chatHistoryAdapter.addAll(hrList);
                break;
            case 2:
                // Only type 2 pages through the conversation: each reply moves lastMsgId forward
                // and is appended to the items already shown.
                conversation.searchMessages(keyword, pageSize, lastMsgId, messages -> {
                    if (messages.size() > 0) {
                        lastMsgId = messages.get(messages.size() - 1).getMsgId();
                    }
                    chatMultiAdapter.addAll(messages);
                });

                break;
            default:
                break;
        }
    }

    private void parseIntent(Intent intent) {
        // Bundle.getInt returns 0 for a missing key, so the activity finishes only when -1 is
        // passed explicitly.
        resultType = intent.getExtras().getInt("type");
        if (resultType == -1) {
            finish();
            return;
        }
        loadFromIntent(getIntent());
    }

    /**
     * Searches the 100 most recent stored messages for the keyword and replaces the list contents.
     * An empty keyword only clears the adapter.
     */
    private void searchHistoryMessages(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            if (chatHistoryAdapter != null) {
                chatHistoryAdapter.setKeyword(keyword);
                chatHistoryAdapter.clear();
            }
            return;
        }
        messageList.clear();
        RxUtils.emitTrueDefault(subscriber -> {
            List<ImMessage> result = MessageStore.getInstance().getRecentMessages(100, keyword);
            RxUtils.emitTrue(subscriber_ -> {
                // The reply is applied only if the keyword is still the current one, so a late
                // reply for an older keyword is dropped.
                if (chatHistoryAdapter != null && keyword.equals(SearchResultListActivity.this.keyword)) {
                    messageList = keepResolvable(result);
                    chatHistoryAdapter.clear();
                    chatHistoryAdapter.setKeyword(keyword);
                    chatHistoryAdapter.addAll(messageList);
                }
            });
        });
    }

    /**
     * Returns a new list and leaves the input unchanged. Type 10 messages are kept only if
     * allConversations has the key to + "_1". Other messages are dropped only when their status is
     * 2 and there is no key from + "_0". For example, a status 2 message from "u7" is kept only if
     * "u7_0" exists.
     */
    private List<ImMessage> keepResolvable(List<ImMessage> messages) {
        List<ImMessage> kept = new ArrayList<>();
        for (ImMessage message : messages) {
            boolean keep = message.getMsgType() == 10
                    ? allConversations.get(message.to + "_" + 1) != null
                    : message.getMsgStatus() != 2 || allConversations.get(message.from + "_" + 0) != null;
            if (keep) {
                kept.add(message);
            }
        }
        return kept;
    }

    /**
     * Unlike loadMore, this clears the adapter before adding, so each keyword shows a fresh first
     * page. Without a conversation it only clears the adapter.
     */
    private void searchConversationMessages(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            if (chatMultiAdapter != null) {
                chatMultiAdapter.setKeyword(keyword);
                chatMultiAdapter.clear();
            }
            return;
        }
        if (conversation == null) {
            if (chatMultiAdapter != null) {
                chatMultiAdapter.clear();
            }
            return;
        }
        conversation.searchMessages(keyword, pageSize, lastMsgId, messages -> {
            if (messages.size() > 0) {
                lastMsgId = messages.get(messages.size() - 1).getMsgId();
            }
            if (chatMultiAdapter != null) {
                chatMultiAdapter.clear();
                chatMultiAdapter.setKeyword(keyword);
                chatMultiAdapter.addAll(messages);
            }
        });
    }

    /**
     * Rebuilds contactList from allContacts: a contact is kept when its name contains the keyword
     * and its chatId is not the current user's id. For example, keyword "an" matches "Dan".
     */
    private void filterContacts(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            if (contactAdapter != null) {
                contactAdapter.setKeyword(keyword);
                contactAdapter.clear();
            }
            return;
        }
        contactList.clear();
        for (ConversationInfo contact : allContacts) {
            if (!TextUtils.isEmpty(contact.chatName)) {
                if (contact.chatName.contains(keyword)) {
                    if (!DataCenter.getUserId().equals(contact.chatId)) {
                        contactList.add(contact);
                    }
                }
            }
            if (contactAdapter != null) {
                contactAdapter.setKeyword(keyword);
                contactAdapter.clear();
                contactAdapter.addAll(contactList);
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void init(Bundle state) {
        setContentView(R.layout.act_search_result);
        bindViews();
        // parseIntent runs before initTextWatcher, so filling the list from the intent triggers no
        // search.
        parseIntent(getIntent());
        initTextWatcher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off for this screen.
        setSwipeBackEnable(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close) {
            // Clearing the text goes through the watcher, which hides the list and clears the
            // adapter.
            searchEdit.setText("");

        } else if (id == R.id.tv_cancel || id == R.id.img_back) {
            finish();

        }
    }

    @Override
    public void onChatClick(ConversationInfo info, ImMessage message) {
        try {
            // Results for the current user's own chat (chatType 0 with the user's id) are ignored.
            // Only chatType 0 opens a chat, starting from the clicked message with the keyword.
            if (info.chatType == 0 && info.chatId.equals(DataCenter.getUserId())) {
                return;
            }
            String chatId = info.chatId;
            if (info.chatType == 0) {
                ConversationActivity.startChatFromHistorySearch(chatId, message, keyword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onContactClick(ConversationInfo info) {
        // Only chatType 0 opens a chat, and the current user's own entry is ignored.
        if (info.chatType == 0 && info.chatId.equals(DataCenter.getUserId())) {
            return;
        }
        String chatId = info.chatId;
        if (info.chatType == 0) {
            ConversationActivity.startChat(chatId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtil2.toggleKeyboard(this, false);
    }

    @Override
    public void onSingleClick(ConversationInfo info, ImMessage message) {
        try {

            if (info.chatType == 0 && info.chatId.equals(DataCenter.getUserId())) {
                return;
            }
            String chatId = info.chatId;

            if (info.chatType == 0) {
                ConversationActivity.startChatFromHistorySearch(chatId, message, keyword);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiClick(ConversationInfo info) {
        // Opens another instance of this screen in type 2, passing the current keyword and the
        // clicked conversation.
        ActivityUtils.startActivityWithBuilder(SearchResultListActivity.class, intent -> {
            intent.putExtra("type", 2);
            intent.putExtra("search", keyword);
            intent.putExtra(DATA_LIST_KEY, info);
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs only on the first focus, when view widths are known. For type 2, the left
        // padding moves the text past the title (title width + 43dp). Setting the text fires the
        // watcher while firstFocus is still true, so for type 2 there is no repeated search.
        if (firstFocus) {
            if (resultType == 2) {
                searchEdit.setPadding(titleText.getWidth() + (int) ScreenUtils.dpToPx(43f), 0, 0, 0);
            }
            if (!TextUtils.isEmpty(keyword)) {
                searchEdit.setText(keyword);
                searchEdit.setSelection(keyword.length());
            }
            firstFocus = false;
        }
    }
}
