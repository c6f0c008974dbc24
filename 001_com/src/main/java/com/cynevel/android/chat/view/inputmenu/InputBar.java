/*
 * Builds the chat input bar from a layout and turns taps, text edits, key presses and list scrolls
 * into calls on three listener interfaces that the host activity or fragment sets. setBarState
 * folds a requested state, the selected photos and whether text is present into one of six
 * layouts. applyBarState then applies that layout by showing or hiding the top row, the
 * media-selection row, the toolbar, the send button and the retract button. Typing feeds an '@'
 * detector and, outside group chats, an expression suggestion strip, while backspace deletes a
 * whole bracketed emoji token at once. The voice-effect list is built lazily the first time the
 * sound layout is shown or hidden, and its centred item becomes the selected effect index.
 */
package com.cynevel.android.chat.view.inputmenu;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.publish.media.bean.SoundInfo;
import cn.talvafen.android.lib.common.view.SuperPopup;
import cn.talvafen.android.lib.common.view.WrapContentLinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.cynevel.android.chat.R;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiHelper;
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiTextWatcher;
import cn.talvafen.lib.sensetime.ui.page.launch.helper.LinearCenterSnapItemScrolledListener;
import com.cynevel.android.middleware.view.PasteEditText;

import androidx.annotation.Nullable;

import app.holder.DelegatingViewHolder;

import app.view.util.SlideUpListenerKt;
import app.camera.dictionary.SmileyText;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.util.ActivityUtils2;
import app.util.DensityUtils;
import app.util.ViewSelectUtils;
import app.util.ListUtils;
import app.ui.popup.SuperPopupParams;
import app.square.post.view.DisplayUtils;
import app.chat.ui.emoji.adapter.MappingExpressionAdapter;
import i.x.a.k.i.expression.ExpressionMappingItem;
import app.sensetime.launch.snap.CenterSnapHelper;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import skin.support.content.res.SkinCompatResources;

/**
 * 聊天界面输入栏，只负责把需要在activity或fragment中处理的事件抛到上层，不做任何处理
 */
public class InputBar extends LinearLayout implements View.OnClickListener {

    public static final int SMALL_SPACING = DensityUtils.dpToPx(30);
    public static final int MEDIUM_SPACING = DensityUtils.dpToPx(84);
    /**
     * Computed once when the class loads, from the screen width at that moment. For example, if
     * MEDIUM_SPACING comes to 252 px on a 1080 px wide screen, EXPANDED_WIDTH is 1080 - 504 = 576
     * px and COLLAPSED_WIDTH is 1080 - 252 = 828 px.
     */
    public static final int EXPANDED_WIDTH = ScreenUtils.getScreenWidth() - MEDIUM_SPACING * 2;
    public static final int COLLAPSED_WIDTH = ScreenUtils.getScreenWidth() - MEDIUM_SPACING;

    public BreakIceView breakIceView;
    public View toolbarLayout;
    public int chatType;
    public int lastHeight;
    public View editContentLayout;

    public TextView messageSendView;
    public TextView mediaSendView;
    public PasteEditText inputEditText;

    public ImageView voiceTab;
    public ImageView menuTabImg;
    public ImageView giftTab;
    public ImageView diceTab;
    public ImageView emojiTab;
    public ImageView retractButton;

    public View topLayout;
    public View selectLayout;

    public CheckBox originPicCheck;
    public CheckBox flashMediaCheck;

    /**
     * Guards initSoundList so the sound list, its layout manager and its snap helper are created
     * once, on the first showSoundLayout or hideSoundLayout call. soundLayoutManager and
     * soundSnapHelper stay null until then.
     */
    public boolean soundInitialized;
    public View soundLayout;
    public LinearLayoutManager soundLayoutManager;
    /**
     * Position in the sound list of the effect last reported through onSoundChange. It is reset to
     * 0 by hideSoundLayout and compared against the centred item so that an unchanged selection is
     * not reported again.
     */
    public int selectedSoundIndex;
    public CenterSnapHelper soundSnapHelper;

