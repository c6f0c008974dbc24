/*
 * A bottom-sheet comment composer view that combines a text field, a photo-pick panel, an emoji
 * panel and a send action. The panels are fragments swapped inside one container. The sheet height
 * is worked out from the keyboard height: the saved value when attached, then the value passed to
 * setKeyBoardShow. The sheet's fit-to-contents offset is always screenHeight minus menuHeight
 * minus the status bar height. The host reports keyboard show and hide, and the sheet callback
 * then switches between a collapsed row and an expanded row and resizes the panels. The view
 * registers with EventBus while attached, receives emoji, photo and state events, and posts
 * PhotoSelectionState events that it also consumes itself.
 */
package com.cynevel.android.detail.mediemenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cynevel.android.chat.view.inputmenu.BottomSheetBehavior;
import cn.talvafen.android.lib.common.utils.DrawableClick;
import com.cynevel.android.middleware.view.PasteEditText;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import cn.talvafen.lib.basic.utils.KeyboardUtil;

import com.cynevel.android.detail.PostDetailActivity;
import com.cynevel.android.detail.R;
import com.cynevel.android.detail.atuser.MutualConcernListActivity;
import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.detail.preview.MediaPreviewActivity;
import com.cynevel.android.detail.view.SizeChangeLayout;
import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PickBean;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.middleware.post.AtUserNewList;
import com.cynevel.android.middleware.exts.MiddlewareViewExtKt;

import app.camera.dictionary.SmileyText;
import app.util.ResourceUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.util.ActivityUtils2;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.NetworkUtils;

import i.x.a.d.holder.TextHolder;
import i.x.a.d.holder.PhotoSelectionState;
import app.detail.preview.popup.PhotoPickBoardFragment;
import app.detail.preview.popup.SmallImagePopup;
import app.media.holder.PhotoSelectionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * 评论图片选择和输入
 */
public class CommentMediaMenu extends LinearLayout implements BoardEmoji.OnSendClick, SkinCompatSupportable {


    /**
     * Receives the comment text and a copy of the selected photos. The send button passes trimmed
     * text, while the emoji board's send passes the text untrimmed.
     */
    public interface OnInputMenuListener {
        void onSend(String text, List<Photo> selectedPhotos);
    }

    /**
     * Called after each sheet state change with the new state and the current bottomHeight.
     */
    public interface OnInputStateChangeListener {
        void onStateChanged(int state, int peekHeight);
    }

    /**
     * 56dp, the height of the input row. It is used as the peek height and restored after every
     * send.
     */
    public static final int DEFAULT_HEIGHT = DensityUtils.dpToPx(56.0F);

    public BoardEmoji emojiBoard;
    public PasteEditText editText;
    public FrameLayout pagerContainer;
    public ImageView tabImage;
    public ImageView tabEmoji;
    public ImageView sendButton;
    /**
     * Slot 0 holds the photo panel and slot 1 the emoji board; showPanel fills each slot the first
     * time that tab is shown.
     */
    public Fragment[] fragments = new Fragment[2];
    /**
     * 0 when the photo panel was shown last, 1 for the emoji board.
     */
    public int currentTab;

    /**
     * Last keyboard height passed to setKeyBoardShow; showSmallWindow compares it with 300dp to
     * pick the popup anchor.
     */
    public int keyboardHeight = 0;
    /**
     * Set when a tab tap hides the keyboard on purpose, so the next setKeyBoardHide keeps the
     * sheet open instead of collapsing it; that call clears it again.
     */
    public boolean suppressHide = false;

    public int bottomHeight = DEFAULT_HEIGHT;
    /**
     * Full sheet height in fit-to-contents state; panels get menuHeight - bottomHeight. For
     * example, a 900px keyboard with bottomHeight 168 and a 72px status bar, with no navigation
     * bar, gives 996.
     */
    public int menuHeight;
    public BottomSheetBehavior<CommentMediaMenu> behavior;
    public OnInputMenuListener inputMenuListener;

