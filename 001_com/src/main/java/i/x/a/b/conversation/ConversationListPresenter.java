package i.x.a.b.conversation;

import android.content.Context;

import cn.talvafen.android.net.HttpResult;
import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.lib.basic.mvp.IModel;

import com.cynevel.android.chat.IView.IListView;
import com.cynevel.android.chat.bean.ChatConversationInfo;
import com.cynevel.android.chat.bean.ChatNoticeModel;
import com.cynevel.android.chat.bean.ConversationDelete;
import com.cynevel.android.chat.bean.ConversationDeleteParam;
import com.cynevel.android.chat.bean.ConversationInfo;
import com.cynevel.android.chat.bean.ConversationTop;
import com.cynevel.android.chat.bean.ConversationTopParam;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.bean.NoticeSystem;
import com.cynevel.android.chat.bean.NoticeSystemCount;
import com.cynevel.android.chat.bean.UnreadBean;
import com.cynevel.android.chat.bean.request.UserBatchRequestInfo;
import com.cynevel.android.chat.helper.IMUserProvider;
import com.cynevel.android.entity.user.Mine;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import androidx.annotation.Nullable;

import app.mvp.BasePresenter;
import app.util.PreferenceUtils;
import app.util.ListUtils;
import app.rx.consumer.ConsumerObserver;
import app.rx.consumer.RxUtils;
import app.im.IMClient;
import app.avatar.DataCenter;
import app.chat.api.ChatRequests;
import app.chat.item.ConversationPair;
import app.chat.constant.PushConstants;
import app.chat.conversation.ConversationSorter;
import app.chat.conversation.ImNotifier;
import app.square.post.view.ChatPrefs;
import app.cache.CacheCleaner;
import app.service.main.MainServiceProvider;
import app.chat.cache.IMUserDao;

import app.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

public class ConversationListPresenter extends BasePresenter<IListView, IModel> {
    public static final String TAG = "ConversationListPresenter";
    public static final int MAX_VISIBLE_CONVERSATIONS = 100; // 最大显示会话数量
    public IListView listView;
    /**
     * 关注未读数
     **/
    public int unreadFollowCount;
    /**
     * 聊天会话列表
     */
    public List<ChatNoticeModel> conversations = new CopyOnWriteArrayList<>();
    public Map<Integer, String> selectedPositions = new ConcurrentHashMap<>();  //多选，长按置顶会话
    public boolean multiSelect;  //是否是多选
    public ChatNoticeModel systemNotice;
    /**
     * 缓存 会话的用户信息
     */
    public final Map<String, ConversationInfo> conversationInfoCache = new ConcurrentHashMap<>();

    public ConversationListPresenter(IListView view, IModel model) {
        super(view, model);
        listView = view;
    }

    /**
     * 将缓存的用户详细信息应用到会话列表
     */
    private void applyCachedInfo() {
        for (ChatNoticeModel model : conversations) {
            ConversationInfo info = model.getUserConversation().info;
            if ("-1000".equals(info.chatId)) {
                continue;
            }
            String cacheKey = info.chatId + "_" + info.chatType;
            ConversationInfo cachedInfo = conversationInfoCache.get(cacheKey);
            if (cachedInfo != null) {
                //重置数据
                cachedInfo.partyRoomId = 0L;
                cachedInfo.partyRoomRole = 0;
                model.getUserConversation().info = cachedInfo;
            }
        }
    }

    /**
     * 设置会话列表
     *
     * @param list
     * @param isRefresh
     */
    private void setConversations(List<Conversation> list, boolean isRefresh) {
        List<ChatNoticeModel> models = new ArrayList<>();

        //按时间排序
        ConversationSorter.sortConversationsByTime(list);

        List<Conversation> visibleList = list.size() > MAX_VISIBLE_CONVERSATIONS
                ? list.subList(0, MAX_VISIBLE_CONVERSATIONS)
                : list;

        for (Conversation conversation : visibleList) {
            ChatConversationInfo conversationInfo = new ChatConversationInfo(conversation.getToUserId());
            ConversationPair conversationPair = new ConversationPair(conversationInfo, conversation);
            ChatNoticeModel noticeModel = new ChatNoticeModel(conversationPair, null, 0L);
            models.add(noticeModel);
        }

        conversations.clear();
        conversations.addAll(models);

        if (systemNotice != null && !PreferenceUtils.getBooleanByKeyOrDefault(PushConstants.officialDeleteKey + DataCenter.getUserId(), false)) {
            conversations.add(0, systemNotice);
        }

        listView.refreshUI();
        fetchUserInfoAndLoad(conversations, isRefresh);
    }

