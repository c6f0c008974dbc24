/*
 * Shows a conversation's image, multi-image, video and expression messages as a four-column grid
 * grouped under year-month title rows, and lets the user select entries to download or delete.
 * init looks up the conversation from the toUserId extra, builds the grid and loads the first
 * page; the callback registered in initRecyclerView loads each further page from the last entry.
 * Every page is appended to mediaHistories, which the span lookup, the sticky-header decoration
 * and both adapters read, so entries must be added in display order. Select mode is switched only
 * through setSelectMode, which keeps the bottom bar, the option label and the adapter in step.
 */
package com.cynevel.android.chat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ExpressionMsg;
import cn.talvafen.imlib.msg.chat.ImgMsg;
import cn.talvafen.imlib.msg.chat.ImgMsgs;
import cn.talvafen.imlib.msg.chat.VideoMsg;
import cn.talvafen.lib.basic.utils.DateUtils;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.MediaHistory;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.utils.DialogUtils;
import com.cynevel.android.middleware.utils.download.ImageDownloader;

import app.im.IMClient;
import app.mvp.BasePresenter;
import app.util.ListUtils;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;
import app.common.OssImageUrls;
import app.chat.row.StickyHeaderDecoration;
import i.x.a.chat.media.MediaHistoryAdapter;
import chat.conversation.MediaDownloadCallback;
import chat.conversation.MediaDeleteConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class MediaHistoryActivity extends BaseActivity {
    /**
     * Title rows and media rows in display order. loadHistory also reads its last entry as the
     * cursor for the next page.
     */
    public List<MediaHistory> mediaHistories;
    public boolean selectMode;

    public MediaHistoryAdapter mediaAdapter;
    public LightAdapter<MediaHistory> mediaAdapterLight;
    public Conversation conversation;
    /**
     * Local time of the message that opened the current title group. It stays 0 until the first
     * title is added, which forces a title before the first message.
     */
    public long lastLocalTime;
    public GridLayoutManager gridLayoutManager;
    /**
     * Value of the idx extra. Bundle.getInt gives 0 when the key is absent, so a missing extra
     * counts as index 0.
     */
    public int initialIndex;
    public StickyHeaderDecoration gridDecoration;

    public TextView optionText;
    public LinearLayout bottomLayout;
    public SuperRecyclerView mediaList;
    public boolean checkedFlag;

    public MediaHistoryActivity() {
        mediaHistories = new ArrayList<>();
    }

    @Override
    public void init(Bundle state) {
        setContentView(R.layout.act_media_histroy);
        // The list is set up below, before the base runs bindViews.
        bindViews();

        // The conversation is looked up from the toUserId extra. When there is none, the activity
        // closes and returns before the grid is built or any load starts.
        conversation = IMClient.getInstance().getChatManager().getConversation(getIntent().getStringExtra("toUserId"));
        if (conversation == null) {
            finish();
            return;
        }

        initRecyclerView();
        // Title rows and the row one past the last history entry take all 4 columns, and media
        // cells take 1. With 10 entries, position 10 gets 4. A title at position 0 also gets 4,
        // and a media cell at position 3 gets 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < mediaHistories.size() && mediaHistories.get(position).isTitle || position == mediaHistories.size()) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });

        if (conversation != null) {
            loadHistory(true);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        bindViews();

        // The back control closes the screen in either mode, while the system back key first
        // leaves select mode (see onBackPressed).
        bindClick(R.id.chat_media_back, unused -> finish());

        bindClick(R.id.chat_media_option, unused -> {
            if (selectMode) {
                setSelectMode(false);
            } else {
                setSelectMode(true);
            }
        });

        // With a selection, it shows a downloading toast, collects the URLs, starts one download
        // for all of them and leaves select mode. With nothing selected, it only shows a toast.
        bindClick(R.id.chat_media_download, unused -> {
            if (!ListUtils.isEmpty(mediaAdapter.getSelectedItems())) {
                ToastUtils.showText(ResourceUtils.getString(R.string.common_downloading));
                List<String> images = new ArrayList<>();
                for (MediaHistory mediaHistory : mediaAdapter.getSelectedItems()) {
                    // Only URLs containing ".gif" pass through addGifWatermark. For example,
                    // "x.gif" is rewritten and "x.jpg" is sent unchanged.
                    if (mediaHistory.uri.contains(".gif")) {
                        images.add(OssImageUrls.addGifWatermark(mediaHistory.uri));
                    } else {
                        images.add(mediaHistory.uri);
                    }
                }
                ImageDownloader.downloadImages(images, null, new MediaDownloadCallback(this));
                setSelectMode(false);
            } else {
                ToastUtils.showText("请选择媒体文件");
            }
        });

        // Deletion waits for confirmation in a two-button dialog. The confirm action is handled by
        // MediaDeleteConfirmListener, which is given this activity.
        bindClick(R.id.chat_media_delete, unused -> {
            if (ListUtils.isEmpty(mediaAdapter.getSelectedItems())) {
                ToastUtils.showText("请选择媒体文件");
                return;
            }
            DialogUtils.showTwoButtonDialogWithTexts(this, "确认删除吗？", "取消", "确认", "", new MediaDeleteConfirmListener(this));
        });
    }

    @Override
    public void onBackPressed() {
        // While selecting, back only leaves select mode and keeps the screen open.
        if (selectMode) {
            setSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }

    public void bindViews() {
        optionText = viewFinder.getView(R.id.chat_media_option);
        bottomLayout = viewFinder.getView(R.id.bottom_layout);
        mediaList = viewFinder.getView(R.id.list_media);
    }

    /**
     * Single place that changes select mode: it shows or hides the bottom action bar, swaps the
     * option label and passes the mode to the item adapter.
     */
    private void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        bottomLayout.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        optionText.setText(selectMode ? R.string.common_cancel_upper : R.string.chat_media_choice);
        mediaAdapter.setSelectMode(this.selectMode);
        mediaAdapterLight.h();
    }

    /**
     * Loads up to 100 filtered messages and appends a title row plus media rows to mediaHistories.
     * With fromStart true it starts from an empty id and time 0. Otherwise it continues after the
     * last entry already in the list.
     */
    private void loadHistory(boolean fromStart) {
        // image, multi-image, video and expression messages
        List<Integer> msgTypes = new ArrayList<>(4);
        msgTypes.add(2);
        msgTypes.add(3);
        msgTypes.add(4);
        msgTypes.add(8);

        String messageId = "";
        long msgTime = 0L;
        // A title row copies messageId and imMessage from the message that opened it, so it works
        // as a cursor when it is the last entry.
        if (!fromStart) {
            MediaHistory mediaHistory = mediaHistories.get(mediaHistories.size() - 1);
            if (mediaHistory != null) {
                messageId = mediaHistory.messageId;
                if (mediaHistory.imMessage != null) {
                    msgTime = mediaHistory.imMessage.serverTime;
                }
            }
        }

        // The lambda runs once per page with the returned messages, and the whole list is pushed
        // to the views again at its end.
        conversation.loadMessagesFiltered(fromStart ? "" : messageId, msgTime, 100, msgTypes, messages -> {
            // parse
            for (ImMessage message : messages) {
                // Messages whose snap-chat value is 1 never reach the history, not even as a title
                // row.
                if (message.getChatMessage().getSnapChat() == 1) {
                    continue;
                }
                int msgType = message.getChatMessage().getMsgType();
                // A title row is added when the formatted year and month differ from the
                // previous title. lastLocalTime is a field, so a date group that runs over into
                // the next page gets no second title. The title is added before the URL checks
                // below, so a title can stand with no media under it.
                if (lastLocalTime == 0 || !DateUtils.formatYearMonth(lastLocalTime).equals(DateUtils.formatYearMonth(message.getLocalTime()))) {
                    lastLocalTime = message.getLocalTime();
                    MediaHistory mediaHistory = new MediaHistory();
                    mediaHistory.date = DateUtils.formatYearMonthChinese(message.getLocalTime());
                    mediaHistory.messageId = message.msgId;
                    mediaHistory.isTitle = true;
                    mediaHistory.imMessage = message;
                    mediaHistories.add(mediaHistory);
                }
                // Each media row keeps the message's own messageId and imMessage, so selected
                // items can be traced back to their source message.
                switch (msgType) {
                    case 2:
                        ImgMsg imgMsg = (ImgMsg) message.getChatMessage().getMsgContent();
                        if (TextUtils.isEmpty(imgMsg.imageUrl)) {
                            break;
                        }
                        MediaHistory mediaHistory = new MediaHistory();
                        mediaHistory.date = DateUtils.formatYearMonthChinese(message.getLocalTime());
                        mediaHistory.messageId = message.msgId;
                        mediaHistory.uri = imgMsg.imageUrl;
                        mediaHistory.imMessage = message;
                        // type is 1 when the URL contains "gif" anywhere and 0 otherwise. For
                        // example, "a.gif" gives 1 and "a.png" gives 0.
                        mediaHistory.type = mediaHistory.uri.contains("gif") ? 1 : 0;
                        mediaHistories.add(mediaHistory);
                        break;
                    case 3:
                        ImgMsgs imgMsgs = (ImgMsgs) message.getChatMessage().getMsgContent();
                        // Each non-empty image in a multi-image message becomes its own grid cell.
                        // All of them share the parent message's id.
                        for (ImgMsg msg : imgMsgs.imgMsgList) {
                            if (TextUtils.isEmpty(msg.imageUrl)) {
                                continue;
                            }
                            MediaHistory mp = new MediaHistory();
                            mp.date = DateUtils.formatYearMonthChinese(message.getLocalTime());
                            mp.messageId = message.msgId;
                            mp.uri = msg.imageUrl;
                            mp.imMessage = message;
                            mp.type = mp.uri.contains("gif") ? 1 : 0;
                            mediaHistories.add(mp);
                        }
                        break;
                    case 4:
                        VideoMsg videoMsg = (VideoMsg) message.getChatMessage().getMsgContent();
                        MediaHistory mediaHistory1 = new MediaHistory();
                        mediaHistory1.date = DateUtils.formatYearMonthChinese(message.getLocalTime());
                        mediaHistory1.messageId = message.msgId;
                        mediaHistory1.imMessage = message;
                        // Videos always get type 2.
                        mediaHistory1.type = 2;
                        mediaHistory1.uri = videoMsg.url;
                        mediaHistories.add(mediaHistory1);
                        break;
                    case 8:
                        ExpressionMsg expressionMsg = (ExpressionMsg) message.getChatMessage().getMsgContent();
                        if (TextUtils.isEmpty(expressionMsg.imageUrl)) {
                            break;
                        }
                        MediaHistory mh = new MediaHistory();
                        mh.date = DateUtils.formatYearMonthChinese(message.getLocalTime());
                        mh.uri = expressionMsg.imageUrl;
                        mh.messageId = message.msgId;
                        mh.imMessage = message;
                        mh.type = mh.uri.contains("gif") ? 1 : 0;
                        mediaHistories.add(mh);
                        break;
                }
            }
            // The decoration and both adapters receive the same list after every page, so titles,
            // cells and the selection logic stay aligned.
            gridDecoration.setItems(mediaHistories);
            mediaAdapterLight.r0(mediaHistories);

            mediaAdapter.setHistoryList(mediaHistories);
            // The flag is true only for a full page. For example, 100 messages gives true and 37
            // gives false.
            mediaAdapterLight.f0(messages.size() >= 100);
        });
    }

    private void initRecyclerView() {
        initialIndex = getIntent().getExtras().getInt("idx");
        // The 4 columns here match the full-row span of 4 used for titles in init.
        gridLayoutManager = new GridLayoutManager(this, 4);
        gridDecoration = new StickyHeaderDecoration(this);
        mediaList.setLayoutManager(gridLayoutManager);
        mediaList.c(gridDecoration);
        mediaList.setEnabled(false);
        mediaAdapterLight = new LightAdapter<>(this, true);
        mediaAdapter = new MediaHistoryAdapter(getIntent().getStringExtra("toUserId"));
        // MediaHistoryAdapter renders MediaHistory rows inside the LightAdapter that the list
        // uses.
        mediaAdapterLight.i0(MediaHistory.class, mediaAdapter);
        mediaList.setAdapter(mediaAdapterLight);
        // Only a non-negative idx is passed on to the list.
        if (initialIndex >= 0) {
            mediaList.p(initialIndex);
        }

        // The registered callback loads the page after the current last entry, and does nothing
        // without a conversation.
        mediaAdapterLight.s0((index, flag) -> {
            if (conversation == null) {
                return;
            }
            loadHistory(false);
        });
    }

    /**
     * These static helpers give code holding an activity reference access to its adapter,
     * conversation and history list. setSelectModeOf reaches the private setSelectMode.
     */
    public static MediaHistoryAdapter getMediaAdapter(MediaHistoryActivity activity) {
        return activity.mediaAdapter;
    }

    public static Conversation getConversation(MediaHistoryActivity activity) {
        return activity.conversation;
    }

    public static List<MediaHistory> getMediaHistories(MediaHistoryActivity activity) {
        return activity.mediaHistories;
    }

    public static void setSelectModeOf(MediaHistoryActivity activity, boolean selectMode) {
        activity.setSelectMode(selectMode);
    }
}
