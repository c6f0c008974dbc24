package chat.conversation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.chat.IView.IListView;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.adapter.ConversationAdapter;
import com.cynevel.android.chat.bean.ChatNoticeModel;
import com.cynevel.android.chat.bean.ChatSearchInfo;
import com.cynevel.android.chat.bean.ConversationInfo;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.bean.UnreadBean;
import com.cynevel.android.chat.ui.ChatSearchActivity;
import com.cynevel.android.chat.ui.ConversationActivity;
import com.cynevel.android.chat.ui.official.SystemNoticeActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import app.annotation2.Register;
import app.base.BaseMvpFragment;
import app.camera.message.CameraMessage;
import app.chat.model.TextFlagHolder;
import cn.talvafen.lib.basic.utils.ActivityUtils;
import app.chat.constant.PushConstants;
import app.chat.conversation.ChatMsgManager;
import app.chat.navigation.LeftNavigationViewHolder;
import app.chat.row.ChatHeader;
import com.cynevel.android.chat.ui.WebImLoginActivity;
import i.x.a.b.conversation.ConversationListPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The messages tab (ChatService.getMsgFragment): the conversations the IM layer holds, newest
 * first with the pinned ones on top, reloaded whenever a message arrives. A tap opens the chat, a
 * long press offers pin/unpin and delete. The search bar opens the chat search over the users the tab knows.
 * A chat's menu pins or unpins it here, and a chat that was emptied or hidden on close reloads the list.
 */
@Register
public class ConversationListFragment extends BaseMvpFragment<ConversationListPresenter> implements IListView {
    public EasyRecyclerView conversationList;
    public TextView titleView;
    public ConversationAdapter adapter;
    public PopupMenu popupMenu;
    public ChatHeader header;

    @Override
    public ConversationListPresenter createPresenter() {
        return new ConversationListPresenter(this, null);
    }

    @Override
    public int getRootLayoutRes() {
        return R.layout.chat_frag_conversation_list;
    }

    @Override
    public void initViews() {
        titleView = rootView.findViewById(R.id.tv_title);
        conversationList = rootView.findViewById(R.id.conversation_list);
        conversationList.setLayoutManager(new LinearLayoutManager(getContext()));
        conversationList.setEmptyView(R.layout.layout_empty_conversation);
        conversationList.setRefreshListener(() -> presenter.loadConversations(true));
        adapter = new ConversationAdapter(getContext(), presenter);
        adapter.setOnItemSelectListener(this::openConversation);
        adapter.setOnItemLongClickListener(this::showPopupWindow);
        // The header's web-login bar shows while the account is signed in on the web version too, and opens its screen.
        header = new ChatHeader(getActivity(), new LeftNavigationViewHolder(presenter));
        ViewGroup headerHolder = rootView.findViewById(R.id.chat_header);
        headerHolder.addView(header.onCreateView(headerHolder));
        header.webLoginHeader.setOnClickListener(v -> WebImLoginActivity.launch());
        header.updateWebLoginHeader();
        conversationList.setAdapter(adapter);
        rootView.findViewById(R.id.tv_search).setOnClickListener(v -> ActivityUtils.startActivityWithBuilder(ChatSearchActivity.class,
                intent -> intent.putExtra("userMap", new ChatSearchInfo(presenter.getInfoCache()))));
    }

    @Override
    public void initData() {
        ChatMsgManager.getInstance().register(this);
        presenter.fetchSystemNotice();
        presenter.loadConversations(true);
    }

    @Override
    public void onDestroyView() {
        ChatMsgManager.getInstance().unregister();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(TextFlagHolder topped) {
        if (topped.enabled) {
            presenter.setTopByChatId(topped.text);
        } else {
            presenter.cancelTopByChatId(topped.text);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CameraMessage message) {
        if (message.action == 206) {
            reloadConversations();
        }
    }

    /** Reads the conversations again (a message came in, or the tab is seen again). */
    public void reloadConversations() {
        presenter.loadConversations(false);
    }

    public void openConversation(int position) {
        ConversationInfo info = presenter.getConversationInfo(position);
        if (info == null) {
            return;
        }
        if (PushConstants.OFFICIAL_USER_ID.equals(info.chatId)) {
            SystemNoticeActivity.launch();
        } else {
            ConversationActivity.startChat(info.chatId);
        }
    }

    public void showPopupWindow(int position) {
        ConversationInfo info = presenter.getConversationInfo(position);
        RecyclerView.ViewHolder holder = conversationList.getRecyclerView().findViewHolderForAdapterPosition(position);
        if (info == null || holder == null) {
            return;
        }
        popupMenu = new PopupMenu(getContext(), holder.itemView);
        popupMenu.getMenu().add(0, 0, 0, info.top ? R.string.chat_conversation_unpin : R.string.main_multi_select_top);
        popupMenu.getMenu().add(0, 1, 1, R.string.common_delete);
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                presenter.deleteConversation(position);
            } else if (info.top) {
                presenter.cancelTop(position);
            } else {
                presenter.setTop(position);
            }
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void loadConversationList(List<ChatNoticeModel> dataListBeans, boolean isRefresh) {
        conversationList.setRefreshing(false);
        adapter.replaceData(dataListBeans, isRefresh);
        presenter.loadUnreadCount();
    }

    @Override
    public void updateUnreadCount() {
        presenter.loadUnreadCount();
    }

    @Override
    public void updateChatListData(List<IMUser> userList, boolean isReconnected, List<ChatNoticeModel> dataListBeans) {
        adapter.replaceData(dataListBeans, isReconnected);
    }

    @Override
    public void deleteConversation(ChatNoticeModel model) {
        adapter.remove(model);
        presenter.loadConversations(false);
    }

    @Override
    public void refreshUI() {
        adapter.notifyChanged();
    }

    @Override
    public void batchView(int num) {
        adapter.notifyChanged();
    }

    @Override
    public void updateTabToppedText(boolean showTopTips) {
    }

    @Override
    public void dismissPopupWindow() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    @Override
    public void updateUnreadInfo(UnreadBean unreadBean) {
        titleView.setText(unreadBean.chatUnreadCount > 0
                ? getString(R.string.main_tab_msg) + " (" + unreadBean.chatUnreadCount + ")"
                : getString(R.string.main_tab_msg));
    }
}
