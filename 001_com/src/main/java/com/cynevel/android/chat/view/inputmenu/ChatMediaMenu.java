/*
 * Builds the chat input area: an input bar above a four-page pager (album, audio recording, emoji,
 * extra functions) that sits in a custom bottom sheet, with swiping between pages turned off. The
 * sheet behavior is created on attach, or lazily by showPage. setHeight, setKeyBoardShow,
 * setKeyBoardHide and getCurrentState dereference it, so they need the view attached first. The
 * host's keyboard show and hide calls recompute contentHeight and move the sheet. The
 * pendingKeyboardHide flag lets a board button close the keyboard without collapsing the sheet.
 * Each sheet state change resizes the boards, refreshes the bar and reports a height to
 * OnInputMenuListener, while EventBus events for voice drafts, emoji and media selections are
 * handled between attach and detach.
 */
package com.cynevel.android.chat.view.inputmenu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.chat.input.EmojiBoardFragment;
import app.chat.model.MediaSelection;
import app.chat.model.MessageDraft;
import i.x.a.k.i.audio.AudioCheckKt;
import app.log.Logger;
import app.util.ActivityUtils2;
import app.util.DensityUtils;
import app.util.DigestUtils;
import app.util.ListUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;
import app.permission.PermissionManager;
import app.rx.consumer.RxUtils;
import app.audio.AudioController;

import cn.talvafen.android.lib.common.view.CtrScrollViewPager;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import cn.talvafen.lib.basic.utils.KeyboardUtil;

import com.cynevel.android.chat.IMediaKeyBoard;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PickBean;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.middleware.exts.MiddlewareViewExtKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 输入框扩展菜单
 */
public class ChatMediaMenu extends LinearLayout implements IMediaKeyBoard
{
    public InputBar inputBar;
    public CtrScrollViewPager viewPager;
    public View defaultView;
    /**
     * Stays null until initBottomSheet runs on attach or from showPage. Methods that use it
     * without a null check need the view to be attached.
     */
    public BottomSheetBehavior<ChatMediaMenu> bottomSheetBehavior;

    public OnInputMenuListener inputMenuListener;
    public OnEditContentChange editContentListener;
    public OnCheckValidListener checkValidListener;

    /**
     * Copied from the original flag of the last MediaSelection event handled by handleSendMedias.
     */
    public boolean sendOriginal;
    /**
     * Created lazily by the adapter's getItem(0). Most uses check it for null because it may not
     * exist yet.
     */
    public BoardMedia mediaBoard;
    /**
     * Set true by setKeyBoardShow and false by setKeyBoardHide. It decides whether an outside tap
     * only closes the keyboard or collapses the sheet directly.
     */
    public boolean keyboardShown;
    public BoardExtra extraBoard;
    public boolean phoneCallEnabled;
    public int chatType;
    /**
     * The state that the album board's close callback returns to. It is written by the album
     * callback just before the sheet fully expands.
     */
    public int lastSheetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
    public BoardAudio audioBoard;            // 音频
    public EmojiBoardFragment followBoard;            // 关注
    public boolean isGroupChat;
    public IMUser user;
    /**
     * Set true by the emoji, album and audio clicks just before they hide the keyboard. It is
     * cleared by setKeyBoardShow, setKeyBoardHide, onOutsideClick and onGiftClick.
     */
    public boolean pendingKeyboardHide;
    /**
     * Consulted by the album click with position 0. Returning false stops the album from opening.
     */
    public interface OnCheckValidListener
    {
        int DEFAULT_POSITION = 0;

        boolean onCheckValid(int position);
    }

    /**
     * Mirrors the pager position. It is written by showPage and onPageSelected, and
     * setKeyBoardShow reads it to leave an expanded audio page alone.
     */
    public int currentPage;
    /**
     * The inset last passed to setHeight. It is subtracted from screen heights when sizing the
     * sheet and the boards.
     */
    public int bottomInset;

    /**
     * 内容区域高度
     */
    public int contentHeight;

    /**
     * 最大可展开高度
     */
    public int availableHeight;

    /**
     * 键盘高度
     */
    public int keyboardHeight;

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public ChatMediaMenu(Context context)
    {
        super(context);
        // With no attribute set, isGroupChat keeps its default of false.
        init(context);
    }

