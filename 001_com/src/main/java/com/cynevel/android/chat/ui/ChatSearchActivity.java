/*
 * Searches recent chat messages and a passed-in conversation map as the user types, showing up to
 * three matching contacts and up to three matching chat histories. Each non-empty text change runs
 * a MessageStore lookup through RxUtils.emitTrueDefault and handles the result in a nested
 * emitTrue. That handler drops the result if the text has changed meanwhile, then rebuilds both
 * lists. Conversations come from the ChatSearchInfo in the "userMap" extra, keyed by an id plus
 * "_0" or "_1". A message is kept only if its conversation is in that map, and clearing the text
 * empties both lists and hides the results area.
 */
package com.cynevel.android.chat.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.TextMsg;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.ChatSearchInfo;
import com.cynevel.android.chat.bean.ConversationInfo;
import com.cynevel.android.middleware.base.BaseActivity;

import app.annotation2.Shared;
import app.avatar.AvatarLoader;
import app.avatar.DataCenter;
import app.common.TextSpanHelper;
import app.im.store.MessageStore;
import app.mvp.BasePresenter;
import app.rx.consumer.RxUtils;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Shared(isSame = true)
public class ChatSearchActivity extends BaseActivity {
    /**
     * Holds the latest message hits. It is replaced after each completed lookup and emptied when
     * the text is cleared.
     */
    public List<ImMessage> searchResults;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.chat_frag_chat_search);
        final EditText editSearch = (EditText) viewFinder.getView(R.id.edit_search);
        editSearch.requestFocus();
        ((TextView) viewFinder.getView(R.id.edit_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The close icon is visible only while the box has text.
                if (TextUtils.isEmpty(s.toString())) {
                    viewFinder.setVisible(R.id.img_close, false);
                } else {
                    viewFinder.setVisible(R.id.img_close, true);
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    final String keyword = s.toString();
                    RxUtils.emitTrueDefault(flag -> {
                        // Queries MessageStore with 100 and the keyword, capturing the keyword so
                        // later edits don't change this lookup.
                        final List<ImMessage> found = MessageStore.getInstance().getRecentMessages(100, keyword);
                        RxUtils.emitTrue(result -> {
                            // Results for text that has since changed are dropped.
                            if (!keyword.equals(editSearch.getText().toString())) {
                                return;
                            }
                            searchResults = found;
                            // The empty layout appears only when no messages came back and the map
                            // itself is empty. Otherwise each show method hides its own section
                            // when nothing in it matches.
                            if (ListUtils.isEmpty(searchResults) && getConversationInfoMap().size() == 0) {
                                viewFinder.setVisible(R.id.empty_layout, true);
                                viewFinder.setVisible(R.id.ll_chat, false);
                            } else {
                                viewFinder.setVisible(R.id.empty_layout, false);
                                viewFinder.setVisible(R.id.ll_chat, true);
                                // Contacts are built first because showChatResults reads
                                // ll_contract's child count to decide on the divider and on hiding
                                // ll_chat.
                                showContactList(s.toString(), getConversationInfoMap());
                                showChatResults(s.toString(), searchResults);
                            }
                        });
                    });
                } else {
                    // An emptied box resets the results to an empty list and removes every row
                    // from both sections.
                    RxUtils.emitTrue(flag -> {
                        if (searchResults != null) {
                            searchResults.clear();
                        } else {
                            searchResults = new ArrayList<>();
                        }
                        clearSearchViews();
                    });
                }
            }
        });

        // The send action and the Enter key are reported as handled; searching is driven only by
        // text changes.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                return true;
            } else if (event != null) {
                return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
            return false;
        });

        bindClick(R.id.tv_cancel, v -> finish());
        // Setting empty text fires afterTextChanged, which takes the empty branch and clears the
        // results.
        bindClick(R.id.img_close, v -> editSearch.setText(""));
    }

    /**
     * Each section shows at most this many rows. One extra match is collected so the "more" row
     * can be shown.
     */
    public static final int MAX_SHOW_COUNT = 3;

    private void showChatResults(final String keyword, List<ImMessage> result) {
        // With no hits the history section is hidden, and the whole results area is hidden as well
        // if no contact rows exist.
        if (ListUtils.isEmpty(result)) {
            viewFinder.setVisible(R.id.ll_chat_histroy, false);
            viewFinder.setVisible(R.id.tv_chat, false);
            viewFinder.setVisible(R.id.rl_chat_history, false);
            viewFinder.setVisible(R.id.line_chat, false);
            LinearLayout linearLayout = (LinearLayout) viewFinder.getView(R.id.ll_contract);
            if (linearLayout.getChildCount() == 0) {
                viewFinder.setVisible(R.id.ll_chat, false);
            }
            return;
        }
        List<ImMessage> realResult = new ArrayList<>();

        ((LinearLayout) viewFinder.getView(R.id.ll_chat_histroy)).removeAllViews();
        for (ImMessage message : result) {
            // The check runs before adding, so up to 4 matches (MAX_SHOW_COUNT + 1) are collected
            // before the next pass breaks.
            if (realResult.size() > MAX_SHOW_COUNT) {
                break;
            }
            ConversationInfo info = null;
            // Type 10 messages are looked up by recipient with "_1". For other types, status 2
            // uses the sender and any other status uses the recipient, both with "_0". Messages
            // with no entry are skipped and do not count toward the limit.
            if (message.getMsgType() == 10) {
                info = getConversationInfoMap().get(message.getTo() + "_1");
            } else if (message.getMsgStatus() == 2) {
                info = getConversationInfoMap().get(message.from + "_0");
            } else {
                info = getConversationInfoMap().get(message.to + "_0");
            }
            if (info != null) {
                realResult.add(message);
            }
        }


        if (realResult.size() > 0) {
            viewFinder.setVisible(R.id.ll_chat, true);
            viewFinder.setVisible(R.id.ll_chat_histroy, true);
            viewFinder.setVisible(R.id.tv_chat, true);
            viewFinder.setVisible(R.id.rl_chat_history, true);
            LinearLayout linearLayout = (LinearLayout) viewFinder.getView(R.id.ll_contract);
            // The divider between sections appears only when contact rows sit above it.
            if (linearLayout.getChildCount() > 0) {
                viewFinder.setVisible(R.id.line_chat, true);
            } else {
                viewFinder.setVisible(R.id.line_chat, false);
            }
        }
        //remove last if size>3
        if (realResult.size() > MAX_SHOW_COUNT) {
            // A fourth item only signals overflow, so it is dropped and the "more" row stays
            // visible. With 3 or fewer items the row is hidden.
            realResult.remove(realResult.size() - 1);
            viewFinder.setVisible(R.id.rl_chat_history, true);
        } else {
            viewFinder.setVisible(R.id.rl_chat_history, false);
        }

        for (ImMessage msg : realResult) {

            View view = LayoutInflater.from(this).inflate(R.layout.chat_item_chat,
                    (ViewGroup) viewFinder.getView(R.id.ll_chat_histroy), false);
            ImageView headView = view.findViewById(R.id.img_head);
            TextView contentView = view.findViewById(R.id.tv_content);
            TextView nameView = view.findViewById(R.id.tv_name);

            final LinearLayout ll_chat = view.findViewById(R.id.ll_chat);
            // Repeats the lookup rule of the filtering loop to find the name and avatar for this
            // row.
            ConversationInfo info = null;
            if (msg.getMsgType() == 10) {
                info = getConversationInfoMap().get(msg.to + "_1");
            } else if (msg.getMsgStatus() == 2) {
                info = getConversationInfoMap().get(msg.from + "_0");
            } else {
                info = getConversationInfoMap().get(msg.to + "_0");
            }
            if (info != null) {
                if (info.chatType == 0) {
                    AvatarLoader.loadUserAvatar(info.avatarUrl, headView);
                } else {
                    AvatarLoader.loadUserAvatarScaled(info.avatarUrl, headView);
                }
                if (!TextUtils.isEmpty(info.chatName)) {
                    nameView.setText(info.chatName);
                }
            }
            // count stays 1 when the "count" ext is missing or not an integer, because any parse
            // or null failure is swallowed. For example, a value of "5" shows "5" followed by the
            // related-records text.
            int count = 1;
            try {
                count = Integer.parseInt(msg.getExt("count").toString());
            } catch (Exception ignored) {
            }
            if (count > 1) {
                contentView.setText(count + getString(R.string.chat_msg_relate_record));
                final ConversationInfo finalInfo = info;
                // Grouped hits open SearchResultListActivity with type 2, the keyword, and the
                // conversation info under DATALIST.
                ll_chat.setOnClickListener(v -> ActivityUtils.startActivityWithBuilder(SearchResultListActivity.class, intent -> {
                    intent.putExtra("type", 2);
                    intent.putExtra("search", keyword);
                    intent.putExtra("DATALIST", finalInfo);
                }));
            } else {
                // A single hit is read as a text message, and the keyword is highlighted in
                // #25d4d0.
                TextMsg textMsg = (TextMsg) msg.getChatMessage().getMsgContent();
                if (textMsg != null) {
                    contentView.setText(TextSpanHelper.colorText(textMsg.text, keyword,
                            "#25d4d0"));
                }
                final ConversationInfo finalInfo = info;
                ll_chat.setOnClickListener(v -> {
                    try{
                        // Only chatType 0 conversations open the chat at this message; taps on
                        // other rows do nothing. Any exception is printed rather than thrown.
                        if (finalInfo != null && finalInfo.chatType == 0) {
                            ConversationActivity.startChatFromHistorySearch(finalInfo.chatId,
                                    msg, keyword);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                });
            }
            // Rows without conversation info are inflated but never added.
            if (info != null) {
                ((LinearLayout) viewFinder.getView(R.id.ll_chat_histroy)).addView(view);
            }
        }

        // If no row was added, the section is hidden just as in the empty case at the top.
        if (((LinearLayout) viewFinder.getView(R.id.ll_chat_histroy)).getChildCount() == 0) {
            viewFinder.setVisible(R.id.ll_chat_histroy, false);
            viewFinder.setVisible(R.id.tv_chat, false);
            viewFinder.setVisible(R.id.rl_chat_history, false);
            viewFinder.setVisible(R.id.line_chat, false);
            LinearLayout linearLayout = (LinearLayout) viewFinder.getView(R.id.ll_contract);
            if (linearLayout.getChildCount() == 0) {
                viewFinder.setVisible(R.id.ll_chat, false);
            }
        }
    }

    /**
     * Lists conversations whose name contains the keyword, excluding the current user's own id, in
     * the map's iteration order. An empty map leaves the contact views untouched.
     */
    private void showContactList(final String keyword, final Map<String, ConversationInfo> infoMap) {
        if (infoMap.size() == 0) {
            return;
        }
        List<ConversationInfo> resultContract = new ArrayList<>();
        ((LinearLayout) viewFinder.getView(R.id.ll_contract)).removeAllViews();
        Iterator<Map.Entry<String, ConversationInfo>> iterator = infoMap.entrySet().iterator();
        // Continues while the list holds 3 or fewer, so up to 4 matches are collected, following
        // the same one-extra rule as the messages.
        while (iterator.hasNext() && resultContract.size() <= MAX_SHOW_COUNT) {
            Map.Entry<String, ConversationInfo> entry = iterator.next();
            if (entry.getValue().chatName != null && entry.getValue().chatName.contains(keyword) && !entry.getValue().chatId.equals(DataCenter.getUserId())) {
                resultContract.add(entry.getValue());
            }
        }
        // When there are matches, ll_chat is shown. When there are none, ll_chat is left for
        // showChatResults to decide.
        if (resultContract.size() > 0) {
            viewFinder.setVisible(R.id.ll_chat, true);
            viewFinder.setVisible(R.id.ll_contract, true);
            viewFinder.setVisible(R.id.tv_contact, true);
            viewFinder.setVisible(R.id.rl_contact, true);
        } else {
            viewFinder.setVisible(R.id.ll_contract, false);
            viewFinder.setVisible(R.id.tv_contact, false);
            viewFinder.setVisible(R.id.rl_contact, false);
        }
        // A fourth match is dropped and the "more" row is shown; otherwise the row stays hidden.
        if (resultContract.size() > MAX_SHOW_COUNT) {
            //remove last if size>3
            resultContract.remove(resultContract.size() - 1);
            viewFinder.setVisible(R.id.rl_contact, true);
        } else {
            viewFinder.setVisible(R.id.rl_contact, false);
        }

        for (ConversationInfo info : resultContract) {
            View view = LayoutInflater.from(this).inflate(R.layout.chat_item_contract,
                    (ViewGroup) viewFinder.getView(R.id.ll_contract), false);
            ImageView headView = view.findViewById(R.id.img_head);
            TextView nameView = view.findViewById(R.id.tv_name);
            // Every kept entry passed the name filter above, so its name is shown with the keyword
            // highlighted.
            if (!TextUtils.isEmpty(info.chatName) && info.chatName.contains(keyword)) {
                nameView.setText(TextSpanHelper.colorText(info.chatName, keyword, "#25d4d0"));
            }
            AvatarLoader.loadUserAvatar(info.avatarUrl, headView);
            ((LinearLayout) viewFinder.getView(R.id.ll_contract)).addView(view);
            // Tapping a contact row opens that conversation by its chatId.
            view.findViewById(R.id.ll_contact).setOnClickListener(v -> ConversationActivity.startChat(info.chatId));
        }
    }

    /**
     * Reads the map from the "userMap" extra on each call and falls back to an empty HashMap when
     * the extra or its map is missing. A single search calls this several times.
     */
    private Map<String, ConversationInfo> getConversationInfoMap() {
        ChatSearchInfo reference = (ChatSearchInfo) getIntent().getSerializableExtra
                ("userMap");
        Map<String, ConversationInfo> map = new HashMap<>();
        if (reference != null && reference.infoMap != null) {
            map = reference.infoMap;
        }
        return map;
    }

    /**
     * Hides the results area and removes every row from both sections.
     */
    private void clearSearchViews() {
        viewFinder.setVisible(R.id.ll_chat, false);
        ((LinearLayout) viewFinder.getView(R.id.ll_chat_histroy)).removeAllViews();
        ((LinearLayout) viewFinder.getView(R.id.ll_contract)).removeAllViews();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bindEvent() {

    }

}