    private List<IMUser> removeSelfFromUsers(HttpResult<List<IMUser>> response) {
        Mine mine = DataCenter.getMine();
        if (Objects.nonNull(response) && Objects.nonNull(response.getData())) {
            List<IMUser> users = response.getData();
            if (Objects.nonNull(mine)) {
                for (int i = 0; i < users.size(); i++) {
                    if (mine.userId.equals(users.get(i).userId)) {
                        // 用服务端返回的 vip 更新自己的信息
                        mine.vip = users.get(i).vip;
                        DataCenter.onLogin(mine);
                        users.remove(i);
                        break;
                    }
                }
            }
            return users;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 获取未缓存的会话信息后加载会话列表
     *
     * @param list
     * @param isRefresh
     */
    private void fetchUserInfoAndLoad(List<ChatNoticeModel> list, boolean isRefresh) {
        io.reactivex.Observable.just("").map(s -> {
            Map<Integer, List<String>> map = new HashMap<>();
            List<String> userList = new ArrayList<>(100);
            List<String> groupList = new ArrayList<>(100);
            for (ChatNoticeModel model : list) {
                ConversationPair conversationPair = model.getUserConversation();
                if ("-1000".equals(conversationPair.info.chatId)) {
                    continue;
                }
                ConversationInfo info = conversationPair.info;

                // 获取缓存的会话信息
                String cacheKey = conversationPair.info.chatId + "_" + conversationPair.info.chatType;
                ConversationInfo cachedInfo = conversationInfoCache.get(cacheKey);

                // 如果没有缓存，将用户ID添加到待请求列表
                if (cachedInfo == null) {
                    if (info.chatType == 0) {
                        userList.add(info.chatId);
                    } else {
                        groupList.add(info.chatId);
                    }
                }
            }
            map.put(0, userList);
            map.put(1, groupList);
            return map;
        }).doOnNext(map -> {
            // 有待请求的会话时发起请求获取会话信息
            if (map == null || (ListUtils.isEmpty(map.get(0))
                    && ListUtils.isEmpty(map.get(1)))) {
                applyCachedInfo();
                ConversationSorter.sortConversationNotices(list);
                listView.loadConversationList(list, isRefresh);
            } else {
                IMUserProvider.fetchConversationList(map, (list1, isCanceled) -> {
                    //更新缓存
                    for (ConversationInfo info : list1) {
                        String key = info.chatId + "_" + info.chatType;
                        conversationInfoCache.put(key, info);
                    }
                    // 更新会话信息
                    applyCachedInfo();
                    ConversationSorter.sortConversationNotices(list);
                    if (!isCanceled) {
                        RxUtils.emitTrue(o -> listView.loadConversationList(list, isRefresh));
                    }
                });
            }
        }).subscribe(new ConsumerObserver<Map<Integer, List<String>>>() {
            @Override
            public void onNext(Map<Integer, List<String>> map) {
                super.onNext(map);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 删除会话请求
     *
     * @param ids 会话列表
     */
    private void deleteConversations(List<ConversationDelete> ids) {
        ChatRequests.deleteConversations(new ConversationDeleteParam(ids));
    }

    /**
     * 网络置顶会话
     *
     * @param tops
     */
    private void postTopConversations(List<ConversationTop> tops) {
        ChatRequests.topConversations(new ConversationTopParam(tops), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object data) {
            }
        });
    }

    /**
     * 刷新系统会话
     *
     * @param systemCount
     */
    private void updateSystemNotice(NoticeSystemCount systemCount) {
        ChatSessionDb session = new ChatSessionDb();
        session.sessionId = ChatMessage.createSessionId("-1000");
        session.timestamp = systemCount.latestNotice.showTime;
        Conversation conversation = new Conversation(0, "-1000", session);
        ConversationInfo info = new ConversationInfo("-1000");
        ConversationPair pair = new ConversationPair(info, conversation);
        if (systemNotice == null) {
            systemNotice = new ChatNoticeModel(pair, systemCount, systemCount.latestNotice.showTime);
        } else {
            systemNotice.setUserConversation(pair);
            systemNotice.setNoticeSystemCount(systemCount);
            systemNotice.setTimestamp(systemCount.latestNotice.showTime);
        }
    }

    private void markSystemNoticeRead() {
        PreferenceUtils.putBoolean(PushConstants.officialDeleteKey + DataCenter.getUserId(), true);
        HashMap<String, Object> params = new HashMap<>(1);
        ChatRequests.fetchSystemNotices(params, new SimpleHttpCallback<NoticeSystem>() {
            @Override
            public void onNext(NoticeSystem data) {
            }
        });
    }

    public void deleteSelected() {
        List<ConversationDelete> ids = new ArrayList<>();
        for (int i : selectedPositions.keySet()) {
            ConversationPair pair = conversations.get(i).getUserConversation();
            if ("-1000".equals(pair.info.chatId)) {
                markSystemNoticeRead();
            } else {
                ids.add(new ConversationDelete(pair.info.chatId, pair.info.chatType));
                IMClient.getInstance().getChatManager().removeConversation(pair.conversation.getSessionId());
            }
        }
        selectedPositions.clear();
        listView.updateUnreadCount();
        deleteConversations(ids);
        loadConversations(true);
    }

    public Map<Integer, String> getSelectedPositions() {
        return selectedPositions;
    }

    public void setSelectedTop(boolean isTop) {
        List<String> tops = new ArrayList<>();
        List<ConversationTop> conversations1 = new ArrayList<>();
        for (int i : selectedPositions.keySet()) {
            ConversationPair pair = conversations.get(i).getUserConversation();
            ConversationInfo conversationInfo = pair.info;
            if (Objects.nonNull(conversationInfo)) {
                tops.add(conversationInfo.chatId);
                conversations1.add(new ConversationTop(pair.info.chatId, pair.info.chatType, isTop));
                conversationInfo.top = isTop;
                String key = conversationInfo.chatId + "_" + conversationInfo.chatType;
                conversationInfoCache.put(key, conversationInfo);
            }
        }
        selectedPositions.clear();

        if (isTop) {
            ChatPrefs.addStickedConversations(tops);
        } else {
            ChatPrefs.removeStickedConversations(tops);
        }
        loadConversations(false);
        postTopConversations(conversations1);
    }

    public boolean loading;

    public synchronized void loadConversations(boolean isRefresh) {
        if (loading) {
            return;
        }
        loading = true;
        IMClient.getInstance().getChatManager().loadConversations(list -> {
            List<Conversation> conversationList = CollectionsKt.filter(list, conversation -> {
                //过滤隐藏会话、非单聊会话和群聊会话
                return conversation.getImSession() != null
                        && !conversation.getImSession().shouldHide
                        && conversation.getChatType() == 0
                        && conversation.getImSession().sessionId != null
                        && !conversation.getImSession().sessionId.endsWith("group");
            });
            setConversations(conversationList, isRefresh);
            loading = false;
        });
        if (!IMClient.getInstance().isReady()) {
            ImNotifier.getInstance().reconnect();
        }
    }

    public void cancelTop(int position) {
        listView.dismissPopupWindow();
        ConversationPair pair = conversations.get(position).getUserConversation();
        ConversationInfo info = pair.info;
        if (Objects.nonNull(info)) {
            info.top = false;
            String key = info.chatId + "_" + info.chatType;
            conversationInfoCache.put(key, info);
            ChatPrefs.removeStickedConversations(Collections.singletonList(pair.info.chatId));
            postTopConversations(Collections.singletonList(new ConversationTop(pair.info.chatId, pair.info.chatType, false)));
        }
        loadConversations(false);
    }

    public void cancelTopByChatId(String chatId) {
        ConversationPair pair = null;
        for (ChatNoticeModel model : conversations) {
            ConversationPair conversationPair = model.getUserConversation();
            if (conversationPair.info.chatId.equals(chatId)) {
                pair = conversationPair;
                break;
            }
        }
        if (Objects.nonNull(pair)) {
            ChatPrefs.removeStickedConversations(Collections.singletonList(pair.info.chatId));
            postTopConversations(Collections.singletonList(new ConversationTop(pair.info.chatId, pair.info.chatType, false)));
            loadConversations(false);
        }
    }

    public void selectAll(boolean isSelect) {
        if (isSelect) {
            for (int i = 0; i < conversations.size(); i++) {
                selectedPositions.put(i, conversations.get(i).getUserConversation().info.chatId);
            }
        } else {
            selectedPositions.clear();
        }
    }

    public void toggleSelect(int position) {
        try {
            if (selectedPositions.get(position) == null) {
                if (multiSelect && getSelectedPositions().size() == 9) {
                    return;
                }
                selectedPositions.put(position, conversations.get(position).getUserConversation().info.chatId);
            } else {
                selectedPositions.remove(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMultiSelect(boolean isMultiSelect) {
        multiSelect = isMultiSelect;
    }

    public void fetchSystemNotice() {
        ChatRequests.fetchUnreadSystemNoticeCount(new SimpleHttpCallback<NoticeSystemCount>() {
            @Override
            public void onNext(NoticeSystemCount systemCount) {
                try {
                    if (!PreferenceUtils.getBooleanByKeyOrDefault(PushConstants.officialDeleteKey + DataCenter.getUserId(), false)) {
                        updateSystemNotice(systemCount);
                    } else {
                        if (systemCount.hasNewNotice) {
                            updateSystemNotice(systemCount);
                            PreferenceUtils.putBoolean(PushConstants.officialDeleteKey + DataCenter.getUserId(), false);
                        }
                    }
                    loadConversations(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void refreshAll() {
        ConversationSorter.cycleSortType();
        loadConversations(true);
    }

    public void setTop(int position) {
        listView.dismissPopupWindow();
        ConversationPair pair = conversations.get(position).getUserConversation();
        ConversationInfo info = pair.info;
        if (Objects.nonNull(info)) {
            info.top = true;
            String key = info.chatId + "_" + info.chatType;
            conversationInfoCache.put(key, info);
            ChatPrefs.addStickedConversations(Collections.singletonList(pair.info.chatId));
            postTopConversations(Collections.singletonList(new ConversationTop(pair.info.chatId, pair.info.chatType, true)));
        }
        loadConversations(false);
    }

    public void setTopByChatId(String chatId) {
        ConversationPair pair = null;
        for (ChatNoticeModel model : conversations) {
            ConversationPair conversationPair = model.getUserConversation();
            if (conversationPair.info.chatId.equals(chatId)) {
                pair = conversationPair;
                break;
            }
        }
        if (Objects.nonNull(pair)) {
            ChatPrefs.addStickedConversations(Collections.singletonList(pair.info.chatId));
            postTopConversations(Collections.singletonList(new ConversationTop(pair.info.chatId, pair.info.chatType, true)));
            loadConversations(false);
        }
    }

    public void updateInfo(ConversationInfo info) {
        //更新缓存
        String key = info.chatId + "_" + info.chatType;
        conversationInfoCache.put(key, info);
        loadConversations(false);
    }

    public void updateIMUserFollow(String userId, boolean follow) {
        Logger.log("updateIMUserAlias() called with: userId = [" + userId + "], follow = [" + follow + "]");
        for (ChatNoticeModel model : conversations) {
            ConversationPair pair = model.getUserConversation();
            if (pair.info.chatId.equals(userId)) {
                RxUtils.emitTrueDefault(o -> {
                    IMUser user = IMUserDao.queryUserById(pair.info.chatId);
                    user.followRelation = follow ? user.followRelation + 1 : user.followRelation - 1;
                    user.followRelation = user.followRelation;
                    pair.info.updateConversionInfo(user);
                    IMUserDao.insertOrReplaceUser(user);
                });
                break;
            }
        }
    }

    public void updateTabToppedText() {
        List<String> toppedSets = ChatPrefs.getStickedConversations();
        boolean hasUntopped = false;
        boolean hasTopped = false;
        for (Integer position : selectedPositions.keySet()) {
            // 遇到越界的位置时停止检查
            if (conversations.size() <= position) {
                break;
            }
            ConversationInfo conversationInfo = conversations.get(position).getUserConversation().info;
            if (ListUtils.isEmpty(toppedSets) || !toppedSets.contains(conversationInfo.chatId)) {
                hasUntopped = true;
                break;
            }
            hasTopped = true;
        }
        listView.updateTabToppedText(hasUntopped || !hasTopped);
    }

    public int getUnreadCountExcluding(String excludingChatId) {
        int count = 0;
        try {
            if (listView != null) {
                for (ChatNoticeModel model : conversations) {
                    if (model != null) {
                        ConversationPair pair = model.getUserConversation();
                        if (pair.info != null && !excludingChatId.equals(pair.info.chatId)) {
                            if (pair.conversation != null) {
                                count += pair.conversation.getUnReadCount();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public void loadUnreadCount() {
        if (listView == null) return;
        io.reactivex.Observable.<UnreadBean>create(e -> {
                    List<ChatNoticeModel> copyList = new ArrayList<>(conversations);
                    int chatUnreadCount = 0;
                    for (ChatNoticeModel model : copyList) {
                        if (model != null) {
                            Conversation conversation = model.getUserConversation().conversation;
                            if (conversation != null) {
                                chatUnreadCount += conversation.getUnReadCount();
                            }
                        }
                    }
                    long followFixedTimestamp = PreferenceUtils.getLongByKey("sp_follow_unread_timestemp");
                    int followUnreadCount = MainServiceProvider.getMainService().getFollowUnreadCount(followFixedTimestamp);
                    UnreadBean unreadBean = new UnreadBean();
                    unreadBean.chatUnreadCount = chatUnreadCount;
                    unreadBean.followUnreadCount = followUnreadCount;
                    unreadFollowCount = followUnreadCount;
                    ImNotifier.getInstance().count = chatUnreadCount;
                    e.onNext(unreadBean);
                }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<UnreadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UnreadBean unreadBean) {
                        if (unreadBean != null) {
                            listView.updateUnreadInfo(unreadBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // 可空
                    }
                });
    }

    /**
     * 获取所有用户ID
     *
     * @param list
     * @return
     */
    public ArrayList<String> collectUserIds(List<ChatNoticeModel> list) {
        ArrayList<String> userIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ChatNoticeModel model = list.get(i);
            Conversation conversation = model.getUserConversation().conversation;
            String userId = conversation.getToUserId();
            userIds.add(userId);
        }
        userIds.add(0, DataCenter.getUserId());
        return userIds;
    }

    /**
     * 批量获取用户详细信息
     *
     * @param list
     * @param isRefresh
     */
    public void loadUserInfos(List<ChatNoticeModel> list, boolean isRefresh) {
        io.reactivex.Observable.just(list)
                .map(this::collectUserIds)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(userIds -> {
                    UserBatchRequestInfo requestInfo = new UserBatchRequestInfo(userIds);
                    return ChatRequests.updateUsersState(requestInfo);
                })
                .map(response -> removeSelfFromUsers(response))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ConsumerObserver<List<IMUser>>() {
                    @Override
                    public void onNext(@Nullable List<IMUser> users) {
                        listView.updateChatListData(users, isRefresh, list);
                    }
                });
    }

    public void onBatchClick(int position) {
        listView.dismissPopupWindow();
        toggleSelect(position);
        listView.batchView(position);
        updateTabToppedText();
    }

    public void deleteConversation(int position) {
        if (conversations.size() != 0 && conversations.size() > position) {
            ConversationPair pair = conversations.get(position).getUserConversation();
            Conversation conversation = pair.conversation;
            if ("-1000".equals(pair.info.chatId)) {
                markSystemNoticeRead();
            } else {
                IMClient.getInstance().getChatManager().removeConversation(conversation.getSessionId());
                listView.updateUnreadCount();
                ConversationDelete delete = new ConversationDelete(pair.info.chatId, pair.info.chatType);
                deleteConversations(Collections.singletonList(delete));
            }
            conversations.remove(pair);
            listView.deleteConversation(conversations.get(position));
        }
    }

    public ConversationInfo getConversationInfo(int i) {
        return i < conversations.size() && conversations.get(i) != null ? conversations.get(i).getUserConversation().info : null;
    }

    public Map<String, ConversationInfo> getInfoCache() {
        return conversationInfoCache;
    }

    public List<String> getTopChatIds() {
        return ChatPrefs.getStickedConversations();
    }

    public void clearChatCache(Context context) {
        CacheCleaner.clear(context);
    }

    public boolean hasFollowUnread() {
        return unreadFollowCount > 0;
    }

    public void ensureConversation(String chatId) {
        if (ListUtils.isEmpty(conversations)) {
            return;
        }
        for (ChatNoticeModel conversation : conversations) {
            if (conversation.getUserConversation().info.chatId.equals(chatId)) {
                return;
            }
        }
        ChatPrefs.addOperatedEmptyConversation(chatId);
        loadConversations(false);
    }
}