    /**
     * 构造器
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public ChatMediaMenu(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        // Read before init because init passes isGroupChat to the input bar.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ChatMediaMenu);
        isGroupChat = ta.getBoolean(R.styleable.ChatMediaMenu_chatIsGroupChat, false);
        ta.recycle();
        init(context);
    }

    /**
     * 构造器
     *
     * @param context 上下文
     * @param attrs 属性
     * @param defStyleAttr 默认style
     */
    public ChatMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        // Delegates to the two-argument constructor, so defStyleAttr is not applied.
        this(context, attrs);
    }


    /**
     * Hides the placeholder view, makes sure the behavior exists, optionally half-expands the
     * sheet, then jumps to the page without animation. currentPage is set here too, because
     * selecting the page that is already current does not fire onPageSelected.
     */
    private void showPage(int position, boolean forceShowBoard)
    {
        defaultView.setVisibility(GONE);
        if (bottomSheetBehavior == null)
        {
            initBottomSheet();
        }

        if (forceShowBoard)
        {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        }

        currentPage = position;
        viewPager.setCurrentItem(position, false);
    }

    /**
     * 绑定元素
     */
    private void bindViews()
    {
        // These ids come from chat_layout_input_menu, so this must run after the inflate in init.
        inputBar = findViewById(R.id.input_bar);
        viewPager = findViewById(R.id.viewpager);
        defaultView = findViewById(R.id.view_pager_default);
    }

    private void onOutsideClick() {
        if (bottomSheetBehavior == null || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            return;
        }
        // Cleared so that setKeyBoardHide, whether called directly or after the keyboard closes,
        // always ends in setState(4). Taps are ignored while the sheet is missing or already in state 4.
        pendingKeyboardHide = false;

        // With the keyboard up, only the keyboard is closed here; the collapse then comes from
        // setKeyBoardHide when it is called for that close.
        if (keyboardShown) {
            // 收起键盘
            ActivityUtils2.setKeyboardShown(getContext(), ChatMediaMenu.this, false);
        } else {
            setKeyBoardHide();
        }
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    private void init(Context context)
    {
        // Inflates into this view itself. Every later step depends on the views that bindViews
        // finds.
        LayoutInflater.from(context).inflate(R.layout.chat_layout_input_menu, this);
        bindViews();

        inputBar.setIsGroupChat(isGroupChat);
        // Swiping is off, so pages change only through setCurrentItem calls in showPage.
        viewPager.setEnableScroll(false);

        // A stored value of 0 means nothing is stored, and 355dp is used instead.
        keyboardHeight = PreferenceUtils.getIntByResId(R.string.sp_keyboard_height) == 0 ? DensityUtils.dpToPx(355f) : PreferenceUtils.getIntByResId(R.string.sp_keyboard_height);
        // The context must be a MartianActivity, or this cast throws ClassCastException.
        MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(
                ((MartianActivity) getContext()).getSupportFragmentManager());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Selections before the behavior exists are ignored, and currentPage is left
                // unchanged.
                if (bottomSheetBehavior == null)
                {
                    return;
                }

                bottomSheetBehavior.updateScrollingChild();
                currentPage = position;
                // 有相册权限才允许滑动切换
                bottomSheetBehavior.setTouchEnabled((position == 0 && PermissionManager.getInstance().hasPermission(getContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)));

                switch (position)
                {
                    case 0:         // 选择照片
                        if (mediaBoard != null)
                        {
                            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                            {
                                // Fully expanded, the album fills availableHeight minus the status
                                // bar. Half expanded, it gets contentHeight minus the bar, for
                                // example 750 − 150 = 600.
                                mediaBoard.setHeight(availableHeight - ScreenUtils.getStatusBarHeight());
                            }
                            else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED)
                            {
                                mediaBoard.setHeight(contentHeight - inputBar.getHeight());
                            }
                        }
                        break;
                    case 1:         // 录音
                        if (audioBoard == null)
                        {
                            // Creates the audio board if getItem(1) has not done so yet.
                            audioBoard = BoardAudio.newInstance(false);
                        }
                        audioBoard.setRecordHeight(contentHeight - inputBar.getHeight());
                        break;
                    case 2:         // 表情
                        if (followBoard == null)
                        {
                            followBoard = EmojiBoardFragment.newInstance(isGroupChat);
                        }
                        followBoard.setContainerHeight(contentHeight - inputBar.getHeight());
                        break;
                    case 3:         // 功能区
                        break;
                    default:
                }

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        viewPager.setAdapter(mediaPagerAdapter);

        // The limit is larger than the four pages, so the pager keeps every board alive once it
        // has been created.
        viewPager.setOffscreenPageLimit(10);

        // Assumes the behavior already exists, since it is dereferenced without a check.
        inputBar.setOnHeightChangeListener(offset -> {
            // The offset is added to the current contentHeight, and peekHeight and halfExpandedOffset are recomputed from
            // the new values. Example: the bar grows by 40, contentHeight goes from 750 to 790,
            // and halfExpandedOffset goes from 1370 to 1330.
            contentHeight += offset;
            bottomSheetBehavior.setPeekHeight(inputBar.getHeight());
            bottomSheetBehavior.setHalfExpandedOffset(availableHeight - contentHeight - ScreenUtils.getStatusBarHeight());

            // The listener is told only in state 4, and is given getPeekHeight() as the height.
            if (inputMenuListener != null && getCurrentState() == BottomSheetBehavior.STATE_COLLAPSED) {
                inputMenuListener.onStateChange(bottomSheetBehavior.getPeekHeight(), 4);
            }
        });

        inputBar.setOnFunctionAction(new InputBar.OnFunctionAction()
        {
            @Override
            public void onDiceClick() {
                if (inputMenuListener != null) {
                    inputMenuListener.onDiceClick();
                }
            }

            @Override
            public void onEmojiClick(boolean isEmoji)
            {
                // True switches from the keyboard to the emoji page with the sheet half expanded.
                // False brings the keyboard back.
                if (isEmoji)
                {
                    // Set before hiding the keyboard so that setKeyBoardHide, when it runs for
                    // this close, keeps the board open instead of passing 4 to setState.
                    pendingKeyboardHide = true;
                    ActivityUtils2.setKeyboardShown((Activity) getContext(), false);
                    showPage(2, true);
                }
                else
                {
                    ActivityUtils2.setKeyboardShown((Activity) getContext(), true);
                }
            }

            @Override
            public void onAlbumClick()
            {
                // With no listener set, the album always opens.
                if (checkValidListener != null && !checkValidListener.onCheckValid(0))
                {
                    return;
                }
                // Same sequence as the emoji click: flag, hide the keyboard, then half-expand on
                // the album page.
                pendingKeyboardHide = true;
                ActivityUtils2.setKeyboardShown((Activity) getContext(), false);
                showPage(0, true);
            }

            @Override
            public void onAudioClick()
            {
                // The audio page opens only when AudioCheckKt.checkCommonAudio accepts the shared
                // AudioController.
                if (!AudioCheckKt.checkCommonAudio(AudioController.INSTANCE)) {
                    return;
                }

                pendingKeyboardHide = true;
                ActivityUtils2.setKeyboardShown((Activity) getContext(), false);
                showPage(1, true);
            }

            @Override
            public void onTextMessageClick(String content)
            {
                if (inputMenuListener != null)
                    inputMenuListener.onSendMessage(content);
            }

            @Override
            public void onMediaMessageClick(boolean original, boolean isSnapEnable)
            {
                if (inputMenuListener != null)
                {
                    // Nothing is sent when the board has no selected photos.
                    if (ListUtils.isEmpty(mediaBoard.selectedPhotos))
                        return;
                    for (Photo photo : mediaBoard.selectedPhotos)
                    {
                        // Runs once for each photo with the same target state, so the sheet stays
                        // half expanded while the items are sent.
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                        // Chooses one of four callbacks: video or image, each plain or flash. Only
                        // the image callbacks receive the original flag.
                        if (photo.getType() == MediaType.VIDEO)
                        {
                            if (isSnapEnable)
                            {
                                //闪照视频
                                inputMenuListener.onSendFlashVideo(Uri.fromFile(new File(photo.getPath())));
                            }
                            else
                            {
                                //普通视频
                                inputMenuListener.onSendVideo(Uri.fromFile(new File(photo.getPath())));
                            }
                        }
                        else
                        {
                            if (isSnapEnable)
                            {
                                //闪照
                                inputMenuListener.onSendFlashPhoto(Uri.fromFile(new File(photo.getPath())), original);
                            }
                            else
                            {
                                inputMenuListener.onSendImage(Uri.fromFile(new File(photo.getPath())), original);
                            }
                        }
                    }
                    // Clears the board's selection once every item has been handed to the
                    // listener.
                    mediaBoard.setSelectedPhotos(Collections.emptyList());
                }
            }

            @Override
            public void onSoundChange(int volume)
            {
                if (audioBoard != null)
                {
                    // The bar's volume value is forwarded to the audio board as a seek position.
                    audioBoard.onSeekTo(volume);
                }
            }

            @Override
            public void onGiftClick() {
                // Cleared here, unlike the board clicks, so the keyboard close that follows goes
                // through to setState(4).
                pendingKeyboardHide = false;
                ActivityUtils2.setKeyboardShown((Activity) getContext(), false);
                if (inputMenuListener != null)
                {
                    inputMenuListener.onGiftClick();
                }
            }

            @Override
            public void onSendContent(String content) {
                if (inputMenuListener != null)
                {
                    inputMenuListener.onSendContent(content);
                }
            }

            @Override
            public void onSendWave() {
                if (inputMenuListener != null)
                {
                    inputMenuListener.onSendWave();
                }
            }
        });

        inputBar.setOnEditContentChange(new InputBar.OnEditContentChange()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Refreshes the bar on every text change. It uses the collapsed state when no
                // behavior exists yet, and always passes true as the last argument.
                inputBar.setBarState(bottomSheetBehavior == null ? BottomSheetBehavior.STATE_COLLAPSED : bottomSheetBehavior.getState(),
                        mediaBoard == null ? null : mediaBoard.selectedPhotos, true);
                if (editContentListener != null)
                {
                    editContentListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void autoOpenAtPage() {
                if (editContentListener != null) {
                    editContentListener.autoOpenAtPage();
                }
            }
        });

        inputBar.setOnOutsideClickListener(v -> {
            onOutsideClick();
        });
        // Auto-hide on outside taps is only wired when the host is a BaseActivity.
        if (getContext() instanceof BaseActivity) {
            MiddlewareViewExtKt.autoHide(this, (BaseActivity) getContext(), () -> {
                onOutsideClick();
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Idempotent. Repeated calls from onAttachedToWindow or showPage keep the first behavior and
     * its callback.
     */
    private void initBottomSheet()
    {
        if (bottomSheetBehavior != null)
        {
            return;
        }
        bottomSheetBehavior = BottomSheetBehavior.from(this);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
        {

            @Override
            public void onDragOffset(float top)
            {
                Logger.e("onTopScroll");
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset)
            {
                Logger.e("slideOffset = " + slideOffset);
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState)
            {
                // Called first on every state change, before the boards are resized.
                bottomSheetBehavior.updateScrollingChild();

                // Height reported to onStateChange: contentHeight for state 6, getPeekHeight() for state 4,
                // the computed value for state 7, and 0 for state 3 and any other state.
                int offset = 0;
                if (newState == BottomSheetBehavior.STATE_EXPANDED)
                {
                    // When fully expanded on the album page, touch is turned off, the album fills
                    // the real screen height minus the inset and status bar, and its title is
                    // shown. The input bar is hidden on every page.
                    if (viewPager.getCurrentItem() == 0 && mediaBoard != null)
                    {
                        bottomSheetBehavior.setTouchEnabled(false);
                        mediaBoard.setHeight(ScreenUtils.getScreenRealHeight() - bottomInset - ScreenUtils.getStatusBarHeight());
                        mediaBoard.setTitleVisible(true);
                    }
                    inputBar.setVisibility(View.GONE);
                }
                else
                {
                    // Every state other than fully expanded shows the bar again and hides the
                    // album title.
                    inputBar.setVisibility(View.VISIBLE);
                    if (mediaBoard != null)
                    {
                        mediaBoard.setTitleVisible(false);
                    }

                    if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED)
                    {
                        offset += contentHeight;
                        if (mediaBoard != null)
                        {
                            // touchEnabled gets true only when the keyboard is down and the album page is
                            // current.
                            bottomSheetBehavior.setTouchEnabled(!keyboardShown && viewPager.getCurrentItem() == 0);
                            // Example: contentHeight 850 and a bar of 150 give each board 700.
                            mediaBoard.setHeight(contentHeight - inputBar.getHeight());
                        }
                        if (audioBoard != null)
                        {
                            audioBoard.setRecordHeight(contentHeight - inputBar.getHeight());
                        }

                        if (followBoard != null)
                        {
                            followBoard.setContainerHeight(contentHeight - inputBar.getHeight());
                        }

                        if (extraBoard != null) {
                            extraBoard.setFragmentHeight(contentHeight - inputBar.getHeight());
                        }
                    }
                    else if (newState == BottomSheetBehavior.STATE_FIT_TO_CONTENTS)
                    {
                        // Example: real screen 2400, inset 120, status bar 80, getFitToContentsOffset() 600 gives an
                        // offset of 1600.
                        offset += ScreenUtils.getScreenRealHeight() - bottomInset - ScreenUtils.getStatusBarHeight() - bottomSheetBehavior.getFitToContentsOffset();

                        if (mediaBoard != null)
                        {
                            bottomSheetBehavior.setTouchEnabled(false);
                            // Example: real screen 2400, inset 120, status bar 80, bar 150 and
                            // display height 2200 (quarter 550) give 2400 − 120 − 80 − 150 − 550 =
                            // 1500.
                            mediaBoard.setHeight(ScreenUtils.getScreenRealHeight() - bottomInset - ScreenUtils.getStatusBarHeight() - inputBar.getHeight() - ScreenUtils.getDisplayHeight() / 4);
                        }
                    }
                    else if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                    {
                        offset += bottomSheetBehavior.getPeekHeight();
                        if (mediaBoard != null)
                        {
                            bottomSheetBehavior.setTouchEnabled(false);
                        }
                        // Collapsing also hides the bar's edit content layout.
                        inputBar.hideEditContentLayout();
                    }

                }

                // The keyboard flag given to the bar is true only while the keyboard is up and no
                // board switch is pending.
                inputBar.setBarState(newState, mediaBoard == null ? null : mediaBoard.selectedPhotos,
                        keyboardShown && !pendingKeyboardHide);

                // 键盘未显示时，除相册和表情页外切回第一页
                if ((newState == BottomSheetBehavior.STATE_COLLAPSED ||
                        keyboardShown) && viewPager.getCurrentItem() != 0
                        && !keyboardShown && viewPager.getCurrentItem() != 2)
                {
                    showPage(0, false);
                }

                if (inputMenuListener != null)
                {
                    inputMenuListener.onStateChange(offset, newState);
                }
            }
        });
        // touchEnabled starts out false. It is enabled later, only for the album page.
        bottomSheetBehavior.setTouchEnabled(false);

    }

    public boolean isInputBarActive()
    {
        // Reports whether the bar's break-ice element is visible.
        return inputBar.isBreakIceVisible();
    }

    public boolean isKeyboardOpened()
    {
        return keyboardShown;
    }

    public boolean collapseIfExpanded()
    {
        // Returns whether setState(4) was called.
        if ((bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) || keyboardShown)
        {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
        return false;
    }

    public void expandWithOffset(int expandOffset)
    {
        // Acts only when getHalfExpandedOffset() is non-zero and the state is not 4. The added offset goes into
        // contentHeight before halfExpandedOffset is recomputed and 6 is passed to setState.
        if (bottomSheetBehavior != null && bottomSheetBehavior.getHalfExpandedOffset() != 0 && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED)
        {
            contentHeight += expandOffset;
            bottomSheetBehavior.setHalfExpandedOffset(availableHeight - contentHeight - ScreenUtils.getStatusBarHeight());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        }
    }

    public void selectPhoto(Photo photo)
    {
        // Ignored until the album board exists.
        if (mediaBoard != null)
        {
            mediaBoard.selectPhoto(photo);
        }
    }

    public void setSelectedPhotos(List<Photo> photos)
    {
        if (mediaBoard != null)
        {
            // The count shown comes from photos.size(), so photos must be non-null once the board
            // exists.
            mediaBoard.setSelectedPhotos(photos);
            inputBar.showMediaCount(photos.size());
        }
    }

    @Override
    public void clearInputContent()
    {
        inputBar.clearText();
    }

    public String getContent()
    {
        return inputBar.getContent();
    }

    public int getCurrentPage()
    {
        return currentPage;
    }

    public int getCurrentState()
    {
        // Requires the behavior, which exists only after attach or showPage.
        return bottomSheetBehavior.getState();
    }

    @Subscribe
    public void handleAudioSelect(MessageDraft messageDraft)
    {
        // Silent drafts are dropped without sending.
        if (messageDraft.silent)
        {
            return;
        }
        // A non-empty extra must equal DigestUtils.getFileMd5 of the file at content. On a
        // mismatch a toast is shown through RxUtils.emitTrue and nothing is sent. An empty extra
        // skips the check.
        if (!TextUtils.isEmpty(messageDraft.extra) && !messageDraft.extra.equals(DigestUtils.getFileMd5(messageDraft.content)))
        {
            RxUtils.emitTrue(aBoolean -> ToastUtils.showToast(R.string.chat_voice_msg_error));
            return;
        }
        // The listener gets title, content and type as its duration, voicePath and silent
        // arguments.
        inputMenuListener.onSendVoice(messageDraft.title, messageDraft.content, messageDraft.type);
    }

    @Subscribe
    public void handleEmojiEvent(EaseEmojicon easeEmojicon)
    {
        Logger.debug("handleEmojiEvent() called with: easeEmojicon = [" + easeEmojicon + "] type = [" + easeEmojicon.getType() + "] iconPath = [" + easeEmojicon.getIconPath() + "]");
        // Big, official and custom expressions go to the listener as messages. Every other type is
        // inserted into the text as emoji text.
        if (easeEmojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION || easeEmojicon.getType() == EaseEmojicon.Type.OFFICIAL_EXPRESSION || easeEmojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION)
        {
            inputMenuListener.onBigExpressionClicked(easeEmojicon);
        }
        else
        {
            inputBar.insertEmoji(easeEmojicon.getEmojiText());
        }
    }

    @Subscribe
    public void handleSendMedias(MediaSelection sendPhotos)
    {
        // Recorded even when the event carries no photos.
        sendOriginal = sendPhotos.original;
        if (ListUtils.isEmpty(sendPhotos.photos))
            return;
        // Same dispatch as onMediaMessageClick, but the event's selected flag picks the flash
        // variants. The board's own selection is not cleared.
        for (Photo photo : sendPhotos.photos)
        {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            if (photo.getType() == MediaType.VIDEO)
            {
                if (sendPhotos.selected)
                {
                    //闪照视频
                    inputMenuListener.onSendFlashVideo(Uri.fromFile(new File(photo.getPath())));
                }
                else
                {
                    //普通视频
                    inputMenuListener.onSendVideo(Uri.fromFile(new File(photo.getPath())));
                }
            }
            else
            {
                if (sendPhotos.selected)
                {
                    //闪照
                    inputMenuListener.onSendFlashPhoto(Uri.fromFile(new File(photo.getPath())), sendPhotos.original);
                }
                else
                {
                    inputMenuListener.onSendImage(Uri.fromFile(new File(photo.getPath())), sendPhotos.original);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Registration and behavior creation happen together. Detach only unregisters, so the
        // behavior and its callback persist across reattachment.
        EventBusUtils.registerSafely(this);
        initBottomSheet();
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventBusUtils.unregisterSafely(this);
    }

    public void setBreakIceVisibility(boolean visibility)
    {
        inputBar.setBreakIceVisibility(visibility);
    }

    public void setChatType(int type)
    {
        this.chatType = type;
        inputBar.setChatType(type);
    }

    /**
     * Sets contentHeight from the stored keyboard height and availableHeight from the screen, then
     * derives all sheet offsets. canQuickLaunchMedia is accepted but not read here.
     */
    public void setHeight(boolean canQuickLaunchMedia, int inset)
    {

        this.bottomInset = inset;
        if (inset != 0)
        {
            // With a stored height, example: 900 + bar 150 − inset 120 − status bar 80 = 850. With
            // nothing stored, contentHeight is just 355dp.
            contentHeight = PreferenceUtils.getIntByResId(R.string.sp_keyboard_height) == 0 ? DensityUtils.dpToPx(355f) : PreferenceUtils.getIntByResId(R.string.sp_keyboard_height) + inputBar.getHeight() - inset - ScreenUtils.getStatusBarHeight();
        }
        else
        {
            contentHeight = PreferenceUtils.getIntByResId(R.string.sp_keyboard_height) == 0 ? DensityUtils.dpToPx(355f) : PreferenceUtils.getIntByResId(R.string.sp_keyboard_height) + inputBar.getHeight() - ScreenUtils.getStatusBarHeight();
        }

        // Example: a screen height of 2300 with inset 120 leaves 2180.
        availableHeight = KeyboardUtil.getScreenHeight((Activity) getContext());
        if (inset != 0)
        {
            availableHeight -= inset;
        }

        bottomSheetBehavior.setPeekHeight(inputBar.getHeight());
        bottomSheetBehavior.setExpandedOffset(DensityUtils.dpToPx(45f));
        // Continuing the example: 2180 − 850 − 80 = 1250 from the top.
        bottomSheetBehavior.setHalfExpandedOffset(availableHeight - contentHeight - ScreenUtils.getStatusBarHeight());
        // The fit-to-contents offset is a quarter of the display height, the same amount
        // subtracted from the album height in that state.
        bottomSheetBehavior.setFitToContentsOffset(ScreenUtils.getDisplayHeight() / 4);

    }

    public void setKeyBoardHide()
    {
        // Touch is turned off before either branch, so only the pending branch can turn it back
        // on.
        bottomSheetBehavior.setTouchEnabled(false);
        keyboardShown = false;
        // A board was just requested by the emoji, album or audio click, so this keyboard close is
        // part of switching to that board. The sheet keeps its position: touchEnabled is re-enabled only for
        // page 0 and the flag is cleared, and setState(4) below is skipped.
        if (pendingKeyboardHide) {
            // Guards the pager access. The flag is left set only if that access throws.
            try {
                bottomSheetBehavior.setTouchEnabled(viewPager.getCurrentItem() == 0);
                pendingKeyboardHide = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void setKeyBoardShow(int keyboardHeight)
    {
        // An expanded audio page ignores keyboard appearance entirely, leaving contentHeight and
        // the sheet unchanged.
        if (currentPage == 1 && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
        {
            return;
        }
        if (bottomInset != 0)
        {
            // Example: bar 150 + keyboard 900 − inset 120 − status bar 80 = 850, matching
            // setHeight when the stored height equals this keyboard height.
            contentHeight = inputBar.getHeight() + keyboardHeight - bottomInset - ScreenUtils.getStatusBarHeight();
        }
        else
        {
            contentHeight = inputBar.getHeight() + keyboardHeight - ScreenUtils.getStatusBarHeight();
        }

        bottomSheetBehavior.setTouchEnabled(false);
        bottomSheetBehavior.setHalfExpandedOffset(availableHeight - contentHeight - ScreenUtils.getStatusBarHeight());
        keyboardShown = true;
        // Clearing the flag here stops a later keyboard close from being treated as a board
        // switch.
        pendingKeyboardHide = false;
        this.keyboardHeight = keyboardHeight;
        // Half-expands to the new offset so the board area lines up with the keyboard height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);

        inputBar.hideEditContentLayout();
    }

    public void setOnCheckValidListener(OnCheckValidListener onCheckValidListener)
    {
        this.checkValidListener = onCheckValidListener;
    }

    public void setOnEditContentChange(OnEditContentChange onEditContentChange)
    {
        this.editContentListener = onEditContentChange;
    }

    public void setOnInputMenuListener(OnInputMenuListener listener)
    {
        this.inputMenuListener = listener;
    }

    public void setPhoneCallEnable(boolean phoneCallEnable) {
        phoneCallEnabled = phoneCallEnable;
    }

    public void setText(String content)
    {
        inputBar.setText(content);
    }

    public void setToUser(IMUser user) {
        this.user = user;
        if (followBoard != null) {
            // Only an existing emoji board is updated. It gets whether followRelation equals 3.
            followBoard.setMutualFollow(user.followRelation == 3);
        }
    }

    public interface OnInputMenuListener
    {
        void onBigExpressionClicked(EaseEmojicon easeEmojicon);        // 大表情

        void onSendFlashPhoto(Uri photoUri, boolean originalPhoto);   // 图片

        void onSendImage(Uri imageUri, boolean originalPhoto);   // 图片

        void onSendVideo(Uri videoUri);       // 视频

        void onSendFlashVideo(Uri videoUri);       // 闪照视频

        void onSendVoice(String duration, String voicePath, int silent);

        void onSendMessage(String content);         // 文本消息

        void onSendContent(String content);

        void onGiftClick();

        void onSendWave();

        void onStateChange(int height, int state);   // 展开的高度

        void onDiceClick();     // 骰子
    }

    /**
     * 输入框编辑区域监听
     */
    public interface OnEditContentChange
    {
        void onTextChanged(CharSequence s, int start, int count, int after);

        void autoOpenAtPage();
    }

    /**
     * Serves four boards, kept in the outer fields, so the instances survive even if getItem is
     * called again. Each call also reapplies the current height.
     */
    public class MediaPagerAdapter extends FragmentPagerAdapter
    {

        public MediaPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        @androidx.annotation.NonNull
        @Override
        public Fragment getItem(int position)
        {
            switch (position)
            {
                case 0:     // 相册
                    if (mediaBoard == null)
                    {
                        mediaBoard = BoardMedia.newInstance(createPickBean());
                        // Closing the album restores the state saved by the album callback and
                        // hides the keyboard.
                        mediaBoard.setCloseCallback(() -> {
                            bottomSheetBehavior.setState(lastSheetState);
                            ActivityUtils2.setKeyboardShown((Activity) getContext(), false);
                        });

                        mediaBoard.setAlbumCallback(() -> {
                            // Remembers the state that the close callback returns to: dragging and
                            // settling are stored as STATE_HALF_EXPANDED, and so is state 0. That is
                            // also the default.
                            int state = bottomSheetBehavior.getState();
                            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_DRAGGING || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                                state = BottomSheetBehavior.STATE_HALF_EXPANDED;
                            }

                            lastSheetState = bottomSheetBehavior.getState() == 0 ? BottomSheetBehavior.STATE_HALF_EXPANDED : state;

                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        });

                        // Every selection change refreshes the bar with the current sheet state
                        // and keyboard flag.
                        mediaBoard.setMediaSelectCallback(photos->{

                            inputBar.setBarState(bottomSheetBehavior.getState(), photos, keyboardShown);
                        });
                    }
                    mediaBoard.setHeight(contentHeight - inputBar.getHeight());
                    return mediaBoard;
                case 1:
                    if (audioBoard == null)
                    {
                        audioBoard = BoardAudio.newInstance(false);
                    }
                    audioBoard.setRecordHeight(contentHeight - inputBar.getHeight());
                    audioBoard.setRecordCallback(new BoardAudio.OnRecordCallback()
                    {
                        @Override
                        public void onRecordFinish() {
                            inputBar.showSoundLayout();
                        }

                        @Override
                        public void onRecordClear()
                        {
                            inputBar.hideSoundLayout();
                        }
                    });
                    return audioBoard;
                case 2:
                    if (followBoard == null)
                    {
                        followBoard = EmojiBoardFragment.newInstance(isGroupChat);
                    }
                    // Page tag 3 and emoji input are applied on every call. Mutual follow is set
                    // from phoneCallEnabled, but only after setToUser has supplied a user.
                    followBoard.setPageTag(3);
                    followBoard.setEmojiEnabled(true);
                    followBoard.setContainerHeight(contentHeight - inputBar.getHeight());
                    if (ChatMediaMenu.this.user != null) {
                        followBoard.setMutualFollow(phoneCallEnabled);
                    }
                    return followBoard;
                // Position 3, and any other position, gets the extra board. Its callback is routed
                // to onDiceClick.
                default:
                    if (extraBoard == null)
                    {
                        extraBoard = BoardExtra.Companion.newInstance(chatType);
                        extraBoard.setCallback(() -> {
                            if (inputMenuListener != null)
                                inputMenuListener.onDiceClick();
                        });
                    }
                    extraBoard.setFragmentHeight(contentHeight - inputBar.getHeight());
                    return extraBoard;
            }
        }

        @Override
        public int getCount()
        {
            // Matches the four cases in getItem.
            return 4;
        }

        /**
         * Allows up to nine items, including video and GIF, with editing and the camera shown.
         * pickerFrom is assigned twice, so "FROM_CHAT" is the value that stays.
         */
        private PickBean createPickBean()
        {
            PickBean pickBean = new PickBean();
            pickBean.selectMode = 1;
            pickBean.pickerFrom = "FROM_COMMENT";
            pickBean.canSelectVideo = true;
            pickBean.canSelectGif = true;
            pickBean.canEdit = true;
            pickBean.maxSelectNum = 9;
            pickBean.selectedPhoto = new ArrayList<>(1);
            pickBean.pickerFrom = "FROM_CHAT";
            pickBean.isShowCamera = true;
            return pickBean;
        }
    }
}