    public PhotoPickBoardFragment photoFragment;
    /**
     * Shared with the photo fragment and the emoji board and posted in state events, so it is
     * cleared and refilled in place rather than replaced.
     */
    public List<Photo> selectedPhotos = new ArrayList<>(1);
    public boolean keyboardShown;
    public SizeChangeLayout editTextLayout;
    /**
     * Starts false, so the first height-change report from the input row is swallowed and only
     * later reports resize the sheet.
     */
    public boolean skipHeightChange;
    /**
     * Mentions currently in the text; each one is located by the first occurrence of its
     * signature.
     */
    public List<AtInfo> atList = new ArrayList<>();
    /** Where a '@' was just typed, else -1. */
    private int typedAt = -1;
    public SkinCompatBackgroundHelper attrsHelper;
    public View collapsedLayout;
    public View extendLayout;
    public TextView collapseText;
    public boolean navigationBarShown;
    public boolean statusBarShown = true;
    public SmallImagePopup imagePopup;
    public OnInputStateChangeListener stateChangeListener;
    /**
     * Screen height without the navigation bar when that bar is shown; the base for every
     * fit-to-contents offset.
     */
    public int screenHeight;
    /**
     * Set when the popup is anchored at menuHeight because the keyboard height is not exactly
     * 300dp.
     */
    public boolean heightAdjusted = false;

    public CommentMediaMenu(Context context) {
        this(context, null, 0);
    }

    public CommentMediaMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * true shows the expanded row and moves focus to the edit text; false shows the collapsed row.
     * Either way the collapsed label mirrors the typed text, or shows the hint in grey when
     * nothing is typed.
     */
    private void refreshCollapsedView(boolean showCollapsedLayout, boolean textEmpty) {
        extendLayout.setVisibility(showCollapsedLayout ? View.VISIBLE : View.GONE);
        if (showCollapsedLayout) {
            collapseText.clearFocus();
            editText.requestFocus();
        }
        collapsedLayout.setVisibility(showCollapsedLayout ? View.GONE : View.VISIBLE);
        if (editText.getText().toString().isEmpty()) {
            collapseText.setTextColor(Color.parseColor("#BABABA"));
            collapseText.setText(R.string.detail_comment_edit_hint);
        } else {
            collapseText.setTextColor(Color.parseColor("#282828"));
            collapseText.setText(editText.getText());
        }
    }

    /**
     * Picker settings for comments: one item at most, pictures and GIFs but no video, editing
     * allowed.
     */
    private PickBean getPickBean() {
        PickBean bean = new PickBean();
        bean.selectMode = 0;
        bean.pickerFrom = "FROM_COMMENT";
        bean.canSelectVideo = false;
        bean.canSelectGif = true;
        bean.canEdit = true;
        bean.maxSelectNum = 1;
        bean.selectedPhoto = new ArrayList<>(1);
        return bean;
    }

