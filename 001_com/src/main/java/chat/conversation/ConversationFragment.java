/*
 * Runs a one-to-one chat screen for the user named by the "userId" argument. initViews reads the
 * arguments and views and sets the audio routing, then initData gets or creates the Conversation,
 * registers the row binders and loads the first page, so initViews must run first. Messages from
 * the IM listener callbacks and the event bus rebuild messageCache from
 * conversation.copyMessages() and hand it to the ChatAdapter. While the user has scrolled away
 * from the end, a counting bubble holds new arrivals back instead. Sends, resends and media
 * uploads go through ChatSender and ConversationSender, and releaseAudio puts back the audio mode
 * and speakerphone state saved on entry once the activity finishes.
 */
package chat.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.talvafen.android.lib.common.view.WrapContentLinearLayoutManager;
import cn.talvafen.imlib.ChatManager;
import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.AudioMsg;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ExtChatMsg;
import cn.talvafen.imlib.msg.chat.ImgMsg;
import cn.talvafen.imlib.msg.chat.JsonMsg;
import cn.talvafen.imlib.msg.chat.MusicMsg;
import cn.talvafen.imlib.msg.chat.TextMsg;
import cn.talvafen.imlib.msg.chat.VideoMsg;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.DateUtils;
import cn.talvafen.lib.basic.utils.KeyboardUtil;

import com.cynevel.android.chat.IView.IBaseConversationView;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.adapter.HotEmotionAdapter;
import com.cynevel.android.chat.bean.ChatGiftContent;
import com.cynevel.android.chat.bean.HotEmotion;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.helper.BreakIceHelper;
import com.cynevel.android.chat.helper.ChatMessageHelper;
import com.cynevel.android.chat.helper.ColoredEggsHelper;
import com.cynevel.android.chat.helper.IMUserProvider;
import com.cynevel.android.chat.helper.MessageTipsHelper;
import com.cynevel.android.chat.helper.bubble.BubbleHelper;
import com.cynevel.android.chat.listener.BubbleVoiceListener;
import com.cynevel.android.chat.ui.ConversationActivity;
import com.cynevel.android.chat.ui.ConversationMenuActivity;
import com.cynevel.android.chat.view.EaseTitleBar;
import com.cynevel.android.chat.view.SwitchRecyclerView;
import com.cynevel.android.chat.view.inputmenu.BottomSheetBehavior;
import com.cynevel.android.chat.view.inputmenu.ChatMediaMenu;
import com.cynevel.android.chat.widget.PromptRowChat;
import com.cynevel.android.chat.widget.RowChat;
import com.cynevel.android.chat.widget.RowChatBioTip;
import com.cynevel.android.chat.widget.RowChatCardLife;
import com.cynevel.android.chat.widget.RowChatGift;
import com.cynevel.android.chat.widget.RowChatMultiImage;
import com.cynevel.android.chat.widget.RowChatSoulmateInvite;
import com.cynevel.android.chat.widget.ShareBgRowChat;
import com.cynevel.android.chat.widget.ToastRowChatFollow;
import com.cynevel.android.entity.business.GiftSource;
import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoList;
import com.cynevel.android.mediagallery.bean.VideoEntity;
import com.cynevel.android.middleware.api.net.FollowUserNet;
import com.cynevel.android.middleware.base.EventHandler;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.middleware.demand.audio.AudioHolder;
import com.cynevel.android.middleware.demand.chat.SimpleMsgListener;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;
import com.cynevel.android.middleware.utils.DialogUtils;
import com.cynevel.android.middleware.view.PasteEditText;
import com.cynevel.android.middleware.view.PopupMenu;
import com.cynevel.component.componentlib.service.renroro.RenroRoService;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.log.Logger;
import app.service.business.BusinessServiceProvider;
import app.service.virtualparty.VirtualPartyServiceProvider;
import app.service.user.UserServiceProvider;
import app.chat.api.ChatRequests;
import app.chat.model.ChatSessionInfo;
import app.chat.model.StopRecordingEvent;
import app.chat.model.NameHolder;
import app.chat.model.TextFlagHolder;
import app.chat.conversation.CardLifeHelper;
import app.chat.conversation.ChatMessageActions;
import app.chat.conversation.ChatSender;
import app.chat.conversation.CheatTipHelper;
import app.chat.conversation.CollectHelper;
import app.chat.conversation.ConversationSender;
import app.chat.conversation.IntimacyView;
import app.chat.conversation.MessageMenuFactory;
import app.chat.conversation.VoiceMessagePlayer;
import app.chat.item.ChatTarget;
import app.square.post.view.ChatPrefs;
import i.x.a.b.conversation.ConversationPresenter;
import app.chat.row.BubbleTipRow;
import app.chat.row.CheatTipRow;
import app.chat.row.EmptyMessageRow;
import app.chat.row.ExpressionRow;
import app.chat.row.GameRow;
import app.chat.row.InputingRow;
import app.chat.row.MapRow;
import app.chat.row.PictureRow;
import app.chat.row.PostRow;
import app.chat.row.ShareTagRow;
import app.chat.row.SpacerRow;
import app.chat.row.TextRow;
import app.chat.row.UserCardRow;
import app.chat.row.VideoRow;
import app.chat.row.RenroRoInviteRow;
import app.chat.row.VoiceRow;
import app.chat.row.WebRow;
import app.chat.row.WithdrawRow;
import app.chat.input.KeyboardUtil2;
import app.voice.call.VoiceCallManager;
import app.base.BaseMvpFragment;
import app.main.module.common.config.RecommendConfig;
import app.main.module.common.event.FollowEvent;
import i.x.a.k.i.audio.AudioCheckKt;
import app.analytics.EventTracker;
import app.common.NotifySettings;
import app.ui.dialog.ios.IosBottomDialog;
import app.ui.lib.kit.dialog.common.model.DialogItem;
import app.avatar.DataCenter;
import app.chat.adapter.ChatAdapter;

import app.camera.message.BaseMessage;
import app.camera.message.CameraAction;
import app.camera.message.CameraMessage;
import app.camera.message.FlaggedMessage;
import app.camera.dictionary.HeadsetUtil;
import app.im.ClockUtils;
import app.im.IMClient;
import app.util.JsonUtils;
import app.util.ActivityUtils2;
import app.util.DownloadUtils2;
import app.util.ListUtils;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionManager;
import app.rx.consumer.RxUtils;
import app.audio.AudioController;

import system.process.cleanup.core.impl.ProcessCleaner;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback target for the row binders, the IM message listener, the event bus, the
 * emotion and gift rows and ChatMessageHelper. All of them therefore work on the same adapter,
 * messageCache, imUser and conversation fields held below.
 */