    public OnEditContentChange editContentChangeListener;
    public OnHeightChangeListener heightChangeListener;
    public OnFunctionAction functionActionListener;

    public boolean isGroupChat;
    public AutoDismissFrameLayout mappingExpressionLayout;
    public RecyclerView mappingExpressionList;

    public View menuEndLayout;
    /**
     * Updated only by setBarState when photos are passed; an empty or null list leaves the
     * previous count in place.
     */
    public int selectedMediaCount = 0;

    /**
     * Text as of the previous afterTextChanged call, used to tell a newly typed '@' apart from one
     * left behind by a deletion.
     */
    public String lastText = "";

    /**
     * Each constructor runs initView, so every view field is bound before any other method can
     * run.
     */
    public InputBar(Context context) {
        super(context);
        initView();
    }

    public InputBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InputBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns seven entries in a fixed order. The index passed to onSoundChange is a position in
     * this list, so reordering it changes which effect each index refers to.
     */
    private List<SoundInfo> getSoundInfos() {
        List<SoundInfo> myEffectSoundInfos = new ArrayList<>();
        myEffectSoundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.chat_sound_adorable)));
        myEffectSoundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.chat_sound_virile)));
        myEffectSoundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.chat_sound_speed_up)));
        myEffectSoundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.chat_sound_original)));
        myEffectSoundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.chat_sound_slow)));
        myEffectSoundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.chat_sound_robot_1)));
        myEffectSoundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.chat_sound_robot_2)));
        return myEffectSoundInfos;
    }

    /**
     * Applies one of the six states worked out by setBarState. States 0 and 1 show the toolbar
     * with one-line, unfocused input; 2 and 5 swap the top row for the media-selection row with
     * the photo count; 3 and 4 focus the input, allow four lines and let showRetractBtn choose
     * between the toolbar and the retract button. The text states 1 and 4 show the send button
     * instead of the end menu, and 0 and 3 do the reverse. Any other index changes nothing.
     */
    private void applyBarState(int stateIndex, List<Photo> selectPhotos, boolean showRetractBtn) {
        switch (stateIndex) {
            case 0:
                topLayout.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                toolbarLayout.setVisibility(View.VISIBLE);
                retractButton.setVisibility(View.GONE);
                menuEndLayout.setVisibility(View.VISIBLE);
                messageSendView.setVisibility(View.GONE);
                inputEditText.clearFocus();
                inputEditText.setMaxLines(1);
                mappingExpressionLayout.dismiss();
                break;

            case 1:
                topLayout.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                toolbarLayout.setVisibility(View.VISIBLE);
                retractButton.setVisibility(View.GONE);
                menuEndLayout.setVisibility(View.GONE);
                messageSendView.setVisibility(View.VISIBLE);
                inputEditText.clearFocus();
                inputEditText.setMaxLines(1);
                mappingExpressionLayout.dismiss();
                break;

            case 2:
                topLayout.setVisibility(View.GONE);
                selectLayout.setVisibility(View.VISIBLE);
                // selectPhotos is non-empty here, because setBarState reaches states 2 and 5 only
                // with a non-empty list.
                mediaSendView.setText(getContext().getString(R.string.chat_send_media_size, selectPhotos.size()));
                inputEditText.clearFocus();
                inputEditText.setMaxLines(1);
                mappingExpressionLayout.dismiss();
                break;

            case 3:
                topLayout.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                toolbarLayout.setVisibility(showRetractBtn ? View.GONE : View.VISIBLE);
                retractButton.setVisibility(showRetractBtn ? View.VISIBLE : View.GONE);
                menuEndLayout.setVisibility(View.VISIBLE);
                messageSendView.setVisibility(View.GONE);
                // Unlike states 0 to 2, the expression strip is not dismissed here.
                inputEditText.requestFocus();
                inputEditText.setMaxLines(4);
                break;

            case 4:
                topLayout.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                toolbarLayout.setVisibility(showRetractBtn ? View.GONE : View.VISIBLE);
                menuEndLayout.setVisibility(View.GONE);
                messageSendView.setVisibility(View.VISIBLE);
                retractButton.setVisibility(showRetractBtn ? View.VISIBLE : View.GONE);
                inputEditText.requestFocus();
                inputEditText.setMaxLines(4);
                break;

            case 5:
                // Unlike state 2, this state leaves the input's focus and line limit unchanged and
                // does not dismiss the strip.
                topLayout.setVisibility(View.GONE);
                selectLayout.setVisibility(View.VISIBLE);
                mediaSendView.setText(getContext().getString(R.string.chat_send_media_size, selectPhotos.size()));
                break;

            default:
                break;
        }
    }

    /**
     * Must run before anything else touches the view fields. It inflates the layout into this bar,
     * binds every child view, and wires all click, text, key and callback listeners.
     */
    private void initView() {
        setOrientation(VERTICAL);
        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.chat_layout_input_bar, this, true);
        menuTabImg = findViewById(R.id.menu_tab_img);
        giftTab = findViewById(R.id.menu_tab_gift);
        diceTab = findViewById(R.id.menu_tab_dice);
        voiceTab = findViewById(R.id.menu_tab_voice);
        emojiTab = findViewById(R.id.menu_tab_emoji);
        retractButton = findViewById(R.id.retract);
        topLayout = findViewById(R.id.top_layout);
        selectLayout = findViewById(R.id.selectLayout);
        toolbarLayout = findViewById(R.id.toolbarLayout);
        messageSendView = findViewById(R.id.messageSend);
        mediaSendView = findViewById(R.id.mediaSend);
        inputEditText = findViewById(R.id.et_sendmessage);
        originPicCheck = findViewById(R.id.check_origin_pic);
        flashMediaCheck = findViewById(R.id.check_flash_media);
        soundLayout = findViewById(R.id.soundLayout);
        editContentLayout = findViewById(R.id.edit_content_layout);
        mappingExpressionLayout = findViewById(R.id.flMappingExpression);
        mappingExpressionList = findViewById(R.id.rvMappingExpression);

        menuEndLayout = findViewById(R.id.llMenuEnd);

        breakIceView = findViewById(R.id.viewBreakIce);

        // The cast requires this view's parent in the layout to be a ConstraintLayout. The strip's
        // width is capped at the screen width minus 63 dp.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mappingExpressionLayout.getLayoutParams();
        layoutParams.matchConstraintMaxWidth = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(63);
        mappingExpressionLayout.setLayoutParams(layoutParams);
        mappingExpressionList.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        MappingExpressionAdapter mappingExpressionAdapter = new MappingExpressionAdapter(getContext());
        // Tapping a suggested expression sends its emoji name as a text message, then clears the
        // input and hides the strip. This relies on functionActionListener having been set by
        // then.
        mappingExpressionAdapter.setItemClickListener((item, view, position) -> {
            functionActionListener.onTextMessageClick(item.getEmojiName());
            inputEditText.setText("");
            mappingExpressionLayout.dismiss();
            return false;
        });
        mappingExpressionList.setAdapter(mappingExpressionAdapter);

        // Both the first and third callbacks clear selection in the toolbar and edit area. The
        // first then shows the dice tip popup, and the third forwards to onDiceClick when a
        // listener is set. The middle callback sets the dice tab scale to 1.0 when passed true and
        // to 1.1 when passed false.
        SlideUpListenerKt.setOnSlideUpListener(diceTab, view -> {
            ViewSelectUtils.setSelectedRecursive((ViewGroup) toolbarLayout, false);
            ViewSelectUtils.setSelectedRecursive((ViewGroup) editContentLayout, false);
            showDicePopup();
            return Unit.INSTANCE;
        }, (view, aBoolean) -> {
            if (aBoolean) {
                ViewHelper.setScaleX(diceTab, 1.0f);
                ViewHelper.setScaleY(diceTab, 1.0f);
            } else {
                ViewHelper.setScaleX(diceTab, 1.1f);
                ViewHelper.setScaleY(diceTab, 1.1f);
            }
            return Unit.INSTANCE;
        }, view -> {
            ViewSelectUtils.setSelectedRecursive((ViewGroup) toolbarLayout, false);
            ViewSelectUtils.setSelectedRecursive((ViewGroup) editContentLayout, false);
            if (functionActionListener != null) {
                functionActionListener.onDiceClick();
            }
            return Unit.INSTANCE;
        });

        menuTabImg.setOnClickListener(this);
        giftTab.setOnClickListener(this);
        voiceTab.setOnClickListener(this);
        inputEditText.setOnClickListener(this);
        emojiTab.setOnClickListener(this);
        retractButton.setOnClickListener(this);
        messageSendView.setOnClickListener(this);
        mediaSendView.setOnClickListener(this);
        selectLayout.setOnClickListener(this);

        inputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Passes the raw change on to the edit-content listener, if one is set.
                if (editContentChangeListener != null) {
                    editContentChangeListener.onTextChanged(charSequence, i, i1, i2);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit hides the current suggestions; they reappear below only if the new
                // text still matches.
                mappingExpressionLayout.dismiss();
                // The next check reads the character just before the cursor, so the selection end
                // must be past 0.
                if (!TextUtils.isEmpty(editable.toString()) && inputEditText.getSelectionEnd() != 0) {
                    // Opens the mention page only when the text grew. Going from "hi" to "hi@"
                    // triggers it, while deleting from "hi@x" back to "hi@" does not, because the
                    // new text is shorter than lastText.
                    if (editable.toString().charAt(inputEditText.getSelectionEnd() - 1) == '@' && lastText.length() < editable.toString().length()) {
                        editContentChangeListener.autoOpenAtPage();
                    }
                    if (!isGroupChat) {
                        //目前只关注单聊
                        List<ExpressionMappingItem> items = SoulEmojiHelper.matchExpressions(editable.toString());
                        if (!ListUtils.isEmpty(items)) {
                            mappingExpressionAdapter.setItems(items);
                            mappingExpressionList.requestLayout();
                            mappingExpressionLayout.show();
                        }
                    }
                }
                // Updated on every change, including to empty text, so the next comparison always
                // uses the latest contents.
                lastText = editable.toString();
            }
        });

        // Registered after the watcher above, so both run on every edit in registration order.
        inputEditText.addTextChangedListener(new SoulEmojiTextWatcher(inputEditText));

        // Handles only a backspace key-down with no text selected. If the character before the
        // cursor is ']' and the span from the nearest '[' up to the cursor passes
        // SoulEmojiHelper.isEmoji, the whole token is deleted and the event consumed. For example,
        // with "hi[smile]" and the cursor at 9, lastIndexOf finds '[' at 2 and deletes 2..9,
        // leaving "hi" if isEmoji accepts "[smile]". Returning false lets the normal
        // single-character delete happen.
        inputEditText.setOnKeyListener((view, i, keyEvent) -> {
            if ((i != KeyEvent.KEYCODE_DEL) || (keyEvent.getAction() != KeyEvent.ACTION_DOWN)) {
                return false;
            }
            try {
                int start = inputEditText.getSelectionStart();
                int end = inputEditText.getSelectionEnd();
                if (start != end) {
                    return false;
                }

                Editable text = inputEditText.getText();
                String str = text == null ? "" : text.toString();
                if (end <= 0 || !"]".equals(str.substring(end - 1, end))) {
                    return false;
                }

                int lastIndex = str.lastIndexOf("[", end - 1);
                if (lastIndex != -1 && SoulEmojiHelper.isEmoji(str.substring(lastIndex, end))) {
                    inputEditText.getText().delete(lastIndex, end);
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });

        // Forwards break-ice content and wave actions to functionActionListener when one is set.
        breakIceView.setOnBreakIceCallback(new BreakIceView.OnBreakIceCallback() {
            @Override
            public void onSendContent(@androidx.annotation.NonNull String content) {
                if (functionActionListener != null) {
                    functionActionListener.onSendContent(content);
                }
            }

            @Override
            public void onSendWave() {
                if (functionActionListener != null) {
                    functionActionListener.onSendWave();
                }
            }
        });
    }

    /**
     * Called at most once, through the soundInitialized guard. Items are TextViews tagged with
     * their adapter position, and when scrolling settles, the view the snap helper reports as
     * centred becomes the selection.
     */
    private void initSoundList() {
        EasyRecyclerView soundListView = findViewById(R.id.rc_soundtouch);
        soundLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        soundSnapHelper = new CenterSnapHelper();
        soundListView.setHorizontalScrollBarEnabled(false);
        soundListView.setLayoutManager(soundLayoutManager);
        soundListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 5 px on the left and right of every item, so adjacent items sit 10 px
                // apart.
                outRect.set(5, 0, 5, 0);
            }
        });

        soundListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = soundSnapHelper.getCenterView();
                    // The selection is unchanged, so colours are not reset and no callback fires.
                    if (selectedSoundIndex == (int) centerView.getTag(R.id.item_view_position)) {
                        return;
                    }

                    // Only the children currently attached are recoloured. Every one is dimmed
                    // before the centred item is highlighted.
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        ((TextView) recyclerView.getChildAt(i)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_s_05));
                    }
                    ((TextView) centerView).setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_s_00));

                    // selectedSoundIndex is updated only together with the callback.
                    if (functionActionListener != null) {
                        selectedSoundIndex = (int) centerView.getTag(R.id.item_view_position);
                        functionActionListener.onSoundChange(selectedSoundIndex);
                    }
                }
            }
        });
        soundSnapHelper.attachToRecyclerView(soundListView.getRecyclerView());
        soundSnapHelper.setItemScrolledListener(new LinearCenterSnapItemScrolledListener() {
            @Override
            public void onCenterView(@androidx.annotation.Nullable View view) {

            }

            @Override
            public void onVisibleItemViewScrolled(@androidx.annotation.Nullable View view, int i) {

            }
        });

        RecyclerArrayAdapter<SoundInfo> adapter = new RecyclerArrayAdapter<SoundInfo>(getContext()) {
            @Override
            public BaseViewHolder<SoundInfo> OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DelegatingViewHolder<SoundInfo>(parent, R.layout.item_textview) {
                    @Override
                    public void setItem(SoundInfo info) {
                        super.setItem(info);
                        // The scroll listener reads this position tag back to identify the centred
                        // item.
                        itemView.setTag(R.id.item_view_position, getAdapterPosition());
                        // Only position 0 is highlighted at bind time, matching selectedSoundIndex
                        // starting at 0.
                        if (getAdapterPosition() == 0) {
                            ((TextView) itemView).setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_s_00));
                        }
                        ((TextView) itemView).setText(info.name);
                        // A tap scrolls the item to the centre, and the resulting idle scroll
                        // state is what selects it.
                        itemView.setOnClickListener(v -> soundSnapHelper.scrollToView(itemView));
                    }
                };
            }
        };
        // All seven effects are added at once, and the list is not changed afterwards.
        adapter.addAll(getSoundInfos());
        soundListView.setAdapter(adapter);
        soundListView.setScrollBarSize(0);
    }

    /**
     * Shows the dice tip layout positioned to the left of the dice tab, after a 2000 ms delay.
     */
    private void showDicePopup() {
        SuperPopupParams params = new SuperPopupParams(R.layout.chat_input_bar_dice_tips, getContext(),
            true, -1, 2);
        SuperPopup popup = SuperPopup.create(params);
        int[] position = DisplayUtils.calculatePopupPosAtLeft(getContext(), diceTab, popup.getContentView());
        popup.delayShowAtLocation(2000L, diceTab, 0, position[0], position[1]);
    }

    public String getContent() {
        return inputEditText.getText().toString();
    }

    public void clearText() {
        inputEditText.setText("");
    }

    /**
     * Only clears the selected state inside the toolbar and edit area; no visibility changes.
     */
    public void hideEditContentLayout() {
        ViewSelectUtils.setSelectedRecursive((ViewGroup) toolbarLayout, false);
        ViewSelectUtils.setSelectedRecursive((ViewGroup) editContentLayout, false);
    }

    /**
     * The delete sentinel string becomes a synthetic backspace key-down. dispatchKeyEvent hands it
     * to the key listener set in initView first, so a whole emoji token is removed in one step.
     * Any other text is converted to a spannable with drawables sized to the input's text size and
     * inserted at the selection start.
     */
    public void insertEmoji(String text) {
        if (ActivityUtils2.isEqual("em_delete_delete_expression", text)) {
            KeyEvent event = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
            inputEditText.dispatchKeyEvent(event);
        } else {
            Spannable smiley = SmileyText.getSmileyTextWithDrawables(getContext(), text, (int) inputEditText.getTextSize());
            Editable editable = inputEditText.getEditableText();
            editable.insert(inputEditText.getSelectionStart(), smiley);
        }
    }

    /**
     * Builds the sound list on first use, scrolls the first effect back to the centre and resets
     * selectedSoundIndex to 0. It then restores the top row in place of the sound layout.
     */
    public void hideSoundLayout() {
        if (!soundInitialized) {
            soundInitialized = true;
            initSoundList();
        }
        soundSnapHelper.scrollToView(soundLayoutManager.findViewByPosition(0));
        soundLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);
        selectedSoundIndex = 0;
    }

    public boolean isBreakIceVisible() {
        return breakIceView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View view) {
        // Nothing is handled while functionActionListener is null, including the retract button
        // and taps on the input.
        if (functionActionListener == null) {
            return;
        }

        int id = view.getId();
        if (id == R.id.menu_tab_voice) {
            ViewSelectUtils.setExclusiveSelected(voiceTab);
            ViewSelectUtils.setSelectedRecursive((ViewGroup) editContentLayout, false);
            functionActionListener.onAudioClick();

        } else if (id == R.id.menu_tab_emoji) {
            // Acts as a toggle: an unselected emoji tab becomes the only selected tab, and a
            // selected one has the edit area cleared instead. onEmojiClick receives the state read
            // after the toolbar has also been cleared.
            if (!emojiTab.isSelected()) {
                ViewSelectUtils.setExclusiveSelected(emojiTab);
            } else {
                ViewSelectUtils.setSelectedRecursive((ViewGroup) editContentLayout, false);
            }
            ViewSelectUtils.setSelectedRecursive((ViewGroup) toolbarLayout, false);
            functionActionListener.onEmojiClick(emojiTab.isSelected());

        } else if (id == R.id.menu_tab_img || id == R.id.selectLayout) {
            // The media-selection row and the image tab both open the album.
            ViewSelectUtils.setExclusiveSelected(menuTabImg);
            ViewSelectUtils.setSelectedRecursive((ViewGroup) editContentLayout, false);
            functionActionListener.onAlbumClick();

        } else if (id == R.id.et_sendmessage) {
            showRetractButton();

        } else if (id == R.id.menu_tab_gift) {
            functionActionListener.onGiftClick();

        } else if (id == R.id.messageSend) {
            if (inputEditText != null) {
                // Text longer than 2000 characters shows a toast and stays in the input. Text of
                // up to 2000 characters is sent and the input cleared.
                if (inputEditText.getText().toString().length() > 2000) {
                    ToastUtils.showText(ResourceUtils.getString(R.string.chat_square_inform_remind));
                } else {
                    functionActionListener.onTextMessageClick(inputEditText.getText().toString());
                    inputEditText.setText("");
                }
            }
        } else if (id == R.id.mediaSend) {
            // Sends with the current original and flash check states and resets both boxes. It
            // then returns the bar to state 0 or 1, depending on whether the input still holds
            // text.
            mediaSendView.setText("");
            functionActionListener.onMediaMessageClick(originPicCheck.isChecked(), flashMediaCheck.isChecked());
            originPicCheck.setChecked(false);
            flashMediaCheck.setChecked(false);
            setBarState(4, null, false);

        } else if (id == R.id.retract) {
            hideRetractButton();
        }
    }

    /**
     * Reports the signed height difference. lastHeight starts at 0, so the first layout reports
     * the full height: 0 to 140 reports 140, then 140 to 220 reports 80. heightChangeListener has
     * to be set before the bar is first laid out.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (lastHeight != h) {
            heightChangeListener.onHeightChanged(h - lastHeight);
        }
        lastHeight = h;
    }

    /**
     * Maps the request onto states 0 to 5. stateIndex 4 gives a base of 0 and any other value a
     * base of 3; a non-empty photo list then adds 2, otherwise non-empty text adds 1. For example,
     * stateIndex 4 with no photos and text "hi" gives 1, while stateIndex 1 with three photos
     * gives 5 and a send label showing 3.
     */
    public void setBarState(int stateIndex, List<Photo> selectPhotos, boolean showRetractButton) {
        int state = stateIndex != 4 ? 3 : 0;
        if (!ListUtils.isEmpty(selectPhotos)) {
            selectedMediaCount = selectPhotos.size();
            state += 2;
        } else if (!TextUtils.isEmpty(inputEditText.getText())) {
            state += 1;
        }
        applyBarState(state, selectPhotos, showRetractButton);
    }

    public void setBreakIceVisibility(boolean visible) {
        breakIceView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setChatType(int type) {
        chatType = type;
    }

    public void setIsGroupChat(boolean auto) {
        isGroupChat = auto;
    }

    public void setOnEditContentChange(OnEditContentChange listener) {
        editContentChangeListener = listener;
    }

    public void setOnFunctionAction(OnFunctionAction listener) {
        functionActionListener = listener;
    }

    public void setOnHeightChangeListener(OnHeightChangeListener listener) {
        heightChangeListener = listener;
    }

    /**
     * The listener is attached to breakIceView.
     */
    public void setOnOutsideClickListener(View.OnClickListener listener) {
        breakIceView.setOnClickListener(listener);
    }

    public void setText(CharSequence content) {
        inputEditText.setText(content);
    }

    /**
     * Builds the sound list on first use; selectedSoundIndex keeps its last value.
     */
    public void showSoundLayout() {
        if (!soundInitialized) {
            soundInitialized = true;
            initSoundList();
        }
        soundLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
    }

    /**
     * Swaps the toolbar for the retract button and clears toolbar selection; hideRetractButton
     * reverses the swap.
     */
    public void showRetractButton() {
        retractButton.setVisibility(VISIBLE);
        toolbarLayout.setVisibility(GONE);
        ViewSelectUtils.setSelectedRecursive((ViewGroup) toolbarLayout, false);
    }

    public void hideRetractButton() {
        retractButton.setVisibility(GONE);
        toolbarLayout.setVisibility(VISIBLE);
        ViewSelectUtils.setSelectedRecursive((ViewGroup) toolbarLayout, false);
    }

    /**
     * Only updates the send label; selectedMediaCount is left unchanged.
     */
    public void showMediaCount(int imgSize) {
        mediaSendView.setText(getContext().getString(R.string.chat_send_media_size, imgSize));
    }

    /**
     * Implemented by the host to react to raw text changes and to a newly typed '@'.
     */
    public interface OnEditContentChange {
        void autoOpenAtPage();

        void onTextChanged(CharSequence charSequence, int i, int i1, int i2);
    }

    public interface OnFunctionAction {
        void onAlbumClick();

        void onAudioClick();

        void onDiceClick();

        void onEmojiClick(boolean show);

        void onGiftClick();

        void onMediaMessageClick(boolean isOriginMedia, boolean isFlashMedia);

        //聊天框文字消息
        void onTextMessageClick(String content);

        /**
         * originId is a position in the list from getSoundInfos, where 0 is the first effect.
         */
        void onSoundChange(int originId);

        void onSendContent(String content);

        void onSendWave();
    }

    public interface OnHeightChangeListener {
        /**
         * offset is the new height minus the previous one, so it is negative when the bar shrinks.
         */
        void onHeightChanged(int offset);
    }
}