    /**
     * Hides every panel created so far, so only the one shown next in the same transaction is
     * visible.
     */
    private void hideAllFragments(FragmentTransaction fm) {
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fm.hide(fragment);
            }
        }
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.detail_layout_comment_media_menu, this);
        findViews();
        new DrawableClick(editText, new DrawableClick.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {

            }

            @Override
            public void onRight(View v, Drawable right) {

            }
        });
        editText.setHint(context.getResources().getString(R.string.detail_comment_edit_hint));
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records the index only when exactly one character was inserted and it is '@'.
                // Typing '@' at index 5 gives 5; pasting "a@b" gives -1.
                typedAt = count == 1 && s.charAt(start) == '@' ? start : -1;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled when there is any text or at least one selected photo.
                sendButton.setEnabled(!selectedPhotos.isEmpty() || !editText.getText().toString().isEmpty());
                // A typed '@' gives way to the mutual-follow picker, whose picks (each with its own
                // '@') come back to the host's onActivityResult as request 203.
                int at = typedAt;
                // Cleared before the delete below, because that delete fires this watcher again
                // and must not reopen the picker.
                typedAt = -1;
                if (at >= 0) {
                    // The typed '@' is removed, since each chosen user comes back with its own
                    // signature. The current mentions are sent as a copy so the picker can show
                    // them. The context must be an Activity.
                    s.delete(at, at + 1);
                    Intent intent = new Intent(getContext(), MutualConcernListActivity.class);
                    intent.putExtra("selectedList", new AtUserNewList(new ArrayList<>(atList)));
                    ((Activity) getContext()).startActivityForResult(intent, 203);
                }
            }
        });
        // After the first call, a change in the input row's height, e.g. +48px for a new line,
        // grows menuHeight by the same amount and moves the sheet top up by it.
        editTextLayout.setOnHeightChangeListener(heightDiff -> {
            if (!skipHeightChange) {
                skipHeightChange = true;
                return;
            }
            menuHeight += heightDiff;
            behavior.setFitToContentsOffset(screenHeight - menuHeight - ScreenUtils.getStatusBarHeight());
            requestLayout();
        });
        // Each selection change is checked so the caret or range can't land inside a mention.
        editText.setEditTextSelectChange(this::fixSelectionForAt);
        // Delete with a caret right after a coloured mention removes the whole mention and its
        // entry and consumes the key; in every other case the default delete runs.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                try {
                    if (ListUtils.isEmpty(atList)) {
                        return false;
                    }
                    int lastEditTextSelection = editText.getSelectionStart();
                    // A range selection is left to the default delete.
                    if (lastEditTextSelection != editText.getSelectionEnd()) {
                        return false;
                    }
                    for (AtInfo info : atList) {
                        String sign = info.signature;
                        // split takes the signature as literal text, and alls[0] is the
                        // text before its first occurrence, so only the first occurrence counts.
                        // For example, text "hi @Bob x" with signature "@Bob" gives start 3 and
                        // end 7. Text that starts with, or equals, the signature gives start 0.
                        String[] alls = editText.getText().toString().split(Pattern.quote(sign));
                        int start = alls.length == 0 ? 0 : alls[0].length();
                        int end = start + sign.length();
                        if (end == lastEditTextSelection) {//如果是删除@其中一个字符，则删除
                            ForegroundColorSpan[] strs = editText.getEditableText().getSpans(start, end, ForegroundColorSpan.class);
                            if (strs != null && strs.length != 0) {
                                // Removing from atList inside the loop is followed at once by a
                                // return, so iteration never continues over the changed list.
                                atList.remove(info);
                                editText.getText().delete(start, end);
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any error is only printed and the key falls through to the default delete.
                    e.printStackTrace();
                }
            }
            return false;
        });
        attrsHelper = new SkinCompatBackgroundHelper(this);
        attrsHelper.loadFromAttributes(attrs, defStyleAttr);
        // Only hosts that are a BaseActivity get auto-hide. When the sheet is open, it clears
        // suppressHide so the sheet will collapse, then either closes the keyboard or, if the
        // keyboard is already down, collapses directly through setKeyBoardHide.
        if (getContext() instanceof BaseActivity) {
            MiddlewareViewExtKt.autoHide(this, (BaseActivity) getContext(), () -> {
                if (behavior != null && behavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                    suppressHide = false;
                    if (keyboardShown) {
                        ActivityUtils2.setKeyboardShown(getContext(), CommentMediaMenu.this, false);
                    } else {
                        setKeyBoardHide();
                    }
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Uses the saved keyboard height, or 350dp when none is saved. Saved 800, bottomHeight 168 and
     * status bar 72 give 896, and a 126px navigation bar, when shown, lowers that to 770. With
     * screenHeight 2340 the offset becomes 2340 - 896 - 72 = 1372.
     */
    private void setupBehavior() {
        behavior = BottomSheetBehavior.from(this);
        behavior.setPeekHeight(bottomHeight);
        if (navigationBarShown) {
            menuHeight = (PreferenceUtils.getIntByResId(R.string.sp_keyboard_height) == 0 ? DensityUtils.dpToPx(350f) :
                    (PreferenceUtils.getIntByResId(R.string.sp_keyboard_height) + bottomHeight - ScreenUtils.getNavigationBarHeight(getContext()) - ScreenUtils.getStatusBarHeight()));
        } else {
            menuHeight = PreferenceUtils.getIntByResId(R.string.sp_keyboard_height) == 0 ? DensityUtils.dpToPx(350f) :
                    PreferenceUtils.getIntByResId(R.string.sp_keyboard_height) + bottomHeight - ScreenUtils.getStatusBarHeight();
        }
        screenHeight = navigationBarShown ? KeyboardUtil.getScreenHeight((Activity) getContext()) - KeyboardUtil.getNavigationBarHeight(getContext()) : KeyboardUtil.getScreenHeight((Activity) getContext());
        behavior.setFitToContentsOffset(screenHeight - menuHeight - ScreenUtils.getStatusBarHeight());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The selection state is published for every state change before the views are
                // updated.
                postStateEvent();
                // In STATE_EXPANDED the input row is hidden and the photo panel takes the screen height
                // minus the status bar and 91dp, plus the bottom offset when the status bar is
                // hidden.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (photoFragment != null && photoFragment.isVisible()) {
                        editTextLayout.setVisibility(View.GONE);
                        photoFragment.setContainerHeight((int) (ScreenUtils.getScreenHeight()
                                - ScreenUtils.getStatusBarHeight()
                                - ScreenUtils.dpToPx(91.0F)
                                + (statusBarShown ? 0 : ScreenUtils.getBottomOffset())));
                    }
                } else {
                    editTextLayout.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.VISIBLE);
                    if (photoFragment != null) {
                        // In STATE_FIT_TO_CONTENTS the panels fill the space between the input bar and the menu
                        // top. Other states give the photo panel the screen minus the status bar.
                        if (newState == BottomSheetBehavior.STATE_FIT_TO_CONTENTS) {
                            // Example: menuHeight 996 and bottomHeight 168 give the panel 828.
                            photoFragment.setContainerHeight(menuHeight - bottomHeight);
                        } else {
                            photoFragment.setContainerHeight(ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight());
                        }
                    }
                    if (emojiBoard != null && newState == BottomSheetBehavior.STATE_FIT_TO_CONTENTS) {
                        emojiBoard.setContainerHeight(menuHeight - bottomHeight);
                    }
                }
                // The state listener below gets bottomHeight, which each send resets to
                // DEFAULT_HEIGHT.
                boolean empty = TextUtils.isEmpty(editText.getText().toString());
                // STATE_COLLAPSED shows the collapsed row; it also returns to the photo tab when the
                // keyboard is down and hides send when the text is empty. Other states show the
                // expanded row.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || keyboardShown) {
                    if (currentTab != 0 && !keyboardShown) {
                        showPanel(0, false);
                    }
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        refreshCollapsedView(false, empty);
                        if (empty) {
                            sendButton.setVisibility(View.GONE);
                        }
                    } else {
                        if (keyboardShown) {
                            refreshCollapsedView(true, empty);
                        }
                    }
                } else {
                    refreshCollapsedView(true, empty);
                }
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(newState, bottomHeight);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

            @Override
            public void onDragOffset(float slideOffset) {

            }
        });
        // Starts collapsed and cannot be dragged, so only code changes the sheet state.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setDraggable(false);
    }

    private void findViews() {
        pagerContainer = (FrameLayout) findViewById(R.id.viewpager);
        editText = (PasteEditText) findViewById(R.id.editText);
        editTextLayout = (SizeChangeLayout) findViewById(R.id.editTextLayout);
        tabImage = (ImageView) findViewById(R.id.tab_img);
        tabEmoji = (ImageView) findViewById(R.id.tab_emoji);
        sendButton = (ImageView) findViewById(R.id.commentSend);
        collapsedLayout = findViewById(R.id.collapsedLayout);
        extendLayout = findViewById(R.id.extendLayout);
        collapseText = (TextView) findViewById(R.id.textCollapse);

        View closePhotoView = findViewById(R.id.ivClosePhoto);
        View closeEmojiView = findViewById(R.id.ivCloseEmoji);
        // Without a network the send stops with a toast before anything is cleared.
        sendButton.setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showText(ResourceUtils.getString(R.string.common_net_error_without_try));
                return;
            }
            if (inputMenuListener != null) {
                String text = editText.getText().toString().trim();
                // Copied before the shared list is cleared below, so the listener still gets the
                // photos.
                List<Photo> result = new ArrayList<>(1);
                result.addAll(selectedPhotos);
                // Text is trimmed first, so "   " with no photos counts as empty and shows a
                // toast.
                if (TextUtils.isEmpty(text) && selectedPhotos.isEmpty()) {
                    ToastUtils.showToast(R.string.common_no_content);
                    return;
                }
                if (photoFragment != null && selectedPhotos != null) {
                    selectedPhotos.clear();
                    photoFragment.syncSelectedPhotos(selectedPhotos);
                }
                // Restores the peek height and the normal photo icon after sending; the text
                // itself is left for the host to clear.
                bottomHeight = DEFAULT_HEIGHT;
                behavior.setPeekHeight(bottomHeight);
                tabImage.setImageResource(R.drawable.detail_icon_toolbar_photos_n);
                inputMenuListener.onSend(text, result);
            }
        });
        // Tapping the collapsed row opens the keyboard, which starts the switch to the expanded
        // row.
        collapseText.setOnClickListener(v -> {
            if (behavior != null) {
                ActivityUtils2.setKeyboardShown(getContext(), CommentMediaMenu.this, true);
            }
        });
        closePhotoView.setOnClickListener(v -> {
            if (behavior != null) {
                ActivityUtils2.setKeyboardShown(getContext(), CommentMediaMenu.this, true);
                // After 500 ms a tap on the image tab is replayed; which branch it takes depends
                // on the keyboard state by then.
                v.postDelayed(() -> tabImage.callOnClick(), 500);
            }
        });
        closeEmojiView.setOnClickListener(v -> {
            if (behavior != null) {
                ActivityUtils2.setKeyboardShown(getContext(), CommentMediaMenu.this, true);
                v.postDelayed(() -> tabEmoji.callOnClick(), 500);
            }
        });

        // With photos selected and the sheet fit to contents, it only hides the keyboard. With the
        // keyboard down and the photo tab current, it brings the keyboard back. Otherwise it
        // selects the tab, shows the photo panel, opens the sheet and hides the keyboard.
        // suppressHide keeps the keyboard hide from collapsing the sheet.
        tabImage.setOnClickListener(v -> {
            if (pagerContainer.getVisibility() != VISIBLE) {
                pagerContainer.setVisibility(VISIBLE);
            }
            suppressHide = true;
            tabEmoji.setSelected(false);
            if (!selectedPhotos.isEmpty() && behavior.getState() == BottomSheetBehavior.STATE_FIT_TO_CONTENTS) {
                ActivityUtils2.setKeyboardShown((Activity) getContext(), false);
            } else if (!keyboardShown && currentTab == 0) {
                ActivityUtils2.setKeyboardShown((Activity) getContext(), true);
            } else {
                tabImage.setSelected(true);
                showPanel(0, true);
                ActivityUtils2.setKeyboardShown((Activity) getContext(), false);
            }
        });
        // Toggles between the emoji board and the keyboard. The board is shown when the keyboard
        // is up or another tab is current; otherwise the keyboard is reopened.
        tabEmoji.setOnClickListener(v -> {
            if (pagerContainer.getVisibility() != VISIBLE) {
                pagerContainer.setVisibility(VISIBLE);
            }
            suppressHide = true;
            tabImage.setSelected(false);
            if (keyboardShown || currentTab != 1) {
                showPanel(1, true);
                ActivityUtils2.setKeyboardShown((Activity) getContext(), false);
                tabEmoji.setSelected(true);
            } else {
                tabEmoji.setSelected(false);
                ActivityUtils2.setKeyboardShown((Activity) getContext(), true);
            }
        });
    }

    /**
     * Ignored without a behavior, with peek height 0 or when collapsed. Otherwise adjust 100
     * raises menuHeight by 100, moves the sheet top up by 100 and forces fit-to-contents.
     */
    public void adjustSheetHeight(int adjust) {
        if (this.behavior == null || this.behavior.getPeekHeight() == 0 || this.behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            return;
        }
        menuHeight += adjust;
        behavior.setFitToContentsOffset(screenHeight - menuHeight - ScreenUtils.getStatusBarHeight());
        behavior.setState(BottomSheetBehavior.STATE_FIT_TO_CONTENTS);
    }

    /**
     * First flag: sheet fit to contents or expanded and at least one photo selected. Second flag:
     * fit to contents only. The live list is passed, and handleShowSmallWindow reads these as
     * multiSelect, enabled and photos.
     */
    public void postStateEvent() {
        EventBus.getDefault().post(
                new PhotoSelectionState((behavior.getState() == BottomSheetBehavior.STATE_FIT_TO_CONTENTS || behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) && !ListUtils.isEmpty(selectedPhotos), behavior.getState() == BottomSheetBehavior.STATE_FIT_TO_CONTENTS, selectedPhotos));//发布状态
    }

    /**
     * Each panel is created and added to the container once, then sized to menuHeight -
     * bottomHeight and shown in one transaction. The context must be a MartianActivity. Any index
     * other than 0 or 1 only sets currentTab and posts the state.
     */
    public void showPanel(int tabIndex, boolean animMenu) {
        if (behavior == null) {
            return;
        }
        currentTab = tabIndex;
        FragmentTransaction fm = ((MartianActivity) getContext()).getSupportFragmentManager().beginTransaction();
        switch (tabIndex) {
            case 0:
                if (photoFragment == null) {
                    photoFragment = PhotoPickBoardFragment.newInstance(getPickBean());
                    fragments[0] = photoFragment;
                    fm.add(R.id.viewpager, photoFragment);
                }
                photoFragment.setContainerHeight(menuHeight - bottomHeight);
                hideAllFragments(fm);
                fm.show(photoFragment).commit();
                if (animMenu) {
                    behavior.setState(BottomSheetBehavior.STATE_FIT_TO_CONTENTS);
                }
                break;
            case 1:
                if (emojiBoard == null) {
                    emojiBoard = new BoardEmoji(true, 1);
                    fragments[1] = emojiBoard;
                    emojiBoard.setExpressionOnly(true);
                    emojiBoard.setOnSendClick(this);
                    fm.add(R.id.viewpager, emojiBoard);
                }
                emojiBoard.setTagId(1);
                emojiBoard.setContainerHeight(menuHeight - bottomHeight);
                emojiBoard.setPhotos(selectedPhotos);
                hideAllFragments(fm);
                fm.show(emojiBoard).commit();
                if (animMenu) {
                    behavior.setState(BottomSheetBehavior.STATE_FIT_TO_CONTENTS);
                }
                break;

        }
        postStateEvent();
    }

    /**
     * The popup is created only once an event arrives with multiSelect true; until then events are
     * ignored. An empty list clears it and, if it was showing, dismisses it and restores a hidden
     * photo container. Otherwise only the first photo is shown.
     */
    public void showSmallWindow(boolean multiSelect, boolean enabled, List<Photo> photos) {
        if (imagePopup == null) {
            if (!multiSelect) {
                return;
            }
            imagePopup = new SmallImagePopup((Activity) getContext());
        }
        if (ListUtils.isEmpty(photos)) {
            imagePopup.setImages(Collections.EMPTY_LIST);
            if (imagePopup.isShowing()) {
                imagePopup.dismiss();
                if (pagerContainer.getVisibility() == GONE) {
                    pagerContainer.setVisibility(VISIBLE);
                    showPanel(0, false);
                }
            }
        } else {
            List<String> images = new ArrayList<>();
            images.add(photos.get(0).getPath());
            imagePopup.setImages(images);
            if (enabled) {
                // A keyboard height of exactly 300dp anchors the popup at 394dp minus the status
                // bar; any other height anchors it at menuHeight.
                imagePopup.showAtBottom(this, keyboardHeight == DensityUtils.dpToPx(300.0F) ? (DensityUtils.dpToPx(394.0F) - ScreenUtils.getStatusBarHeight()) : menuHeight, true);
                if (keyboardHeight != DensityUtils.dpToPx(300.0F)) {
                    heightAdjusted = true;
                }
            } else {
                // When the sheet is not fit to contents, the popup sits 56dp up, plus the bottom
                // offset when the status bar is hidden.
                imagePopup.showAtBottom(this, DensityUtils.dpToPx(56.0F) + (statusBarShown ? 0 : ScreenUtils.getBottomOffset()), true);
            }
        }
    }

    /**
     * Clears both rows' text only; atList and selected photos are kept.
     */
    public void clearInput() {
        editText.setText("");
        collapseText.setText("");
    }

    public List<AtInfo> getAtList() {
        return atList;
    }

    public PasteEditText getEditText() {
        return editText;
    }

    public void getSpannable() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(editText.getText());
        try {
            for (AtInfo info : atList) {
                String sign = info.signature;
                if (!editText.getText().toString().contains(sign)) {
                    continue;
                }
                String[] alls = editText.getText().toString().split(Pattern.quote(sign));
                int start = alls.length == 0 ? 0 : alls[0].length();
                int end = start + sign.length();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(info.type.equals("NORMAL") ? "#00c7a8" : "#fb9133"));
                ssb.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }

        editText.setText(ssb);
        editText.setSelection(editText.getText().length());
    }

    /**
     * 绑定emoji选中项
     */
    @Subscribe
    public void handleEmojiEvent(EaseEmojicon emojicon) {
        // Emoji events are handled only while the post detail or media preview screen is on top.
        if (!MartianApp.getInstance().isTopActivityClass(PostDetailActivity.class)
                && !MartianApp.getInstance().isTopActivityClass(MediaPreviewActivity.class)) {
            return;
        }
        // Big and official expressions replace the photo selection with one expression item of the
        // icon's size.
        if (emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION ||
                emojicon.getType() == EaseEmojicon.Type.OFFICIAL_EXPRESSION) {
            Photo photo = new Photo(emojicon.getIconPath());
            photo.setType(MediaType.EXPRESSION);
            photo.setWidth(emojicon.getWidth());
            photo.setHeight(emojicon.getHeight());
            ArrayList<Photo> list = new ArrayList<>();
            list.add(photo);
            setSelectedPhotos(list);
        } else {
            if (ActivityUtils2.isEqual("em_delete_delete_expression", emojicon.getEmojiText())) {
                // A synthetic DEL key-down, so the mention-aware delete handling also applies
                // here.
                KeyEvent keyEvent = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL,
                        0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                editText.dispatchKeyEvent(keyEvent);
            } else {
                if (emojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
                    // The "add" tile of custom expressions is skipped; any other custom expression
                    // becomes the selected item and the keyboard is reopened.
                    if (!ActivityUtils2.isEqual("custom_expression_add", emojicon.getIconPath())) {
                        Photo photo = new Photo(emojicon.getIconPath());
                        photo.setType(MediaType.EXPRESSION);
                        photo.setWidth(emojicon.getWidth());
                        photo.setHeight(emojicon.getHeight());
                        setSelectedPhotos(new ArrayList<>(Collections.singleton(photo)));
                        ActivityUtils2.setKeyboardShown((Activity) getContext(), true);
                    }
                } else {
                    // Plain emoji are inserted as a drawable span sized to the text, at the caret.
                    Spannable spannable = SmileyText.getSmileyTextWithDrawables(this.getContext(), emojicon.getEmojiText(), (int) editText.getTextSize());
                    editText.getEditableText().insert(editText.getSelectionStart(), spannable);
                }
            }
        }
    }

    @Subscribe
    public void handleEvent(PhotoSelectionEvent list) {
        // Copies the event's list; the keyboard is reopened only if photos were picked and this
        // host is the top activity.
        ArrayList<Photo> photos = new ArrayList<>(list.photos);
        setSelectedPhotos(photos);
        if (!ListUtils.isEmpty(photos) && MartianApp.getInstance().isTopActivityName(getContext().getClass().getName())) {
            ActivityUtils2.setKeyboardShown((Activity) getContext(), true);
        }
    }

    @Subscribe
    public void handleShowSmallWindow(PhotoSelectionState state) {
        showSmallWindow(state.multiSelect, state.enabled, state.photos);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // behavior is built here, so methods that read it expect the view to be attached.
        EventBus.getDefault().register(this);
        setupBehavior();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSend() {
        if (inputMenuListener != null) {
            if (TextUtils.isEmpty(editText.getText().toString().trim()) && selectedPhotos.isEmpty()) {
                ToastUtils.showToast(R.string.common_no_content);
                return;
            }
            bottomHeight = DEFAULT_HEIGHT;
            behavior.setPeekHeight(bottomHeight);
            List<Photo> result = new ArrayList<>(1);
            result.addAll(selectedPhotos);
            if (photoFragment != null && selectedPhotos != null) {
                selectedPhotos.clear();
                photoFragment.syncSelectedPhotos(selectedPhotos);
            }
            tabImage.setImageResource(R.drawable.detail_icon_toolbar_photos_n);
            inputMenuListener.onSend(editText.getText().toString(), result);
        }
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setIsStatusBarShow(boolean statusBarShows) {
        statusBarShown = statusBarShows;
    }

    /**
     * 设置键盘隐藏事件
     */
    public void setKeyBoardHide() {
        // Collapses the sheet unless a tab tap set suppressHide, which is consumed here.
        keyboardShown = false;
        postStateEvent();
        if (suppressHide) {
            suppressHide = false;
        } else {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * 设置键盘弹出事件
     *
     * @param height 键盘显示高度
     */
    public void setKeyBoardShow(int height) {
        // The panel container is hidden while typing. With a 900px keyboard, bottomHeight 168,
        // status bar 72 and navigation bar 126, menuHeight is 870 with the bar shown and 996
        // without it.
        pagerContainer.setVisibility(GONE);
        if (behavior == null) {
            return;
        }
        keyboardShown = true;
        suppressHide = false;
        keyboardHeight = height;
        if (navigationBarShown) {
            menuHeight = height + bottomHeight - ScreenUtils.getNavigationBarHeight(getContext()) - ScreenUtils.getStatusBarHeight();
        } else {
            menuHeight = height + bottomHeight - ScreenUtils.getStatusBarHeight();
        }
        behavior.setFitToContentsOffset(screenHeight - menuHeight - ScreenUtils.getStatusBarHeight());
        behavior.setState(BottomSheetBehavior.STATE_FIT_TO_CONTENTS);
        requestLayout();
        postStateEvent();
        tabEmoji.setSelected(false);
        tabImage.setSelected(false);
    }

    /**
     * Re-runs setupBehavior, which recomputes the heights and collapses the sheet.
     */
    public void setNavigationBarShow(boolean show) {
        navigationBarShown = show;
        setupBehavior();
    }

    public void setOnInputMenuListener(OnInputMenuListener inputMenuListener) {
        this.inputMenuListener = inputMenuListener;
    }

    public void setOnInputStateChangeListener(OnInputStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * 设置选中图片列表,更新bottomsheet
     *
     * @param selectedPhotos 选中照片list
     */
    public void setSelectedPhotos(List<Photo> selectedPhotos) {
        this.selectedPhotos.clear();
        this.selectedPhotos.addAll(selectedPhotos);
        postStateEvent();
        if (emojiBoard != null) {
            emojiBoard.setPhotos(selectedPhotos);
            emojiBoard.setEmojiEnable(ListUtils.isEmpty(this.selectedPhotos));
        }
        sendButton.setEnabled(!selectedPhotos.isEmpty() || !editText.getText().toString().isEmpty());
        tabImage.setImageResource(selectedPhotos.isEmpty() ? R.drawable.detail_icon_toolbar_photos_n : R.drawable.detail_icon_photo_disable);
    }

    /**
     * 修复选中区域对于@用户区域,让用户无法去选中，编辑@的内容
     */
    public void fixSelectionForAt(int selectionStart, int selectionEnd) {
        try {
            for (AtInfo info : atList) {
                String sign = info.signature;
                String[] alls = editText.getText().toString().split(Pattern.quote(sign));
                int start = alls.length == 0 ? 0 : alls[0].length();
                int end = start + sign.length();
                if (selectionStart != selectionEnd) {
                    if (selectionStart > start && selectionStart < end) {
                        editText.setSelection(start, selectionEnd);
                        break;
                    }
                    if (selectionEnd > start && selectionEnd < end) {
                        editText.setSelection(selectionStart, end);
                        break;
                    }
                } else {
                    if (selectionEnd > start && selectionEnd < end) {
                        editText.setSelection(end);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 关闭expressionboard
     */
    public void closeEmojiBoard() {
        if (emojiBoard != null) {
            emojiBoard.refreshPages();
        }
    }

    /**
     * 处理@某人事件
     */
    public void applyAtChanges(List<AtInfo> infos) {
        for (AtInfo info : infos) {//处理添加，删除，修改
            switch (info.operationType) {
                case 0:
                    atList.add(info);
                    editText.getEditableText().insert(editText.getSelectionStart(), info.signature);
                    break;
                case 1:
                    String needRemove = info.signature;
                    editText.setText(editText.getText().toString().replace(needRemove, ""));
                    for (int i = atList.size() - 1; i >= 0; i--) {
                        if (needRemove.equals(atList.get(i).signature)) {
                            atList.remove(i);
                        }
                    }
                    break;
                case 2:
                    for (AtInfo inner : atList) {
                        if (!TextUtils.isEmpty(inner.userId)
                                && inner.userId.equals(info.userId)) {
                            inner.type = info.type;
                            inner.signature = info.signature;
                        }
                    }
                    break;
            }
        }
        getSpannable();
    }

    /**
     * Collapsing runs the sheet callback, which posts the updated state.
     */
    public void resetPhotos() {
        this.selectedPhotos.clear();
        if (emojiBoard != null) {
            emojiBoard.setEmojiEnable(true);
        }
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Subscribe
    public void handleEvent(TextHolder holder) {
        selectedPhotos.clear();
        if (photoFragment != null) {
            photoFragment.syncSelectedPhotos(selectedPhotos);
        }
        postStateEvent();//发布状态
        suppressHide = true;
        showPanel(0, true);
        ActivityUtils2.setKeyboardShown((Activity) getContext(), false);
        if (emojiBoard != null) {
            emojiBoard.setPhotos(selectedPhotos);
            emojiBoard.setEmojiEnable(ListUtils.isEmpty(selectedPhotos));
        }
        sendButton.setEnabled(!selectedPhotos.isEmpty() || !editText.getText().toString().isEmpty());
        tabImage.setImageResource(selectedPhotos.isEmpty() ? R.drawable.detail_icon_toolbar_photos_n : R.drawable.detail_icon_photo_disable);
    }

    @Override
    public void applySkin() {

    }
}