public class ConversationFragment extends BaseMvpFragment<ConversationPresenter> implements RowChat.BubbleClickListener,
        SimpleMsgListener,
        IBaseConversationView,
        RowChatMultiImage.OnBubbleClickListener,
        EventHandler<BaseMessage>,
        RowChatSoulmateInvite.OnButtonClickListener,
        PromptRowChat.BubbleClickListener,
        BubbleVoiceListener,
        HotEmotionAdapter.onImgClickListener,
        RowChatGift.OnGiftClick,
        ChatMessageHelper.OnChatMessageListener {

    /**
     * Static, so every instance of the fragment shares it and it outlives any one screen. Menu
     * item 6 in showBubbleMenu appends a voice message here after revealing its audio content
     * layout.
     */
    public static List<ImMessage> audioMessages = new ArrayList<>();

    public ChatAdapter adapter;
    /**
     * Comes from the "userId" argument in initViews. initData uses it as the conversation key, and
     * onNewMessage uses it to tell this chat's messages from those of other chats.
     */
    public String targetUserId;
    public String signature;
    public String keyMessageText;
    public EaseTitleBar titleBar;
    public SwipeRefreshLayout refreshLayout;
    public SwitchRecyclerView messageList;
    public ChatMediaMenu mediaMenu;
    public IMUser imUser;
    public Conversation conversation;
    public ChatMessageActions bubbleHelper;
    /**
     * Set when the soulmate invite button is clicked or a type-29 command carries a ChatTarget.
     * openConversationMenu passes it, ORed with the soulmate check, as the last flag to
     * ConversationMenuActivity.
     */
    public boolean needsRefresh;
    public ConversationSender messageActionHelper;
    /**
     * Starts false, so onViewChange runs adjustMenuHeight only the first time it is called.
     */
    public boolean viewChanged;
    public CheatTipHelper messageSyncHelper;
    public CollectHelper inputStateHelper;
    public BreakIceHelper breakIceHelper;
    /**
     * Non-null only when the screen was opened with a "fromHistorySearch" argument. In that case
     * the initial load starts at this message, and pull-to-refresh passes false as its last query
     * flag.
     */
    public ImMessage historyMessage;
    public ColoredEggsHelper coloredEggsHelper;
    public IntimacyView chatHelper;
    public MessageTipsHelper messageTipsHelper;
    public AudioManager audioManager;
    /**
     * audioMode and speakerphoneWasOn hold the AudioManager state captured in initViews, which
     * releaseAudio writes back. speakerOn mirrors the "SPEAKER" notify flag, where 0 means on.
     */
    public int audioMode;
    public boolean speakerOn;
    private boolean speakerphoneWasOn;
    /**
     * Starts at the "unread_msg_count" argument and goes up by one for each message that belongs
     * to another chat. The title bar shows the running total.
     */
    public int unreadCount;

    /**
     * Holds messages from other users that arrive while the app is in the background. onResume
     * feeds them through onReceiveMessages and then empties it.
     */
    public final List<ImMessage> pendingMessages = new ArrayList<>();
    /**
     * Each refresh path clears this list, refills it from conversation.copyMessages() and passes
     * it to adapter.setItems. Every removal path deletes from both adapter.getItems() and this
     * list, so neither keeps a removed message.
     */
    public final CopyOnWriteArrayList<ImMessage> messageCache = new CopyOnWriteArrayList<>();

    /**
     * While true, isAtBottom reports false and refreshBubbleList shows the bubble instead of
     * replacing the adapter items. The idle handler of the first scroll listener clears it once
     * the last item is visible again.
     */
    public boolean bubbleVisible;
    public boolean loadingHistory;
    /**
     * The number the bubble shows next, raised after each held-back arrival and reset to 1 when
     * the bubble is flushed. For example, three arrivals show 1, 2 and 3, and any count above 99
     * shows "99+".
     */
    public int newMessageCount = 1;

    /**
     * Copied from the fetched user in initData, and opened by the click on cl_virtual_party_remind
     * in initViews.
     */
    public long partyRoomId;
    public ChatSender messageSender;
    public ImageView backgroundImage;

    public final ToastRowChatFollow.OnFollowCardClickListener followCardClickListener = new ToastRowChatFollow.OnFollowCardClickListener() {
        @Override
        public void onCloseClick(ImMessage message) {
            adapter.getItems().remove(message);
            messageCache.remove(message);
            conversation.removeMessageAndRefreshSession(message.getMsgId());
            adapter.notifyChanged();
        }

        @Override
        public void onFollowClick(ImMessage message) {
            int followRelation = imUser.followRelation;
            // Relations 1 and 3 fall through to the already-following toast. Any other value calls
            // changeFollow(false, ...), and on success posts FollowEvent and drops the card from
            // the adapter and the cache only.
            if (followRelation != 1 && followRelation != 3) {
                FollowUserNet.changeFollow(false, targetUserId, (success, code, errorMessage) -> {
                    if (success) {
                        EventBusUtils.post(new FollowEvent());
                        adapter.getItems().remove(message);
                        messageCache.remove(message);
                        adapter.notifyChanged();
                    } else {
                        showOtherError(errorMessage);
                    }
                });
                return;
            }
            ToastUtils.showToast(R.string.chat_alreay_follow);
        }
    };

    public final RowChatBioTip.OnChatBioTipListener bioTipListener = new RowChatBioTip.OnChatBioTipListener() {
        @Override
        public void onBioTipClick() {
            // Does nothing when no user service is registered.
            if (UserServiceProvider.getUserService() != null) {
                UserServiceProvider.getUserService().launchPersonalInfo("CHAT_DETAIL");
            }
        }

        @Override
        public void onBioTipClose(@NotNull ImMessage message) {
            adapter.getItems().remove(message);
            messageCache.remove(message);
            conversation.removeMessageAndRefreshSession(message.getMsgId());
            adapter.notifyChanged();
        }
    };

    @Override
    public ConversationPresenter createPresenter() {
        return new ConversationPresenter(this, null);
    }

    public ChatAdapter getAdapter() {
        return adapter;
    }

    public Conversation getConversation() {
        return conversation;
    }

    /**
     * Builds the helpers before any load starts, because onMessagesLoaded, which can run straight
     * away from the else branch below, calls breakIceHelper and messageSyncHelper. The card-life
     * helper receives a callback that shows the break-ice prompt.
     */
    public void initHelpersAndSync() {
        chatHelper = new IntimacyView(this, imUser);
        messageTipsHelper = new MessageTipsHelper(this);
        breakIceHelper = BreakIceHelper.create(this);
        coloredEggsHelper = ColoredEggsHelper.create(this);
        messageSyncHelper = CheatTipHelper.create(this);
        CardLifeHelper.create(this, targetUserId).showCardLifeIfFirst(() -> {
            breakIceHelper.show();
            return Unit.INSTANCE;
        });
        // History mode: loads up to 20 messages from the searched message onward and shows that
        // message first. It is tagged with "keyMsg" after being added, and because it is the same
        // object the row sees the tag.
        if (historyMessage != null) {
            conversation.queryMessagesFrom(historyMessage.getMsgId(), 20L, 0, messages -> {
                // adapter is checked because the result arrives in a callback, after which the
                // fragment may have lost its adapter.
                if (adapter != null) {
                    CopyOnWriteArrayList<ImMessage> result = new CopyOnWriteArrayList<>();
                    result.add(historyMessage);
                    result.addAll(messages);
                    if (keyMessageText != null) {
                        historyMessage.putExt("keyMsg", keyMessageText);
                    }
                    adapter.setItems(result);
                    adapter.notifyChanged();
                }
            });
        } else {
            // Normal mode: with at least 20 messages already cached, the list is built at once.
            // With fewer, up to 20 more are fetched first.
            List<ImMessage> loaded = conversation.copyMessages();
            // The fetch anchors on the id and server time of the first message that is not a
            // withdraw row (types 21 and 28). For example, 12 cached messages where the first is a
            // withdraw use the second message as the anchor. With no usable message, the call gets
            // timestamp 0 and the initial messageId value.
            if (loaded.size() < 20) {
                long timestamp = 0;
                String messageId = "";
                ImMessage referenceMessage = findFirstValidMessage(loaded);
                if (referenceMessage != null) {
                    messageId = referenceMessage.getMsgId();
                    timestamp = referenceMessage.getServerTime();
                }
                // Cleared again by onMessagesLoaded when the fetch returns.
                loadingHistory = true;
                conversation.loadMessages(timestamp, messageId, 20, it -> onMessagesLoaded());
            } else {
                onMessagesLoaded();
            }
        }
        // Created after the load calls, so nothing in those load callbacks may use messageSender,
        // inputStateHelper, messageActionHelper or bubbleHelper.
        messageSender = new ChatSender(this, targetUserId, imUser);
        inputStateHelper = new CollectHelper(this, messageSender);
        messageActionHelper = new ConversationSender(conversation, 0);
        bubbleHelper = new ChatMessageActions(targetUserId);
    }

    /**
     * Used for ChatSessionInfo events and for CameraMessage action 206. The list is rebuilt
     * through updateEmMessageListView, which replaces every item, and then the view scrolls to the
     * end.
     */
    public void refreshListAndScroll() {
        RxUtils.emitTrue(o -> {
            updateEmMessageListView();
            // With the keyboard closed and getState() not 4, the scroll waits 50 ms. Otherwise it
            // scrolls at once.
            if (!mediaMenu.isKeyboardOpened() && mediaMenu.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                messageList.postDelayed(() -> messageList.smoothScrollToPosition(adapter.getItemCount()), 50);
            } else {
                messageList.smoothScrollToPosition(adapter.getItemCount());
            }
        });
    }

    /**
     * Same scroll rule as refreshListAndScroll, but it rebuilds through refreshMessages, which may
     * append only the last text message with an animation flag instead of replacing every item.
     */
    public void refreshAndScroll() {
        RxUtils.emitTrue(o -> {
            refreshMessages();
            if (!mediaMenu.isKeyboardOpened() && mediaMenu.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                messageList.postDelayed(() -> messageList.smoothScrollToPosition(adapter.getItemCount()), 50);
            } else {
                messageList.smoothScrollToPosition(adapter.getItemCount());
            }
        });
    }

    public void updateFollowUi(boolean followed) {
        updateFollowStatus(imUser);
    }

    /**
     * Scrolls only when isAtBottom says the user is near the end. A null messageList, which
     * happens when initViews returned early, skips the scroll.
     */
    public void scrollToBottomIfNeeded(boolean fromSelf) {
        if (messageList == null) {
            return;
        }
        if (isAtBottom(fromSelf)) {
            messageList.smoothScrollToPosition(adapter.getItemCount());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_frag_conversation;
    }

    @Override
    public void initData() {
        // Gets the stored conversation for targetUserId, or creates one of kind 0 if the chat
        // manager has none.
        imUser = new IMUser(targetUserId);
        ChatManager chatManager = IMClient.getInstance().getChatManager();
        if ((conversation = chatManager.getConversation(targetUserId)) == null) {
            conversation = chatManager.createConversation(0, targetUserId);
        }

        // The callback runs the UI updates only once adapter exists. A result that comes back
        // before initAdapter below has run is dropped.
        IMUserProvider.fetchUser(targetUserId, true, (user, isCached) -> {
            Logger.debug("onGetUser() called with: user = [" + user + "], local = [" + isCached + "]");
            if (adapter == null || user == null) {
                return;
            }
            imUser.copy(user);
            updateTitle();
            updateVipStatus();
            adapter.notifyChanged();
            updateFollowStatus(imUser);
            // The virtual-party reminder shows only for partyRoomRole 1, and phone calls are
            // enabled only for followRelation 3.
            vh.getView(R.id.cl_virtual_party_remind).setVisibility(user.partyRoomRole == 1 ? View.VISIBLE : View.GONE);
            partyRoomId = user.partyRoomId;
            mediaMenu.setPhoneCallEnable(imUser.followRelation == 3);
            mediaMenu.setToUser(imUser);
        });
        // Stores the block flag that the title bar's follow button checks before doing anything.
        ChatRequests.fetchUserBlockInfo(targetUserId, new SimpleHttpCallback<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                imUser.block = aBoolean;
            }
        });

        // initAdapter must run before initHelpersAndSync because the load callbacks write to the
        // adapter. initHelpersAndSync must run before the draft restore because that restore calls
        // inputStateHelper.
        initTitleBar();
        initRefresh();
        conversation.clearUnReadCount();
        initAdapter();
        initHelpersAndSync();
        initMediaMenu();
        presenter.registerKeyboardListener();
        IMClient.getInstance().addMsgListener(this);
        // Restores the draft that onPause saved under this session id, then stops the input heart
        // so restored text alone does not count as typing.
        if (!TextUtils.isEmpty(ChatPrefs.getMsgDraft(conversation.getSessionId()))) {
            mediaMenu.setText(ChatPrefs.getMsgDraft(conversation.getSessionId()));
            inputStateHelper.stopHeart(true);
        }

        // Paired with ChatMessageHelper.unregister in releaseAudio.
        ChatMessageHelper.register(this);
    }

    @Override
    public void initViews() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Routing changes only when no voice call is in progress. A wired headset forces normal
        // mode with the speaker off. Otherwise the stored preference chooses between normal mode
        // with the speaker on and communication mode with the speaker off.
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        speakerOn = NotifySettings.getNotifyFlag("SPEAKER") == 0;
        if (audioManager != null && !VoiceRtcEngine.getInstance().isInCall()) {
            speakerOn = NotifySettings.getNotifyFlag("SPEAKER") == 0;
            // The current mode and speakerphone state are saved so releaseAudio can restore them
            // when the activity finishes.
            audioMode = audioManager.getMode();
            speakerphoneWasOn = audioManager.isSpeakerphoneOn();
            if (HeadsetUtil.isWiredHeadsetConnected()) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(false);
            } else if (speakerOn) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            }
        }

        // Without arguments the method returns before looking up any view, so refreshLayout,
        // messageList, mediaMenu and targetUserId stay null. initTitleBar and initRefresh check
        // for that.
        if (getArguments() == null) {
            return;
        }
        refreshLayout = (SwipeRefreshLayout) vh.getView(R.id.refresh_conversation);
        refreshLayout.setColorSchemeResources(R.color.color_s_00);
        messageList = (SwitchRecyclerView) vh.getView(R.id.list_conversation);
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /** Whether the user has dragged the list since it last came to rest. */
            boolean dragged;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only when scrolling settles (state 0). If the user's scroll rests with the last visible position
                // short of the final adapter index, bubbleVisible is set and new arrivals stop replacing the list. The
                // page's own scrolls leave it as it is: a new message's jump to the end stops a scroll still on its way
                // there, before the jump is laid out.
                // Reaching the end clears the flag and flushes messageCache into the adapter.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragged = true;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    boolean byUser = dragged;
                    dragged = false;
                    try {
                        // Example: with 40 items and the last visible position at 35 after a drag,
                        // bubbleVisible becomes true. At position 39 the flag is cleared and the
                        // held-back cache is shown.
                        int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        if (lastVisiblePosition != adapter.getItemCount() - 1) {
                            if (byUser) {
                                bubbleVisible = true;
                            }
                            return;
                        }
                        bubbleVisible = false;
                        vh.setVisible(R.id.rl_bubble, false);
                        if (!ListUtils.isEmpty(messageCache)) {
                            // Flushes the arrivals held back while bubbleVisible was set, then
                            // resets the counter and hides the bubble.
                            adapter.setItems(messageCache);
                            adapter.notifyChanged();
                            newMessageCount = 1;
                            vh.getView(R.id.rl_bubble).clearAnimation();
                            vh.setVisible(R.id.rl_bubble, false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        titleBar = (EaseTitleBar) vh.getView(R.id.title_bar);
        mediaMenu = (ChatMediaMenu) vh.getView(R.id.chat_media_menu);
        // Argument keys read here: "userId", "fromHistorySearch", "key" and "unread_msg_count",
        // which falls back to 0.
        targetUserId = getArguments().getString("userId");
        historyMessage = (ImMessage) getArguments().getSerializable("fromHistorySearch");
        keyMessageText = (String) getArguments().getSerializable("key");
        unreadCount = getArguments().getInt("unread_msg_count", 0);
        backgroundImage = (ImageView) vh.getView(R.id.bgIv);
        // Tapping the bubble shows the whole cache at once and jumps to the last item without a
        // smooth scroll.
        vh.getView(R.id.rl_bubble).setOnClickListener(v -> {
            vh.setVisible(R.id.rl_bubble, false);
            adapter.setItems(messageCache);
            adapter.notifyChanged();
            newMessageCount = 1;
            vh.getView(R.id.rl_bubble).clearAnimation();
            vh.setVisible(R.id.rl_bubble, false);
            if (adapter.getItemCount() > 0) {
                messageList.scrollToPosition(adapter.getItemCount() - 1);
            }

        });

        vh.getView(R.id.img_voice).setOnClickListener(v -> {
            // The icon is chosen before speakerOn flips, so it shows the new state: ear when the
            // speaker goes off and loudspeaker when it comes on. The new state is stored as 0 for
            // on and 1 for off.
            if (speakerOn) {
                vh.getView(R.id.img_voice).setBackground(getResources().getDrawable(R.drawable.icon_ear));
            } else {
                vh.getView(R.id.img_voice).setBackground(getResources().getDrawable(R.drawable.icon_loudspeaker));
            }
            speakerOn = !speakerOn;
            int open = speakerOn ? 0 : 1;
            NotifySettings.setNotifyOpen("SPEAKER", open);
            ProcessCleaner.refresh();
            // Same routing as initViews, minus the headset check.
            if (speakerOn) {
                if (null != audioManager) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(true);
                }
            } else {
                if (null != audioManager) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManager.setSpeakerphoneOn(false);
                }
            }
        });

        RxUtils.bindClick(o -> {
            RenroRoService service = VirtualPartyServiceProvider.getRenroRoService();
            // Does nothing when no service is registered.
            if (service != null) {
                service.toRenroRoActivity(partyRoomId, 2);
            }
        }, vh.getView(R.id.cl_virtual_party_remind));
    }

    @Override
    public void keyboardChange(boolean isShow, int keyboardHeight) {
        // Passes the measured keyboard height to the menu so it can set its own height.
        if (isShow) {
            mediaMenu.setKeyBoardShow(keyboardHeight);
        } else {
            mediaMenu.setKeyBoardHide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK is ignored. For OK results the top flag is checked for
        // every request code before the switch.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        boolean hasClickTopped = data.getBooleanExtra("hasClickTopped", false);
        boolean isTopped = data.getBooleanExtra("isTopped", false);

        if (hasClickTopped) {
            EventBusUtils.post(new TextFlagHolder(targetUserId, isTopped));
        }
        boolean isShareBg = data.getBooleanExtra("shareBg", false);
        switch (requestCode) {
            // Request 103 returns a "type" and a "path". A photo is sent as a file path, while a
            // video is sent with the "duration" extra cut from long to int. Either way the photo
            // is also handed to mediaMenu.selectPhoto.
            case 103: {
                String type = data.getStringExtra("type");
                String path = data.getStringExtra("path");
                Photo photo = new Photo(path);
                switch (type) {
                    case "photo":
                        photo.setType(MediaType.IMAGE);
                        inputStateHelper.stopHeart(true);
                        messageSender.sendFilePath(photo.getPath(), true, true, false);
                        break;
                    case "video":
                        VideoEntity videoEntity = new VideoEntity();
                        videoEntity.filePath = path;
                        videoEntity.duration = (int) data.getLongExtra("duration", 0);
                        photo.setVideoEntity(videoEntity);
                        photo.setType(MediaType.VIDEO);
                        inputStateHelper.stopHeart(true);
                        messageSender.sendVideo(photo.getPath(), true, true, null);
                        break;
                }
                mediaMenu.selectPhoto(photo);
                break;
            }
            case 104: {
                // Request 104 returns a PhotoList under "GALLERY_PICK". A null list leaves the
                // menu's selection unchanged.
                PhotoList photoList = (PhotoList) data.getSerializableExtra("GALLERY_PICK");
                if (photoList != null) {
                    mediaMenu.setSelectedPhotos(photoList.list);
                }
                break;
            }
            case 15:
                // Request 15 acts only when the "shareBg" extra is true. It sends a type-18
                // message, which the class linker in initAdapter renders with ShareBgRowChat.
                if (!isShareBg) {
                    return;
                }
                ChatMessage msg = ChatMessage.create(targetUserId);
                msg.setMsgType(18);
                conversation.sendMessage(ImMessage.createChatSendMsg(msg, targetUserId));
                updateEmMessageListView();
                scrollToBottomIfNeeded(true);
                break;
        }
    }

    public boolean onBackPressed() {
        if (mediaMenu != null) {
            // Returns true when the menu collapsed from an expanded state, so the caller knows
            // back was consumed. With no menu it returns false.
            return mediaMenu.collapseIfExpanded();
        }
        return false;
    }

    @Override
    public boolean onBubbleClick(View view, ImMessage message, int position) {
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View view, ImMessage message, int position) {
        Logger.debug("onBubbleLongClick() called with: view = [" + view + "], message = [" + message + "], position = [" + position + "]");
        showBubbleMenu(view, message, position);
        return true;
    }

    @Override
    public boolean onUserAvatarClick(View view, String userId, int type) {
        // Avatar clicks for the "admin" id return false and open no profile.
        if ("admin".equals(userId)) {
            return false;
        }
        if (UserServiceProvider.getUserService() != null) {
            UserServiceProvider.getUserService().launchUserHome(getActivity(), userId, "CHAT_DETAIL");
        }
        return true;
    }

    @Override
    public boolean onResendClick(View view, ImMessage message, int position) {
        resendMessage(message, position);
        return true;
    }

    @Override
    public void onButtonClick(String theBtnClick) {
        // needsRefresh is set so the next conversation menu opens with its last flag true.
        messageSender.sendAgreeStatus(theBtnClick);
        needsRefresh = true;
    }

    @Override
    public void onImageBubbleClick(View v, String path, ImMessage message) {
        bubbleHelper.openImagePreview(v, path, message, adapter.getItems());
    }

    @Override
    public void onImgClick(HotEmotion hotEmotion) {
        messageSender.sendHotEmotion(hotEmotion, conversation.getToUserId());
    }

    @Override
    public void onMessageReceived(@NotNull ImMessage message) {
        // Every message gets the bubble tip check. Only messages sent by targetUserId reach the
        // presenter, and those go through both dispatchMessage and forwardMessage.
        BubbleHelper.checkBubbleTip(messageTipsHelper, conversation, message);
        if (message.getFrom().equals(targetUserId) && presenter != null) {
            ((ConversationPresenter) presenter).dispatchMessage(message);
            presenter.forwardMessage(message, targetUserId);
        }
        coloredEggsHelper.handleImMessageEggs(message);
        breakIceHelper.onMessageReceived(message);
        messageSyncHelper.insertCheatTip(message);
    }

    @Override
    public void onMessageSent(@NotNull ImMessage message) {
        breakIceHelper.onMessageSent(message);
        messageSyncHelper.insertCheatTip(message);
    }

    @Override
    public void onOtherHeightChange(int height) {
        mediaMenu.expandWithOffset(height);
    }

    @Override
    public void onPause() {
        Logger.info("onPause");
        super.onPause();
        try {
            ChatPrefs.saveMsgDraft(conversation.getSessionId(), mediaMenu.getContent());
            mediaMenu.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            if (getActivity() != null && getActivity().isFinishing()) {
                releaseAudio();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPlayComplete() {
        vh.setVisible(R.id.img_voice, false);
    }

    @Override
    public void onReEditClick(View view, ImMessage message) {
        // Appends the recalled text to whatever is already typed and moves the cursor to the end.
        // For example, "ok " plus "see you" gives "ok see you" with the selection at 10.
        if (message.getExt("recallContent") != null) {
            String oldContent = ((PasteEditText) vh.getView(R.id.et_sendmessage)).getText().toString();
            ((PasteEditText) vh.getView(R.id.et_sendmessage)).setText(oldContent + message.getExt("recallContent"));
            ((PasteEditText) vh.getView(R.id.et_sendmessage)).setSelection((oldContent + message.getExt("recallContent")).length());
            KeyboardUtil2.toggleKeyboard(getActivity(), true);
        }
    }

    @Override
    public void onRefreshUi() {
        updateEmMessageListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Processes the messages held while in the background, then clears them so they are not
        // handled twice.
        onReceiveMessages(pendingMessages);
        pendingMessages.clear();
        if (!VoiceRtcEngine.getInstance().isInCall()) {
            VoiceMessagePlayer.getInstance().resumePlayback();
        }
        // The follow animation plays once per stored "modify_remark" flag, which is keyed by the
        // current user's id, and the flag is then reset. It is skipped when followRelation is 2.
        if (imUser.followRelation != 2) {
            if (PreferenceUtils.getBooleanByKey("modify_remark" + DataCenter.getUserId())) {
                titleBar.playFollowAnimation();
                PreferenceUtils.putBoolean("modify_remark" + DataCenter.getUserId(), Boolean.FALSE);
            }
        }
    }

    @Override
    public void onViewChange() {
        if (!viewChanged) {
            viewChanged = true;
            adjustMenuHeight();
        }
    }

    @Override
    public void onVoiceClick() {
        // Shows the speaker toggle and reads the preference again rather than trusting the cached
        // speakerOn, then sets routing and icon to match.
        vh.setVisible(R.id.img_voice, true);
        speakerOn = NotifySettings.getNotifyFlag("SPEAKER") == 0;
        if (speakerOn) {
            if (null != audioManager) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            }
            vh.getView(R.id.img_voice).setBackground(getResources().getDrawable(R.drawable.icon_loudspeaker));
        } else {
            if (null != audioManager) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            }
            vh.getView(R.id.img_voice).setBackground(getResources().getDrawable(R.drawable.icon_ear));
        }
    }

    public void showEmptyForbidden() {
        DialogUtils.showMessageDialog(getActivity(), getString(R.string.chat_no_empty_msg));
    }

    public void onNewMessage(ImMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        // Messages sent to or from targetUserId refresh this list. Any other message only raises
        // the title bar's unread count, so two messages from another chat add 2.
        if (from.equals(targetUserId) || to.equals(targetUserId)) {
            ChatMessageHelper.handleMessage(message);
            refreshBubbleList();
            scrollToBottomIfNeeded(true);
        } else {
            ++unreadCount;
            if (titleBar != null) {
                titleBar.setNewMsg(unreadCount);
            }
        }
    }

    @Override
    public void updateEmMessageListView() {
        // Runs on the UI thread because callers include IM listener callbacks.
        if (adapter != null && getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                messageCache.clear();
                messageCache.addAll(conversation.copyMessages());
                // In history mode with key text, this call only tags the matching message with
                // "keyMsg" and empties keyMessageText, leaving the items set by initHelpersAndSync
                // in place. Every later call takes the first branch and replaces the items.
                if (historyMessage == null || TextUtils.isEmpty(keyMessageText)) {
                    adapter.setItems(messageCache);
                    adapter.notifyChanged();
                } else {
                    for (ImMessage message : messageCache) {
                        if (message.getMsgId().equals(historyMessage.getMsgId())) {
                            message.putExt("keyMsg", keyMessageText);
                            break;
                        }
                    }
                    keyMessageText = "";
                }
                // Jumps to the last item whichever branch ran.
                if (adapter.getItemCount() > 0) {
                    messageList.scrollToPosition(adapter.getItemCount() - 1);
                }
            });
        }
    }

    public void onReceiveMessages(List<ImMessage> messages) {
        // A null or empty list returns before clearing the unread count.
        if (ListUtils.isEmpty(messages)) {
            return;
        }
        for (ImMessage imMessage : messages) {
            onNewMessage(imMessage);
        }
        // The store's unread count is cleared once per batch, after every message has been
        // handled.
        conversation.clearUnReadCount();
    }

    public void refreshBubbleList() {
        if (adapter != null && getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                messageCache.clear();
                messageCache.addAll(conversation.copyMessages());
                // An empty chat gets a locally created recommend tip when the recommend type is
                // "RECOMMEND_WANT_CHAT". The tip is added to the conversation as well, so later
                // rebuilds keep it.
                if (ListUtils.isEmpty(messageCache) && "RECOMMEND_WANT_CHAT".equals(RecommendConfig.recommendType)) {
                    ImMessage imMessage = ChatSender.createRecommendTip(targetUserId);
                    conversation.addMessage(imMessage);
                    messageCache.add(imMessage);
                }
                // With the bubble hidden, the view jumps to the end. With the bubble shown, the
                // view stays put, the bubble text gets the current count and the counter goes up.
                if (!bubbleVisible) {
                    if (adapter.getItemCount() > 0) {
                        messageList.scrollToPosition(adapter.getItemCount() - 1);
                    }
                } else {
                    vh.setVisible(R.id.rl_bubble, true);
                    // The slide-in animation starts only when none is attached, so a burst of
                    // arrivals does not restart it each time.
                    if (vh.getView(R.id.rl_bubble).getAnimation() == null) {
                        vh.setVisible(R.id.rl_bubble, true);
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.item_r_to_left);
                        animation.setDuration(500L);
                        vh.getView(R.id.rl_bubble).startAnimation(animation);
                    }

                    vh.setText(R.id.tv_bubble, newMessageCount > 99 ? getString(R.string.chat_msg_new_chat, "99+") : getString(R.string.chat_msg_new_chat, String.valueOf(newMessageCount)));
                    newMessageCount++;
                }

                // The adapter items are replaced only when no bubble is holding arrivals back.
                if (!bubbleVisible) {
                    adapter.setItems(messageCache);
                    adapter.notifyChanged();
                }
            });
        }
    }

    @Subscribe
    public void handleEvent(CameraMessage message) {
        // Action 204 with a FlaggedMessage whose label equals targetUserId copies its flag into
        // imUser.block. Any other label is ignored.
        switch (message.action) {
            case 213:
                if (message.payload instanceof User) {
                    User user = (User) message.payload;
                    // Adds 1 on a follow and subtracts 1 on an unfollow. For example, 1 becomes 2
                    // after a follow, and 3 becomes 2 after an unfollow. The relation and title
                    // update only when the event names targetUserId, but the phone-call switch is
                    // recomputed either way.
                    if (user.userId.equals(targetUserId)) {
                        imUser.followRelation = (user.hasFollow ? (imUser.followRelation + 1) : (imUser.followRelation - 1));
                        updateTitle();
                        updateFollowStatus(imUser);
                    }

                    mediaMenu.setPhoneCallEnable(imUser.followRelation == 3);
                }
                break;
            case 204:
                if (message instanceof FlaggedMessage) {
                    FlaggedMessage flaggedMessage = (FlaggedMessage) message;
                    if (flaggedMessage.label.equals(targetUserId)) {
                        imUser.block = flaggedMessage.flag;
                    }
                }
                break;
        }
    }

    @Subscribe
    public void handleEvent(NameHolder holder) {
        // Any NameHolder event sends a message of type 20 to this chat.
        messageSender.sendMsgOfType(20);
    }

    @Override
    @Subscribe
    public void handleEvent(BaseMessage message) {
        // A ChatSessionInfo and a CameraMessage with action 206 both rebuild and scroll. Action
        // 207 only redraws the current items.
        if (message instanceof ChatSessionInfo) {
            refreshListAndScroll();
        }
        if (message instanceof CameraMessage) {
            int action = ((CameraMessage) message).action;
            if (action == 206) {
                refreshListAndScroll();
            } else if (action == 207) {
                adapter.notifyChanged();
            }
        }
    }

    @Override
    public void onCmdMsgReceive(List<ImMessage> cmdMessages) {
        // Stops handling commands once the fragment is destroyed.
        if (destroyed) {
            return;
        }
        // Only wrappers of type 1 that carry a chat message for this session are handled. The
        // inner type then picks the action.
        for (ImMessage message : cmdMessages) {
            if (message.getMsgType() != 1) {
                continue;
            }
            ChatMessage chatMessage = message.getChatMessage();
            if (chatMessage == null) {
                continue;
            }
            if (!chatMessage.getSessionId().equals(conversation.getSessionId())) {
                continue;
            }
            switch (chatMessage.getMsgType()) {
                // Types 23 and 22 tell the input state helper to hide or show the message. Type 20
                // marks the user complaint-sensitive.
                case 9:
                    updateEmMessageListView();
                    break;
                case 23:
                    inputStateHelper.setMessageShown(false);
                    break;
                case 22:
                    inputStateHelper.setMessageShown(true);
                    break;
                case 29: {
                    ExtChatMsg extChatMsg = (ExtChatMsg) chatMessage.getMsgContent();
                    // Here continue skips to the next command message, not just out of the switch.
                    if (extChatMsg.type != 1) {
                        continue;
                    }
                    // A ChatTarget parsed from the content becomes a locally created received text
                    // message showing its label, stored through conversation.sendMessage and then
                    // shown. Content that does not parse is ignored.
                    ChatTarget chatTarget = JsonUtils.fromJson(extChatMsg.content, ChatTarget.class);
                    if (chatTarget != null) {
                        needsRefresh = true;
                        ChatMessage cm = ChatMessage.create(message.getFrom());
                        cm.setMsgType(1);
                        cm.setMsgContent(new TextMsg(chatTarget.label));
                        ImMessage recvMessage = ImMessage.createChatReceiveMsg(cm, targetUserId);
                        conversation.sendMessage(recvMessage);
                        updateEmMessageListView();
                        scrollToBottomIfNeeded(true);
                    }
                    break;
                }
                case 20:
                    imUser.complaintSensitive = true;
                    break;
                case 35: {
                    JsonMsg jsonMsg = (JsonMsg) chatMessage.getMsgContent();
                    break;
                }
            }
        }
    }

    private void initTitleBar() {
        // Null when initViews returned early, in which case no title bar listeners are set.
        if (titleBar == null) {
            return;
        }
        titleBar.setNewMsg(unreadCount);
        titleBar.setRightLayoutClickListener(view -> openConversationMenu());
        titleBar.setLeftLayoutClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        titleBar.setFollowClickListener(view -> {
            // A blocked user's follow button does nothing. For relation 1, the follow invite is
            // sent at most once per calendar day: an invite at 09:00 makes a 15:00 tap the same
            // day show a toast instead.
            if (imUser.block) {
                return;
            }
            if (imUser.followRelation == 1) {
                if (DateUtils.isToday(conversation.getExtLong("isSendInviteFollow"))) {
                    ToastUtils.showToast(R.string.chat_invite_user);
                } else {
                    ChatSender.sendInviteFollow(targetUserId);
                    conversation.putExtValue("isSendInviteFollow", System.currentTimeMillis());
                }
            } else {
                // The button is disabled during the request and enabled again only on failure. On
                // success the FollowEvent path updates the state.
                titleBar.setFollowEnable(false);
                FollowUserNet.changeFollow(false, targetUserId, (success, code, errorMessage) -> {
                    if (success) {
                        EventBusUtils.post(new FollowEvent());
                    } else {
                        titleBar.setFollowEnable(true);
                        showOtherError(errorMessage);
                    }
                });
            }
        });
        titleBar.setPhoneCallClickListener(view -> {
            // The dialog has one item. Position 0 records the tracking event and starts the voice
            // call.
            ArrayList<DialogItem> items = new ArrayList<>(2);
            items.add(new DialogItem(ResourceUtils.getString(R.string.chat_phone_call), R.drawable.icon_toolbar_phonecall_n));
            IosBottomDialog dialog = new IosBottomDialog(getContext(), items, null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setItemClickListener((parent, itemView, position, id) -> {
                if (position == 0) {
                    EventTracker.track("ChatDetail_PhoneCall");
                    startVoiceChat();
                    dialog.dismiss();
                }
            });
            dialog.setCancelTextRes(R.string.common_cancel_upper);
            dialog.show();
        });
    }

    private void initAdapter() {
        (adapter = new ChatAdapter()).registerItem(SpacerRow.SpacerData.class, new SpacerRow(), new SpacerRow.SpacerData());
        adapter.register(ImMessage.class)
                .to(new EmptyMessageRow(), new TextRow.ReceivedTextRow(this, imUser), new TextRow.SentTextRow(this, imUser),
                        new InputingRow(this, imUser), new PromptRowChat(this, imUser),
                        new PictureRow.ReceivedPictureRow(getActivity(), this, imUser, this),
                        new PictureRow.SentPictureRow(getActivity(), this, imUser, this),
                        new RowChatMultiImage.ReceiveMultiImageRow(this, imUser, this), new RowChatMultiImage.SendMultiImageRow(this, imUser, this),
                        new VideoRow.SentVideoRow(this, imUser, conversation, this),
                        new VideoRow.ReceivedVideoRow(this, imUser, conversation, this),
                        new VoiceRow.ReceivedVoiceRow(this, this, imUser), new VoiceRow.SentVoiceRow(this, this, imUser),
                        new PostRow.ReceivedPostRow(this, imUser), new PostRow.SentPostRow(this, imUser),
                        new ExpressionRow.ReceivedExpressionRow(this, imUser, this), new ExpressionRow.SentExpressionRow(this, imUser, this),
                        new UserCardRow.ReceivedUserCardRow(this, imUser), new UserCardRow.SentUserCardRow(this, imUser),
                        new MapRow.ReceivedMapRow(this, imUser), new MapRow.SentMapRow(this, imUser),
                        new RowChatCardLife(imUser), new WithdrawRow(imUser),
                        new RowChatSoulmateInvite.Invite(this, imUser, this),
                        new GameRow.ReceivedGameRow(this, imUser), new GameRow.SentGameRow(this, imUser),
                        new ShareBgRowChat(imUser, (accepted, message) -> {
                            // The callback acts only for a message with chat content. When
                            // accepted, a message whose status is not 2 uploads an image, and
                            // status 2 applies the background named by its TextMsg text. Accepted
                            // or not, the prompt is then removed from the store, the adapter and
                            // the cache.
                            if (presenter != null && message != null && message.getChatMessage() != null) {
                                if (accepted) {
                                    if (message.getMsgStatus() != 2) {
                                        presenter.uploadImage(messageSender, targetUserId);
                                    } else {
                                        TextMsg textMsg = (TextMsg) message.getChatMessage().getMsgContent();
                                        presenter.changeBackground(messageSender, backgroundImage, targetUserId, textMsg.text);
                                    }
                                }
                                conversation.removeMessageAndRefreshSession(message.getMsgId());
                                adapter.getItems().remove(message);
                                messageCache.remove(message);
                                adapter.notifyChanged();
                            }
                        }),
                        new ShareTagRow.ReceivedShareTagRow(this, imUser), new ShareTagRow.SentShareTagRow(this, imUser),
                        new RenroRoInviteRow.ReceivedRenroRoInviteRow(imUser), new RenroRoInviteRow.SentRenroRoInviteRow(imUser),
                        new RowChatGift.ReceiveGiftRow(imUser, this), new RowChatGift.SendGiftRow(imUser, this),
                        new ToastRowChatFollow(imUser, followCardClickListener),
                        new WebRow.ReceivedWebRow(imUser), new WebRow.SentWebRow(imUser),
                        new CheatTipRow.ReceivedCheatTipRow(imUser), new CheatTipRow.SentCheatTipRow(imUser),
                        new RowChatBioTip(imUser, bioTipListener), new BubbleTipRow(imUser))
                .withClassLinker(message -> {
                    // status 2 selects the first binder of each pair
                    boolean received = message.getMsgStatus() == 2;
                    ChatMessage chatMessage = message.getChatMessage();
                    // A message without chat content gets type -1 and lands on EmptyMessageRow.
                    // For example, type 35 with messageType "gift_wreath" and status 2 picks
                    // ReceiveGiftRow, while a null or unknown messageType gives EmptyMessageRow.
                    int msgType = chatMessage == null ? -1 : chatMessage.getMsgType();
                    switch (msgType) {
                        case 1:
                        case 30:
                            return received ? TextRow.ReceivedTextRow.class : TextRow.SentTextRow.class;
                        case 2:
                            return received ? PictureRow.ReceivedPictureRow.class : PictureRow.SentPictureRow.class;
                        case 3:
                            return received ? RowChatMultiImage.ReceiveMultiImageRow.class : RowChatMultiImage.SendMultiImageRow.class;
                        case 4:
                            return received ? VideoRow.ReceivedVideoRow.class : VideoRow.SentVideoRow.class;
                        case 5:
                            return received ? VoiceRow.ReceivedVoiceRow.class : VoiceRow.SentVoiceRow.class;
                        case 6:
                        case 31:
                            return received ? ShareTagRow.ReceivedShareTagRow.class : ShareTagRow.SentShareTagRow.class;
                        case 7:
                        case 12:
                        case 13:
                            return received ? GameRow.ReceivedGameRow.class : GameRow.SentGameRow.class;
                        case 8:
                            return received ? ExpressionRow.ReceivedExpressionRow.class : ExpressionRow.SentExpressionRow.class;
                        case 9:
                        case 19:
                            return PromptRowChat.class;
                        case 10:
                            return received ? UserCardRow.ReceivedUserCardRow.class : UserCardRow.SentUserCardRow.class;
                        case 15:
                            return RowChatSoulmateInvite.Invite.class;
                        case 18:
                            return ShareBgRowChat.class;
                        case 21:
                        case 28:
                            return WithdrawRow.class;
                        case 22:
                            return InputingRow.class;
                        case 32:
                            return received ? PostRow.ReceivedPostRow.class : PostRow.SentPostRow.class;
                        case 33:
                            return received ? MapRow.ReceivedMapRow.class : MapRow.SentMapRow.class;
                        case 35: {
                            String jsonType = ((JsonMsg) chatMessage.getMsgContent()).messageType;
                            if (jsonType != null) {
                                switch (jsonType) {
                                    case "pia_end":
                                    case "pia_invite_accept":
                                        return PromptRowChat.class;
                                    case "invite_follow":
                                        return ToastRowChatFollow.class;
                                    case "gift_wreath":
                                    case "gift_beckoning":
                                        return received ? RowChatGift.ReceiveGiftRow.class : RowChatGift.SendGiftRow.class;
                                    case "operation_link_share":
                                        return received ? WebRow.ReceivedWebRow.class : WebRow.SentWebRow.class;
                                    case "virtual_party_invite_share":
                                        return received ? RenroRoInviteRow.ReceivedRenroRoInviteRow.class
                                                : RenroRoInviteRow.SentRenroRoInviteRow.class;
                                    default:
                                        break;
                                }
                            }
                            return EmptyMessageRow.class;
                        }
                        case 100:
                            return RowChatCardLife.class;
                        case 101:
                            return RowChatBioTip.class;
                        case 102:
                            return received ? CheatTipRow.ReceivedCheatTipRow.class : CheatTipRow.SentCheatTipRow.class;
                        case 103:
                            return BubbleTipRow.class;
                        default:
                            return EmptyMessageRow.class;
                    }
                });
        // Vertical and not reversed, so the newest message is the last position. isAtBottom and
        // the idle scroll handler read positions through LinearLayoutManager.
        messageList.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        messageList.setAdapter(adapter);
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only upward scrolls react. They close the keyboard, or, in menu states 6 or 7
                // off page 1, call setState(4).
                if (dy < 0) {
                    if (mediaMenu.isKeyboardOpened()) {
                        KeyboardUtil2.toggleKeyboard(getActivity(), false);
                    } else if ((mediaMenu.getCurrentState() == BottomSheetBehavior.STATE_HALF_EXPANDED || mediaMenu.getCurrentState() == BottomSheetBehavior.STATE_FIT_TO_CONTENTS)
                            && mediaMenu.getCurrentPage() != 1) {
                        mediaMenu.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            }
        });
    }

    private void onMessagesLoaded() {
        // Runs after the first page is ready, either from the loadMessages callback or at once
        // when enough messages were cached.
        loadingHistory = false;
        breakIceHelper.checkCacheMessages();
        messageSyncHelper.checkCheatTip();
        updateEmMessageListView();
    }

    private void refreshMessages() {
        if (adapter == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            messageCache.clear();
            messageCache.addAll(conversation.copyMessages());
            if (ListUtils.isEmpty(messageCache) && "RECOMMEND_WANT_CHAT".equals(RecommendConfig.recommendType)) {
                ImMessage imMessage = ChatSender.createRecommendTip(targetUserId);
                conversation.addMessage(imMessage);
                messageCache.add(imMessage);
            }
            // When the newest message is text (type 1), it is flagged "showAnim" and appended
            // alone. Otherwise, or when the cache is empty, the whole list is replaced. The newest
            // message must carry chat content for this check.
            if (messageCache.size() == 0 || messageCache.get(messageCache.size() - 1).getChatMessage().getMsgType() != 1) {
                adapter.setItems(messageCache);
                adapter.notifyChanged();
            } else {
                messageCache.get(messageCache.size() - 1).putExt("showAnim", Boolean.TRUE);
                adapter.addItem(messageCache.get(messageCache.size() - 1));
            }

            if (adapter.getItemCount() > 0) {
                messageList.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    private void sendText(String text) {
        // Typed text goes through with the media menu passed to the sender. onSendContent and the
        // "[Hi]" wave pass null instead, and the wave also sets fast.
        sendMessage(text, true, false);
    }

    private void sendMessage(String text, boolean isFollowRelation, boolean fast) {
        // Stops the typing heart before sending and runs the text through the colored-eggs check
        // after.
        inputStateHelper.stopHeart(true);
        messageSender.sendTextMessage(text, isFollowRelation ? mediaMenu : null, fast);
        coloredEggsHelper.handleMessageEggs(text);
    }

    private void updateFollowStatus(IMUser user) {
        // Maps relation to title bar status: 3 to 1, 2 to 2, 1 to 3, and any other value, such as
        // 0, to 4.
        int followRelation = user.followRelation;
        if (followRelation == 3) {
            titleBar.setFollowStatus(1);
        } else if (followRelation == 2) {
            titleBar.setFollowStatus(2);
        } else if (followRelation == 1) {
            titleBar.setFollowStatus(3);
        } else {
            titleBar.setFollowStatus(4);
        }
    }

    private void adjustMenuHeight() {
        // Offset 0 makes onMenuStateChanged only update swipe-back. The menu height is screen
        // height minus root view height minus status bar, so 2340 − 2000 − 80 gives 260.
        onMenuStateChanged(0, mediaMenu.getCurrentState());
        mediaMenu.setHeight(true, KeyboardUtil.getScreenHeight(getActivity()) - rootView.getHeight() - ScreenUtils.getStatusBarHeight());
    }

    /**
     * Both title updates run through RxUtils.emitTrue. updateTitle also caches signature, which
     * openConversationMenu passes on.
     */
    private void updateVipStatus() {
        RxUtils.emitTrue(b -> {
            titleBar.setVipBadgeVisible(imUser.vip);
        });
    }

    private void updateTitle() {
        RxUtils.emitTrue(b -> {
            signature = imUser.signature;
            titleBar.setTitle(signature, false);
        });
    }

    private void openConversationMenu() {
        // hasRelation needs a letterValue of at least 8 characters. isSoulMate needs both soulmate
        // records and either one pointing at the other user. Example: no soulmate records and an
        // 8-character letterValue make the fourth argument true. With needsRefresh false, the
        // fifth is false.
        boolean hasRelation = imUser.userIntimacy != null && imUser.userIntimacy.letterValue != null && imUser.userIntimacy.letterValue.length() >= 8;
        boolean isSoulMate = false;
        boolean noSoulmate = false;
        if (imUser.targetUserSoulmate != null || imUser.myUserSoulmate != null) {
            isSoulMate = imUser.targetUserSoulmate != null && imUser.myUserSoulmate != null && (DataCenter.getUserId().equals(imUser.targetUserSoulmate.targetId) ||
                    targetUserId.equals(imUser.myUserSoulmate.targetId));
        } else {
            noSoulmate = true;
        }
        ConversationMenuActivity.startConversationMenu(getActivity(), imUser, signature, isSoulMate || (hasRelation && noSoulmate), isSoulMate || needsRefresh);
    }

    private void showBubbleMenu(View bubbleView, ImMessage message, int position) {
        PopupMenu menu = MessageMenuFactory.createMenu(getContext(), bubbleView, message, speakerOn, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(@Nullable View view, @Nullable PopupMenu.MenuItem item, int index) {
                if (item == null) {
                    return;
                }
                // Messages without chat content get no menu action.
                if (message.getChatMessage() == null) {
                    return;
                }
                ChatMessage chatMessage = message.getChatMessage();
                int menuId = item.getId();
                String text = "";
                switch (menuId) {
                    case 0:
                        // Copy takes the URL of a type-34 music message. Otherwise it uses
                        // "replaceContent" from the extString JSON and falls back to the TextMsg
                        // text when that is empty or unreadable.
                        if (chatMessage.getMsgType() == 34) {
                            text = ((MusicMsg) chatMessage.getMsgContent()).url;
                        } else {
                            if (!StringUtils.isEmpty(chatMessage.extString)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(chatMessage.extString);
                                    text = jsonObject.optString("replaceContent", "");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (TextUtils.isEmpty(text)) {
                                TextMsg msg = (TextMsg) chatMessage.getMsgContent();
                                if (msg != null) {
                                    text = msg.text;
                                }
                            }
                        }
                        ActivityUtils2.copyText(text, getContext());
                        break;
                    case 1:
                        // Deletes from the store, the adapter and the cache together.
                        conversation.removeMessageAndRefreshSession(message.getMsgId());
                        adapter.getItems().remove(message);
                        messageCache.remove(message);
                        adapter.notifyChanged();
                        break;
                    case 2:
                        bubbleHelper.showReportDialog(bubbleView, message);
                        // Reporting opens the dialog and also sends a type-20 message to the chat.
                        messageSender.sendMsgOfType(20);
                        break;
                    case 3:
                        // Withdraw is allowed within 120000 ms of the local send time: a message
                        // 90 s old goes ahead, one 130 s old gets the refusal dialog.
                        if (System.currentTimeMillis() - message.getLocalTime() > 120000) {
                            DialogUtils.showMessageDialog(getActivity(), ResourceUtils.getString(R.string.chat_can_not_withdraw));
                            return;
                        }
                        // A withdrawn text message keeps its text as recallContent through
                        // showRecallContent, which onReEditClick reads. Other types just rebuild
                        // the list.
                        if (chatMessage.getMsgType() == 1) {
                            TextMsg msg = (TextMsg) chatMessage.getMsgContent();
                            text = msg != null ? msg.text : text;
                            String msgId = message.getMsgId();
                            messageActionHelper.send(message);
                            showRecallContent(text, msgId);
                        } else {
                            messageActionHelper.send(message);
                            updateEmMessageListView();
                        }
                        break;
                    case 6:
                        ((ViewGroup) view.getParent()).findViewById(R.id.audioContentLayout).setVisibility(View.VISIBLE);
                        // Marks the voice message acknowledged, remembers it in audioMessages and
                        // writes it back into its sender's conversation.
                        message.setIsAck(1);
                        audioMessages.add(message);
                        adapter.notifyChanged();
                        IMClient.getInstance().getChatManager().addToConversation(message.getFrom(), message);
                        break;
                    case 7:
                        ActivityUtils2.copyText(((AudioMsg) chatMessage.getMsgContent()).word, getContext());
                        break;
                    case 8:
                        resendMessage(message, position);
                        break;
                    case 9:
                    case 10:
                        // Flips and stores the speaker preference, then clicks the bubble of the
                        // voice row at that position so playback restarts under the new routing.
                        // The cast is in a try so a row of another type is skipped.
                        speakerOn = !speakerOn;
                        NotifySettings.setNotifyOpen("SPEAKER", speakerOn ? 0 : 1);
                        try {
                            VoiceRow.VoiceViewHolder voiceViewHolder = (VoiceRow.VoiceViewHolder) messageList.findViewHolderForAdapterPosition(position);
                            if (voiceViewHolder != null) {
                                voiceViewHolder.itemView.findViewById(R.id.bubble).performClick();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 11: {
                        // Sets the shared videoSilence flag on VideoRow before clicking the video
                        // bubble, so the click plays under that flag.
                        VideoRow.videoSilence = true;
                        try {
                            VideoRow.VideoViewHolder videoViewHolder = (VideoRow.VideoViewHolder) messageList.findViewHolderForAdapterPosition(position);
                            if (videoViewHolder != null) {
                                videoViewHolder.itemView.findViewById(R.id.bubble).performClick();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            public void onMenuItemClick(@Nullable View view, @Nullable List<String> item) {}
        });
        menu.setAnimationStyle(R.style.popupWindowTopAnim);
        menu.showAt(bubbleView, 80, 0, 0);
    }

    private void onMenuStateChanged(int offset, int state) {
        ConversationActivity activity = (ConversationActivity) getActivity();
        if (activity != null) {
            // Swipe-back is disabled only while the menu is expanded.
            activity.setSwipeBackEnable(state != BottomSheetBehavior.STATE_EXPANDED);
        }

        // Offset 0, as sent by adjustMenuHeight, stops after the swipe-back update.
        if (offset == 0) {
            return;
        }
        CoordinatorLayout.LayoutParams listParams = (CoordinatorLayout.LayoutParams) refreshLayout.getLayoutParams();
        CoordinatorLayout.LayoutParams cameraParams = (CoordinatorLayout.LayoutParams) vh.getView(R.id.rl_animation).getLayoutParams();
        // Collapsed, half expanded or fitted to its contents, the list and camera area both take screen
        // height minus offset minus title bar height. For example, 2340 - 700 - 150 gives 1490.
        if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HALF_EXPANDED || state == BottomSheetBehavior.STATE_FIT_TO_CONTENTS) {
            Logger.info("media menu state = STATE_COLLAPSED");
            listParams.height = ScreenUtils.getScreenHeight() - offset - titleBar.getMeasuredHeight();
            cameraParams.height = listParams.height;
        }

        // STATE_EXPANDED returns before any params are applied. Other states reapply the params
        // unchanged.
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            Logger.info("media menu state = STATE_EXPANDED");
            return;
        }
        // Applies the params to both views and scrolls to the end so the last message stays in
        // view above the menu.
        vh.getView(R.id.rl_animation).setLayoutParams(cameraParams);
        refreshLayout.setLayoutParams(listParams);
        messageList.smoothScrollToPosition(adapter.getItemCount());
        Logger.info("media position of list = " + refreshLayout.getTop() + "," + refreshLayout.getLeft() + "," + refreshLayout.getBottom() + "," + refreshLayout.getRight());
    }

    private boolean isAtBottom(boolean fromSelf) {
        // A visible bubble always counts as not at the bottom.
        if (bubbleVisible) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) messageList.getLayoutManager();
        int itemCount = manager.getItemCount();
        int lastPosition = manager.findLastVisibleItemPosition();
        Logger.verbose("scrollToBottomOnBottom() called itemCount = " + itemCount + " lastPosition = " + lastPosition);
        // Messages from the user's own side allow three items of slack, others two. Example: 30
        // items with last visible 27 scrolls when fromSelf, since 27 ≥ 27, but not otherwise,
        // since 27 < 28.
        if (fromSelf) {
            itemCount -= 3;
        } else {
            itemCount -= 2;
        }
        return lastPosition >= itemCount;
    }

    private void showRecallContent(String content, String messageId) {
        if (adapter == null || getActivity() == null) {
            return;
        }
        // Rebuilds from the store and tags the withdrawn message with callType "1" and its text,
        // so its row offers re-editing.
        getActivity().runOnUiThread(() -> {
            messageCache.clear();
            messageCache.addAll(conversation.copyMessages());
            for (ImMessage copyMessage : messageCache) {
                if (copyMessage.getMsgId().equals(messageId)) {
                    copyMessage.putExt("callType", "1");
                    copyMessage.putExt("recallContent", content);
                    break;
                }
            }
            adapter.setItems(messageCache);
            adapter.notifyChanged();
            if (adapter.getItemCount() > 0) {
                messageList.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    private ImMessage findFirstValidMessage(List<ImMessage> messages) {
        if (ListUtils.isEmpty(messages)) {
            return null;
        }
        for (ImMessage message : messages) {
            if (message == null || message.getChatMessage() == null) {
                continue;
            }
            int type = message.getChatMessage().getMsgType();
            // Types 21 and 28 are the ones the class linker sends to WithdrawRow. The first
            // message of any other type becomes the anchor for loading older history.
            if (type != 21 && type != 28) {
                return message;
            }
        }
        return null;
    }

    private void releaseAudio() {
        // Called only from onPause while the activity is finishing. It unregisters from
        // ChatMessageHelper and the IM client and sets callType "0" on every type-9 message.
        ChatMessageHelper.unregister();
        inputStateHelper.stopHeart(true);
        IMClient.getInstance().removeMsgListener(this);
        if (adapter != null) {
            for (ImMessage imMessage : conversation.copyMessages()) {
                ChatMessage chatMessage = imMessage.getChatMessage();
                if (chatMessage == null || chatMessage.getMsgType() != 9) {
                    continue;
                }
                imMessage.putExt("callType", "0");
            }
        }

        // The saved speakerphone state and mode are restored unless a wired headset is connected.
        if (audioManager != null && !HeadsetUtil.isWiredHeadsetConnected()) {
            audioManager.setSpeakerphoneOn(speakerphoneWasOn);
            audioManager.setMode(audioMode);
        }
    }

    private void resendMessage(ImMessage message, int position) {
        DialogUtils.showConfirmDialog(getContext(), getContext().getResources().getString(R.string.common_resend), new DialogUtils.NoOpBtnClick() {
            @Override
            public void sure() {
                // Removes the failed entry, stamps new local and server times, then resends. Types
                // 2, 3, 4 and 5 go through uploadMedia, and every other type is sent as is with
                // status 1.
                conversation.removeMessageAndRefreshSession(message.getMsgId());
                message.setLocalTime(System.currentTimeMillis());
                message.setServerTime(ClockUtils.now());
                int msgType = message.getChatMessage().getMsgType();
                if (msgType != 4 && msgType != 2
                        && msgType != 3 && msgType != 5) {
                    message.setMsgStatus(1);
                    IMClient.getInstance().getChatManager().sendChatMessage(message);
                } else {
                    uploadMedia(message);
                }
                updateEmMessageListView();
            }
        });
    }

    private void initRefresh() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(() -> {
            // Loads up to 20 messages older than the first adapter item and inserts them at the
            // top. For example, 15 results fill positions 0 to 14 and scroll to 14. An empty
            // result shows the no-more toast, and an empty adapter just stops the spinner.
            if (adapter.getLoadedCount() > 0) {
                String id = adapter.getItems().get(0).getMsgId();
                conversation.queryMessages(id, 20L, 0, messages -> {
                    refreshLayout.setRefreshing(false);
                    if (ListUtils.isEmpty(messages)) {
                        ToastUtils.showText(getString(R.string.chat_nomore_chat));
                        return;
                    }
                    adapter.getItems().addAll(0, messages);
                    adapter.notifyRangeInserted(0, messages.size());
                    messageList.smoothScrollToPosition(messages.size() - 1);
                }, historyMessage == null);
            } else {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void initMediaMenu() {
        mediaMenu.setOnInputMenuListener(new ChatMediaMenu.OnInputMenuListener() {
            @Override
            public void onSendVoice(String path, String duration, int isFromGallery) {
                // Voice sends run through RxUtils.emitTrue and stop the typing heart first.
                RxUtils.emitTrue(ignore -> {
                    inputStateHelper.stopHeart(true);
                    messageSender.sendAudio(path, duration, isFromGallery, null);
                });
            }

            @Override
            public void onSendMessage(String content) {
                sendText(content);
            }

            @Override
            public void onSendImage(Uri uri, boolean isFromGallery) {
                messageSender.sendImageUri(uri, isFromGallery);
            }

            @Override
            public void onSendContent(String content) {
                sendMessage(content, false, false);
            }

            @Override
            public void onSendFlashVideo(Uri uri) {
                // Flash video and ordinary video both need followRelation 3. Otherwise a toast
                // explains the rule and nothing is sent.
                if (imUser.followRelation != 3) {
                    ToastUtils.showText(getString(R.string.chat_be_best_friend_can_voice_chat));
                    return;
                }
                inputStateHelper.stopHeart(true);
                messageSender.sendVideo(uri.getPath(), true, false, null);
            }

            @Override
            public void onSendVideo(Uri uri) {
                if (imUser.followRelation != 3) {
                    ToastUtils.showText(getString(R.string.chat_be_best_friend_can_to_send_video));
                    return;
                }
                inputStateHelper.stopHeart(true);
                messageSender.sendVideo(uri.getPath(), false, false, null);
            }

            @Override
            public void onSendWave() {
                sendMessage("[Hi]", false, true);
            }

            @Override
            public void onSendFlashPhoto(Uri uri, boolean isFromGallery) {
                inputStateHelper.stopHeart(true);
                messageSender.sendUri(uri, true, false, isFromGallery);
            }

            @Override
            public void onStateChange(int offset, int state) {
                onMenuStateChanged(offset, state);
            }

            @Override
            public void onDiceClick() {
                // nextInt(6) + 1 gives a dice value from 1 to 6.
                int max = 6;
                Random random = new Random();
                int value = random.nextInt(max) + 1;
                messageSender.sendDiceFinger(value);
            }

            @Override
            public void onGiftClick() {
                // The gift dialog gets a User built from imUser's avatar, id and signature.
                User user = new User();
                user.avatarUrl = imUser.avatarUrl;
                user.userId = imUser.userId;
                user.signature = imUser.signature;
                BusinessServiceProvider.getBusinessService().showGiftDialog(getFragmentManager(), user, targetUserId, GiftSource.CHAT);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                if (emojicon.getIconPath() != null) {
                    // The two custom expressions send random values instead of an image: 1 to 3
                    // for "custom_expression_finger" and 1 to 6 for "custom_expression_dice". Any
                    // other expression with an icon path is sent as an expression.
                    if (emojicon.getIconPath().equals("custom_expression_finger")) {
                        int max = 3;
                        Random random = new Random();
                        int value = random.nextInt(max) + 1;

                        messageSender.sendFingerDice(value);
                        return;
                    }
                    if (emojicon.getIconPath().equals("custom_expression_dice")) {
                        int max = 6;
                        Random random = new Random();
                        int value = random.nextInt(max) + 1;

                        messageSender.sendDiceFinger(value);

                        return;
                    }
                    inputStateHelper.stopHeart(true);
                    messageSender.sendExpression(emojicon.getId(), emojicon.getHeight(), emojicon.getIconPath(), emojicon.getWidth());
                }
            }
        });
        mediaMenu.setOnEditContentChange(new ChatMediaMenu.OnEditContentChange() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input stops the typing heart and any other input starts it.
                if (StringUtils.isEmpty(s.toString())) {
                    inputStateHelper.stopHeart(true);
                } else {
                    inputStateHelper.startHeart(true);
                }
            }

            @Override
            public void autoOpenAtPage() {
            }
        });
        mediaMenu.setOnCheckValidListener(requestCode -> {
            boolean canSendAlbum = true;
            // Request code 0 (the album) needs followRelation 3. Every other code is allowed.
            if (requestCode == 0) {
                canSendAlbum = imUser.followRelation == 3;
                if (!canSendAlbum) {
                    ToastUtils.showToast(R.string.chat_click_album_tips);
                }
            }
            return canSendAlbum;
        });
    }

    private void startVoiceChat() {
        // Checks run in order: followRelation 3, audio recording already granted (a result other
        // than 0 means denied), playback paused, the common audio check, then a non-empty
        // targetUserId. Only after all of them is the permission request made.
        if (imUser.followRelation != 3) {
            ToastUtils.showText(getString(R.string.chat_be_best_friend_can_voice_chat));
            return;
        }
        if (ContextCompat.checkSelfPermission(MartianApp.getInstance(), "android.permission.RECORD_AUDIO") != 0) {
            ToastUtils.showText(getString(R.string.common_permission_audio));
            return;
        }
        CameraAction.sendActionTwo();
        VoiceMessagePlayer.getInstance().pausePlayback();
        if (!AudioCheckKt.checkCommonAudio(AudioController.INSTANCE, AudioHolder.getVoiceCall().getName())) {
            return;
        }
        if (TextUtils.isEmpty(targetUserId)) {
            return;
        }
        String[] permissions = {
                "android.permission.RECORD_AUDIO"
        };
        PermissionManager.getInstance().requestPermissions(getActivity(), permissions, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                // Starts the call 200 ms after the grant. The local peer is built from
                // DataCenter's id, avatar and signature and passed as the current user, while
                // imUser goes in as the peer user.
                messageList.postDelayed(() -> {
                    IMUser peer = new IMUser(DataCenter.getUserId());
                    if (DataCenter.getAvatar() != null) {
                        peer.avatarUrl = DataCenter.getMine().avatarUrl;
                    }
                    peer.signature = DataCenter.getMine().signature;
                    VoiceCallManager.getInstance().setPeerUser(imUser);
                    VoiceCallManager.getInstance().setCurrentUser(peer);
                    VoiceCallManager.getInstance().sendCallBegin(getActivity(), targetUserId);
                    if (breakIceHelper != null) {
                        breakIceHelper.dismiss();
                    }
                    EventBusUtils.post(new StopRecordingEvent());
                }, 200L);
            }

            @Override
            public void onDenied(String permission) {
                // On denial, paused playback resumes. If nothing resumes, sendActionFour runs
                // instead.
                if (!VoiceMessagePlayer.getInstance().resumePlayback()) {
                    CameraAction.sendActionFour();
                }
                ToastUtils.showText(getString(R.string.chat_be_best_friend_can_voice_chat));
            }
        });
    }

    private void uploadMedia(ImMessage message) {
        // Messages without chat content are skipped. For types 4, 5 and 2, content that already
        // has a remote URL is sent again as is, and otherwise the local file is uploaded again
        // through messageSender with the existing message passed along. snapChat 1 sets the flash
        // flag.
        if (message == null || message.getChatMessage() == null) {
            return;
        }
        ChatMessage chatMessage = message.getChatMessage();
        switch (chatMessage.getMsgType()) {
            case 4:
                VideoMsg v = (VideoMsg) chatMessage.getMsgContent();
                if (v != null) {
                    if (!TextUtils.isEmpty(v.url)) {
                        IMClient.getInstance().getChatManager().sendChatMessage(message);
                    } else {
                        String path = v.localUrl;
                        boolean flash = chatMessage.getSnapChat() == 1;
                        messageSender.sendVideo(path, flash, false, message);
                    }
                }
                break;
            case 5:
                AudioMsg audio = (AudioMsg) chatMessage.getMsgContent();
                if (audio != null) {
                    if (!TextUtils.isEmpty(audio.url)) {
                        IMClient.getInstance().getChatManager().sendChatMessage(message);
                    } else {
                        messageSender.sendAudio(audio.word, audio.localUrl, audio.duration, message);
                    }
                }
                break;
            case 2:
                // Image messages go back to status 1 before either path.
                message.setMsgStatus(1);
                ImgMsg i = (ImgMsg) chatMessage.getMsgContent();
                if (i != null) {
                    if (!TextUtils.isEmpty(i.imageUrl)) {
                        IMClient.getInstance().getChatManager().sendChatMessage(message);
                    } else {
                        messageSender.sendUriWithMessage(Uri.fromFile(new File(i.imageLocalPath)), chatMessage.getSnapChat() == 1, false, mediaMenu.sendOriginal, message);
                    }
                }
                break;
        }
    }

    @Override
    public void onChatMsgReceive(List<ImMessage> chatMessages) {
        if (chatMessages == null) {
            return;
        }
        // In the background, only messages from other users are queued for onResume, and the
        // user's own messages are not kept. In the foreground the whole batch is handled at once.
        if (DownloadUtils2.isInBackground()) {
            for (ImMessage imMessage : chatMessages) {
                if (!imMessage.getFrom().equals(DataCenter.getUserId())) {
                    pendingMessages.add(imMessage);
                }
            }
        } else {
            onReceiveMessages(chatMessages);
        }
    }

    @Override
    public void onGiftClick(String json, boolean custom, ChatGiftContent c, String effectId) {
        // A null effect id or a missing business service shows nothing. Only "gift_beckoning" and
        // "gift_wreath" open an effect dialog, each with its own number.
        if (effectId == null) {
            return;
        }
        if (BusinessServiceProvider.getBusinessService() != null) {
            switch (effectId) {
                case "gift_beckoning":
                    BusinessServiceProvider.getBusinessService().showEffectDialog(JsonUtils.toJson(c), custom, getFragmentManager(), 920);
                    break;
                case "gift_wreath":
                    BusinessServiceProvider.getBusinessService().showEffectDialog(JsonUtils.toJson(c), custom, getFragmentManager(), 800);
                    break;
            }
        }
    }
}
