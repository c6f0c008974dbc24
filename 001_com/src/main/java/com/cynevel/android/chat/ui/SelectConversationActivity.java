/*
 * Lets the user pick one or more chat conversations and send them a shared image, a shared video
 * or a local image. The launch extras set the mode: shareInfo or a url decides what is sent, and
 * isChoice and isFromPreview decide between single and multi-select and which title shows. The
 * presenter loads conversations and reports back through loadConversationList and
 * updateChatListData, which fill the adapter. Tapping an item toggles the presenter's selection,
 * which the buttons and sendToConversations then read. Sending goes through a confirmation dialog
 * that previews the picture at a fitted size, and the screen closes once MultipleMsgSender reports
 * success.
 */
package com.cynevel.android.chat.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.talvafen.lib.basic.app.MartianApp;

import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.cynevel.android.chat.IView.IListView;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.adapter.ConversationAdapter;
import com.cynevel.android.chat.bean.ChatNoticeModel;
import com.cynevel.android.chat.bean.ConversationInfo;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.bean.UnreadBean;
import com.cynevel.android.chat.helper.MultipleMsgSender;
import com.cynevel.android.chat.ui.follow.UserFollowActivity;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.base.EventHandler;
import com.cynevel.android.middleware.bean.ChatShareInfo;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.middleware.utils.DialogUtils;
import com.cynevel.android.middleware.view.CommonGuideDialog;
import com.cynevel.android.middleware.view.LoadingDialog;

import app.annotation.Toggleable;
import app.annotation2.Register;
import app.camera.dictionary.BitmapUtils;
import app.camera.message.CameraMessage;
import app.camera.message.ExposureValue;
import app.chat.item.ConversationPair;
import com.bumptech.glide.Glide;
import app.rx.consumer.RxUtils;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.util.event.EventBusUtils;
import chat.conversation.ConversationSelectCallback;
import i.x.a.b.conversation.ConversationListPresenter;
import i.x.a.k.transform.RoundedCornersTransformation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements EventHandler so handleEvent can close the screen on a camera event; IListView
 * supplies the presenter callbacks, several of which are left empty here.
 */
@Register
@Toggleable(enable = false)
public class SelectConversationActivity extends BaseActivity<ConversationListPresenter> implements View.OnClickListener, EventHandler<CameraMessage>, IListView {
    public EasyRecyclerView conversationList;
    public TextView followView, shareButton, completeButton;
    public ConversationAdapter adapter;
    /**
     * isChoice false turns on multi-select in the adapter at start; isFromPreview switches the
     * titles and makes a single tap open the share dialog directly.
     */
    public boolean isChoice, isFromPreview;
    /**
     * Snapshot of the selected ids, taken when sending from the values of the presenter's
     * selection map.
     */
    public List<String> selectedIds;
    /**
     * Pixel sizes for 101, 125 and 180 dp, computed in initViews and used by fitSize to size the
     * preview.
     */
    public int shortSide, midSide, maxPreviewWidth;
    /**
     * Position tapped in single-select preview mode; it becomes the only selected item.
     */
    public int pendingPosition;
    /**
     * Content to share, read from the share_data extra; when it is null, shareUrl is sent as a
     * local image instead.
     */
    public ChatShareInfo shareInfo;
    public String shareUrl;
    public boolean isFromTakePhoto;
    /**
     * Wires the share dialog's buttons each time the dialog is shown: cancel also dismisses the
     * shared loading dialog, and send starts sending before the dialog closes.
     */
    public CommonGuideDialog.OnDialogViewClick shareDialogClick = dialog -> {
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dialog.dismiss();
            LoadingDialog.Companion.getDialog().dismiss();
        });
        dialog.findViewById(R.id.tv_send).setOnClickListener(v -> {
            sendToConversations();
            dialog.dismiss();
        });
        // && binds tighter than ||, so the preview shows when shareInfo has a url or when shareUrl
        // is set; for example, a null shareInfo with a url still gets a preview.
        if (null != shareInfo && !TextUtils.isEmpty(shareInfo.url) || !TextUtils.isEmpty(shareUrl)) {
            showPreviewImage(dialog);
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate so the screen slides up from the
        // bottom.
        overridePendingTransition(R.anim.act_bottom_in, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation must follow super.finish to apply to this close.
        overridePendingTransition(0, R.anim.act_bottom_out);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_select_conversation);
        // initViews must run first, because it reads the extras and finds the views that the title
        // and adapter setup below depend on.
        initViews();
        updateTitleVisibility();
        initAdapter();
        // The adapter is attached before loading so the presenter's callbacks have a list to fill.
        conversationList.setAdapter(adapter);
        presenter.loadConversations(false);
        // Share stays disabled until something is selected; the select listener enables it.
        shareButton.setEnabled(false);
    }

    @Override
    public ConversationListPresenter createPresenter() {
        return new ConversationListPresenter(this, null);
    }

    /**
     * Builds the adapter and the tap handling for both single and multi-select.
     */
    public void initAdapter() {
        adapter = new ConversationAdapter(this, presenter);
        completeButton.setOnClickListener(v -> {
            // Complete does nothing while the selection is empty, so the dialog never opens
            // without a target.
            if (presenter.getSelectedPositions().size() == 0) {
                return;
            }
            showShareDialog(shareDialogClick);
        });
        adapter.setOnItemSelectListener((position) -> {
            // The toggle happens first in every mode; the single-select preview branch below then
            // resets it.
            presenter.toggleSelect(position);
            if (adapter.multiSelect) {
                viewFinder.getView(R.id.tv_complete).setAlpha(presenter.getSelectedPositions().values().size() == 0 ? 0.5f : 1.0f);
                adapter.notifyChanged();
                // An empty selection dims and disables Complete; otherwise its label shows the
                // count, so three selections give the finish text followed by (3).
                if (presenter.getSelectedPositions().isEmpty()) {
                    viewFinder.getView(R.id.tv_complete).setAlpha(0.5f);
                    viewFinder.getView(R.id.tv_complete).setEnabled(false);
                    ((TextView) viewFinder.getView(R.id.tv_complete)).setText(getResources().getString(R.string.common_finish));
                } else {
                    viewFinder.getView(R.id.tv_complete).setAlpha(1f);
                    viewFinder.getView(R.id.tv_complete).setEnabled(true);
                    ((TextView) viewFinder.getView(R.id.tv_complete)).setText(getResources().getString(R.string.common_finish) + "(" + presenter.getSelectedPositions().size() + ")");
                }
                // Share follows the same rule as Complete, using the skin colour while disabled.
                if (presenter.getSelectedPositions().isEmpty()) {
                    shareButton.setTextColor(skin.support.content.res.SkinCompatResources.getColor(this, R.color.color_s_05));
                    shareButton.setEnabled(false);
                } else {
                    shareButton.setEnabled(true);
                    shareButton.setTextColor(ResourceUtils.getColor(R.color.color_1));
                }
            } else {
                // In preview mode a tap replaces the whole selection with this item. After tapping
                // position 4, only 4 is selected and the share dialog opens at once.
                if (isFromPreview) {
                    pendingPosition = position;
                    presenter.getSelectedPositions().clear();
                    presenter.toggleSelect(pendingPosition);
                    showShareDialog(shareDialogClick);
                    return;
                }
                // Outside preview mode a tap first asks for confirmation;
                // ConversationSelectCallback receives this activity and the tapped position.
                DialogUtils.showTwoButtonDialogWithTexts(this, getString(R.string.chat_share_to_user),
                        getString(R.string.chat_share_cancel),
                        getString(R.string.chat_share_confirm), "",
                        new ConversationSelectCallback(this, position));
            }
        });

        // Without isChoice the adapter starts in multi-select, separately from the presenter's
        // multi-select flag, which initViews sets from isFromPreview.
        if (!isChoice) {
            adapter.setMultiSelect(true);
        }
    }

    private void updateTitleVisibility() {
        if (isFromPreview) {
            findViewById(R.id.square_share_title).setVisibility(View.GONE);
            findViewById(R.id.preview_title).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.square_share_title).setVisibility(View.VISIBLE);
            findViewById(R.id.preview_title).setVisibility(View.GONE);
        }
    }

    /**
     * These conversation-management callbacks from IListView have no use on this screen and are
     * left empty.
     */
    @Override
    public void deleteConversation(ChatNoticeModel noticeModel) {

    }

    @Override
    public void updateUnreadInfo(UnreadBean unreadBean) {

    }

    @Override
    public void updateUnreadCount() {
    }

    @Override
    public void bindEvent() {
        bindClick(R.id.cancel, v -> finish());
        // Switching to multi-select swaps the multi-choose button for Complete, which starts
        // dimmed unless something is already selected.
        bindClick(R.id.tv_mutily_choose, v -> {
            adapter.setMultiSelect(true);
            viewFinder.setVisible(R.id.tv_complete, true);
            viewFinder.setVisible(R.id.tv_mutily_choose, false);
            viewFinder.getView(R.id.tv_complete).setAlpha(presenter.getSelectedPositions().values().size() == 0 ? 0.5f : 1.0f);
        });
    }


    private void initViews() {
        // Each extra falls back to a default, so a launch without it leaves shareInfo and shareUrl
        // null and the flags false.
        shareInfo = getIntent().getParcelableExtra("share_data");
        isChoice = getIntent().getBooleanExtra("isChoice", false);
        isFromPreview = getIntent().getBooleanExtra("isFromPreview", false);
        isFromTakePhoto = getIntent().getBooleanExtra("isFromTakePhoto", false);
        shareUrl = getIntent().getStringExtra("url");
        followView = (TextView) findViewById(R.id.ic_user_follow);
        shareButton = (TextView) findViewById(R.id.tv_share);
        completeButton = (TextView) findViewById(R.id.tv_complete);
        findViewById(R.id.setting_back_ivbtn).setOnClickListener(v -> finish());
        followView.setOnClickListener(this);
        conversationList = (EasyRecyclerView) findViewById(R.id.conversation_list);
        conversationList.setLayoutManager(new LinearLayoutManager(this));
        // Dp values are turned into pixels with the app's display metrics; for example, 180 dp at
        // density 3 is 540 px.
        shortSide = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 101, MartianApp.getInstance().getResources().getDisplayMetrics());
        midSide = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, MartianApp.getInstance().getResources().getDisplayMetrics());
        maxPreviewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, MartianApp.getInstance().getResources().getDisplayMetrics());

        // The presenter's multi-select flag follows isFromPreview.
        presenter.setMultiSelect(isFromPreview);
    }

    /**
     * Launches with a ChatShareInfo but no isFromPreview extra, so preview mode reads false.
     */
    public static void startShareSelect(Context context, ChatShareInfo shareInfo, boolean isChoice) {
        Intent intent = new Intent(context, SelectConversationActivity.class);
        intent.putExtra("share_data", shareInfo);
        intent.putExtra("isChoice", isChoice);
        context.startActivity(intent);
    }

    public static void startShareSelectPreview(Context context, ChatShareInfo shareInfo, boolean isChoice, boolean isFromPreview) {
        Intent intent = new Intent(context, SelectConversationActivity.class);
        intent.putExtra("share_data", shareInfo);
        intent.putExtra("isChoice", isChoice);
        intent.putExtra("isFromPreview", isFromPreview);
        context.startActivity(intent);
    }

    /**
     * Launches with a url only; with no share_data, the screen sends the url through
     * shareLocalImage and lists conversations unfiltered.
     */
    public static void startShareSelectUrl(Context context, String url, boolean isChoice, boolean isFromPreview) {
        Intent intent = new Intent(context, SelectConversationActivity.class);
        intent.putExtra("isChoice", isChoice);
        intent.putExtra("isFromPreview", isFromPreview);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Static entry that lets outside code reach the private onConversationSelected.
     */
    public static void selectConversation(SelectConversationActivity activity, int position) {
        activity.onConversationSelected(position);
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = getIntent().getExtras();
        UserFollowActivity.startWithBundle(bundle);
    }


    @Override
    public void updateTabToppedText(boolean isTopped) {

    }


    private void sendToConversations() {
        // The ids are the values of the presenter's selection, which is keyed by position.
        selectedIds = new ArrayList<>(presenter.getSelectedPositions().values());
        LoadingDialog.Companion.getDialog().showDefault();
        // Image types go through uploadAndShareImage and every other shareInfo type through the
        // video path; with no shareInfo, shareUrl is sent as a local image. Only success closes
        // the screen, and only the shareInfo paths post ExposureValue(2).
        if (null != shareInfo) {
            if (MediaType.IMAGE.equals(shareInfo.type)) {
                // shareInfo.url may by now hold the local file path written by showPreviewImage
                // after its download.
                MultipleMsgSender.uploadAndShareImage(shareInfo.url, selectedIds, success -> {
                    if (success) {
                        finish();
                        EventBusUtils.post(new ExposureValue(2));
                    }
                });
            } else {
                MultipleMsgSender.uploadAndShareVideo(shareInfo.url, selectedIds, success -> {
                    if (success) {
                        finish();
                        EventBusUtils.post(new ExposureValue(2));
                    }
                });
            }
        } else {
            MultipleMsgSender.shareLocalImage(shareUrl, selectedIds, success -> {
                if (success) {
                    finish();
                }
            });
        }
    }

    private void onConversationSelected(int position) {
        ConversationInfo info = presenter.getConversationInfo(position);
        ChatShareInfo shareInfo = this.shareInfo;
        // Nothing happens unless both the share content and the conversation info exist.
        if (shareInfo == null || info == null) return;
        // Only chatType 0 opens the chat with the share, passing -1 as the last argument; any
        // other type just closes the screen through onBackPressed below.
        if (info.chatType == 0) {
            ConversationActivity.startChatWithShare(this, info.chatId, shareInfo, -1);
        }
        onBackPressed();
    }

    /**
     * Maps an image's pixel size to a preview size. Exact ratios get fixed sizes; other images
     * scale so the longer side is at most maxPreviewWidth and the shorter side at least 80 dp.
     */
    private int[] fitSize(int imageWidth, int imageHeight) {
        int width = 0, height = 0;
        //正方形
        if ((float) imageWidth / (float) imageHeight == 1) {
            width = maxPreviewWidth;
            height = width;
        }
        //16:9
        else if ((float) imageWidth / (float) imageHeight == (float) 16.0 / (float) 9) {
            width = maxPreviewWidth;
            height = shortSide;
        }
        ////9:16
        else if ((float) imageWidth / (float) imageHeight == (float) 9.0 / (float) 16) {
            width = shortSide;
            height = maxPreviewWidth;
        }
        ////4:3
        else if ((float) imageWidth / (float) imageHeight == 4.0f / 3.0f) {
            width = maxPreviewWidth;
            height = midSide;
        }
        ////3:4
        else if ((float) imageWidth / (float) imageHeight == 3.0f / 4.0f) {
            width = midSide;
            height = maxPreviewWidth;
        }
        //长图
        else if (imageHeight > imageWidth) {
            height = imageHeight <= maxPreviewWidth ? imageHeight : maxPreviewWidth;
            width = (int) ((float) (height * imageWidth) / (float) imageHeight);
            if (width <= ScreenUtils.dpToPx(80)) width = (int) ScreenUtils.dpToPx(80);
        }
        //宽图
        else if (imageHeight < imageWidth) {
            width = imageWidth <= maxPreviewWidth ? imageWidth : maxPreviewWidth;
            height = (int) ((float) (width * imageHeight) / (float) imageWidth);
            if (height <= ScreenUtils.dpToPx(80)) height = (int) ScreenUtils.dpToPx(80);
        }
        // A 0x0 size matches no branch, so both sides stay 0.
        return new int[]{width, height};
    }

    private void showPreviewImage(final Dialog dialog) {
        String mUrl;
        if (shareInfo == null) {
            mUrl = shareUrl;
        } else {
            mUrl = shareInfo.url;
        }
        final String finalUrl = mUrl;
        RelativeLayout.LayoutParams params;
        dialog.findViewById(R.id.iv_photo).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Taken photos are local, so their size is read straight from the path; any other url is
        // first downloaded to a file by Glide.
        if (isFromTakePhoto) {
            try {
                int[] source = BitmapUtils.getImageSize(mUrl);
                int[] target = fitSize(source[0], source[1]);
                params = new RelativeLayout.LayoutParams(target[0], target[1]);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.BELOW, dialog.findViewById(R.id.confirm_send).getId());
                // Centres the photo horizontally between confirm_send and view_fir.
                params.addRule(RelativeLayout.ABOVE, dialog.findViewById(R.id.view_fir).getId());
                ((ImageView) dialog.findViewById(R.id.iv_photo)).setLayoutParams(params);
                Glide.with(this)
                        .load(mUrl)
                        .transform(new RoundedCornersTransformation(4))
                        .into((ImageView) dialog.findViewById(R.id.iv_photo));
                // The dialog width is fixed at 311 dp, and its height is the preview height plus
                // 138 dp; for example, 540 + 414 = 954 px at density 3.
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                        (int) ScreenUtils.dpToPx(311),
                        target[1] + (int) ScreenUtils.dpToPx(138));
                dialog.findViewById(R.id.dialog_parent).setLayoutParams(params1);
                dialog.findViewById(R.id.dialog_parent).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Glide.with(this)
                    .asFile()
                    .load(mUrl)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<File>() {

                        @Override
                        public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                            // Replaces the shared url with the downloaded file's path, which
                            // sendToConversations then uploads.
                            if (shareInfo != null) shareInfo.url = file.getAbsolutePath();
                            int[] source = BitmapUtils.getImageSize(file.getAbsolutePath());
                            int[] target = fitSize(source[0], source[1]);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(target[0], target[1]);
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            params.addRule(RelativeLayout.BELOW, dialog.findViewById(R.id.confirm_send).getId());
                            params.addRule(RelativeLayout.ABOVE, dialog.findViewById(R.id.view_fir).getId());
                            ((ImageView) dialog.findViewById(R.id.iv_photo)).setLayoutParams(params);
                            // The displayed image still loads from the original url rather than
                            // the downloaded file.
                            Glide.with(SelectConversationActivity.this)
                                    .load(finalUrl)
                                    .transform(new RoundedCornersTransformation(4))
                                    .into((ImageView) dialog.findViewById(R.id.iv_photo));
                            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                                    (int) ScreenUtils.dpToPx(311),
                                    target[1] + (int) ScreenUtils.dpToPx(138));
                            dialog.findViewById(R.id.dialog_parent).setLayoutParams(params1);
                            dialog.findViewById(R.id.dialog_parent).setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // On a failed download only the default handling runs, so no size is
                            // set and the parent is not shown.
                            super.onLoadFailed(errorDrawable);
                        }
                    });
        }
    }

    private void showShareDialog(CommonGuideDialog.OnDialogViewClick onDialogViewClick) {
        // A new dialog is built from dialog_share_pic on each call; the callback binds its buttons
        // and preview.
        CommonGuideDialog shareDialog = new CommonGuideDialog(this, R.layout.dialog_share_pic);
        shareDialog.initLayout();
        shareDialog.setOnViewClick(onDialogViewClick, true);
        shareDialog.show();
        shareDialog.setOnDismissListener(dialog -> {
        });
    }

    @Override
    public void batchView(int tab_Friend) {
    }

    @Override
    public void updateChatListData(List<IMUser> users, boolean needClear, List<ChatNoticeModel> datas) {
        // For each conversation, any user whose userId equals the conversation's toUserId copies
        // vip and the party room fields into its info. With duplicate userIds the last match wins,
        // and the work grows with conversations times users.
        for (int i = 0; i < datas.size(); i++) {
            for (int j = 0; j < users.size(); j++) {
                if (datas.get(i).getUserConversation().conversation.getToUserId().equals(users.get(j).userId)) {
                    datas.get(i).getUserConversation().info.vip = users.get(j).vip;
                    datas.get(i).getUserConversation().info.partyRoomId = users.get(j).partyRoomId;
                    datas.get(i).getUserConversation().info.partyRoomRole = users.get(j).partyRoomRole;
                }
            }
        }
        RxUtils.emitTrue((v) -> adapter.replaceData(datas, needClear));
    }

    @Override
    public void refreshUI() {
    }

    @Override
    public void dismissPopupWindow() {
    }

    @Override
    public void loadConversationList(List<ChatNoticeModel> noticeModels, boolean needScroll) {
        RxUtils.emitTrue(v -> {
            // With shareInfo set, video shares load no conversations. Other types keep only
            // conversations with chatType 0 and a chatId other than "-1000", store them in the
            // presenter and fetch user info for them.
            if (null != shareInfo) {
                //视频类型不加载会话
                if (!MediaType.VIDEO.equals(shareInfo.type)) {
                    List<ChatNoticeModel> datas = new ArrayList<>();
                    for (ChatNoticeModel model : noticeModels) {
                        ConversationPair pair = model.getUserConversation();
                        //排除 -1000 会话和 chatType 不为 0 的会话
                        if ("-1000".equals(pair.info.chatId)
                                || pair.info.chatType != 0) {
                        } else {
                            datas.add(model);
                        }
                    }
                    presenter.conversations.clear();
                    presenter.conversations.addAll(datas);
                    presenter.loadUserInfos(datas, needScroll);
                }
            } else {
                // Without shareInfo, the raw list goes straight to the adapter and
                // presenter.conversations is left as it is.
                adapter.replaceData(noticeModels, needScroll);
            }

            // The empty view follows presenter.conversations, so it also appears when filtering
            // removes every conversation.
            if (presenter.conversations.isEmpty()) {
                conversationList.setEmptyView(R.layout.layout_empty_conversation);
                conversationList.showEmpty();
            }
        });

    }

    @Subscribe
    @Override
    public void handleEvent(CameraMessage event) {
        // Only action 702 closes the screen; null and other actions are ignored.
        if (event != null && event.action == 702) {
            finish();
        }
    }


}
