/*
 * Shows text that, while collapsed, is cut to a set number of lines and ends with a tappable
 * expand hint, and when expanded shows the full text with an optional shrink hint. Every setText
 * call stores the raw text in originalText and rebuilds what is shown through getNewTextByConfig.
 * That method measures the text with a DynamicLayout at the content width and, when collapsed,
 * moves the cut point so the hint fits on the last line. ToggleSpan flips expandState and rebuilds
 * the text. ExpandLinkMovementMethod sends taps to spans and sets spanClicked, which onTouchEvent
 * and ToggleClickListener read so that a span tap does not also count as a tap on the whole view.
 */
package com.cynevel.android.middleware.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.bean.TagWithIndex;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.Tag;

import app.camera.dictionary.JsonUtils;
import app.util.ListUtils;

import app.common.TextSpanHelper;
import app.service.square.SquareServiceProvider;
import app.service.detail.DetailServiceProvider;
import app.avatar.DataCenter;

import app.log.Logger;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import skin.support.widget.SkinCompatTextView;

import skin.support.content.res.SkinCompatResources;
import androidx.annotation.NonNull;
import skin.support.widget.SkinCompatTextHelper;

public class ExpandTextView extends SkinCompatTextView {

    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_EXPANDED = 1;

    /**
     * These class names are looked up by reflection to read the private click listener fields of
     * View and of its ListenerInfo.
     */
    public static final String VIEW_CLASS_NAME = "android.view.View";
    public static final String LISTENER_INFO_CLASS_NAME = "android.view.View$ListenerInfo";

    // 文本后面的省略号
    public static final String ELLIPSIS = "..";

    public static final int DEFAULT_MAX_LINES = 4;

    /**
     * This is computed once, when the class is first loaded, from the application instance's skin
     * resources.
     */
    public static final int DEFAULT_EXPAND_COLOR = SkinCompatResources.getColor(MartianApp.getInstance(), R.color.color_s_05);
    public static final int DEFAULT_SHRINK_COLOR = 0xFFE74C3C;
    public static final int DEFAULT_EXPAND_BG_PRESSED = 0x55999999;
    public static final int DEFAULT_SHRINK_BG_PRESSED = 0x55999999;
    public static final boolean DEFAULT_ENABLE_TOGGLE = true;
    public static final boolean DEFAULT_SHOW_EXPAND_HINT = true;
    public static final boolean DEFAULT_SHOW_SHRINK_HINT = false;

    /**
     * 省略文字内容的提示
     */
    public String ellipsisHint;
    /**
     * 折叠时显示的展开提示
     */
    public String expandHint;
    /**
     * 收起提示
     */
    public String shrinkHint;
    // 是否设置点击监听
    public boolean enableToggle = DEFAULT_ENABLE_TOGGLE;
    // 折叠状态下是否显示展开提示
    public boolean showExpandHint = DEFAULT_SHOW_EXPAND_HINT;
    // 是否显示收起提示
    public boolean showShrinkHint = DEFAULT_SHOW_SHRINK_HINT;
    // 折叠状态时能显示的最大行数
    public int maxLines = DEFAULT_MAX_LINES;
    // 折叠状态展开的颜色
    public int expandColor = DEFAULT_EXPAND_COLOR;
    // 展开状态的收起颜色
    public int shrinkColor = DEFAULT_SHRINK_COLOR;
    public int expandBgPressedColor = DEFAULT_EXPAND_BG_PRESSED;
    public int shrinkBgPressedColor = DEFAULT_SHRINK_BG_PRESSED;

    /**
     * Only 0 and 1 are handled; any other value makes getNewTextByConfig return originalText
     * unchanged, and ToggleSpan sets no colour.
     */
    public int expandState = STATE_COLLAPSED;
    /**
     * When true, onTouchEvent reports the event as consumed only if it landed on a ClickableSpan.
     */
    public boolean consumeTouch = true;
    /**
     * Reset at the start of each onTouchEvent and set by ExpandLinkMovementMethod when a touch
     * hits a span; ToggleClickListener skips opening the detail screen while it is set.
     */
    public boolean spanClicked;

    public ToggleSpan toggleSpan;
    public ToggleClickListener clickListener;
    public OnExpandListener expandListener;

    /**
     * Unmodified text from the last setText call; every rebuild starts from it, so a cut text is
     * never cut again.
     */
    public CharSequence originalText;
    public BufferType bufferType = BufferType.NORMAL;
    /**
     * Stays -1 until a DynamicLayout has been measured in the current rebuild.
     */
    public int lineCount = -1;
    public Layout layout;
    public TextPaint textPaint;
    /**
     * Width in pixels used for measuring. It is taken from the current layout, else from the view
     * width minus padding, else from viewWidth minus padding.
     */
    public int contentWidth = 0;
    /**
     * Width supplied through the setTextWith* methods, used when the view has not been measured
     * yet.
     */
    public int viewWidth = 0;
    public SkinCompatTextHelper skinHelper;
    /**
     * Supplies the tag list and content used for tag spans, and is serialized when the detail
     * screen is opened.
     */
    public Post post;


    /**
     * Opens the tag square for its tag, and draws the tag in a skin colour without an underline.
     */
    public class TagSpan extends ClickableSpan {
        public Tag tag;

        public TagSpan(Tag tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(@NonNull View view) {
            SquareServiceProvider.getSquareService().toTagSquare(tag.name, tag.id);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            super.updateDrawState(paint);
            paint.setColor(SkinCompatResources.getColor(getContext(), R.color.color_s_00));
            paint.setUnderlineText(false);
        }
    }

    /**
     * All views share one instance, created on the first call to getInstance.
     */
    public static class ExpandLinkMovementMethod extends LinkMovementMethod {
        public static ExpandLinkMovementMethod instance;

        public static ExpandLinkMovementMethod getInstance() {
            if (instance == null) {
                instance = new ExpandLinkMovementMethod();
            }

            return instance;
        }

        @Override

        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||

                    action == MotionEvent.ACTION_DOWN) {

                // The touch point is mapped into layout coordinates: total padding is removed and
                // the scroll offset is added, then the line and the character offset under the
                // finger are found.
                int x = (int) event.getX();

                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();

                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();

                y += widget.getScrollY();

                Layout layout = widget.getLayout();

                int line = layout.getLineForVertical(y);

                int off = layout.getOffsetForHorizontal(line, x);

                // Only the first span covering the touched character is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {

                    // The click fires on UP; DOWN only selects the span's range so that it shows
                    // as pressed.
                    if (action == MotionEvent.ACTION_UP) {

                        link[0].onClick(widget);

                    } else if (action == MotionEvent.ACTION_DOWN) {

                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]),

                                buffer.getSpanEnd(link[0]));

                    }

                    if (widget instanceof ExpandTextView) {
                        ((ExpandTextView) widget).spanClicked = true;
                    }
                    return true;

                } else {

                    // No span was hit, so the selection is cleared and Touch handles scrolling;
                    // returning false lets the view's own click handling go ahead.
                    Selection.removeSelection(buffer);

                    Touch.onTouchEvent(widget, buffer, event);

                    return false;

                }

            }

            // MOVE, CANCEL and other actions go straight to Touch.
            return Touch.onTouchEvent(widget, buffer, event);

        }

    }

    /**
     * Opens the post detail screen with the post as JSON, but only when a post with a nonzero id
     * is set and the touch did not hit a span. The second argument is true when the current user
     * is the post's author.
     */
    public class ToggleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (post != null && post.id != 0 && !spanClicked) {
                String postJsonStr = JsonUtils.toJson(post);
                if (post.isSend) {
                    if (DetailServiceProvider.getDetailService() != null) {
                        DetailServiceProvider.getDetailService().toPostDetail(postJsonStr, DataCenter.getUserId().equals(post.authorId), false);
                    }
                } else {
                    if (DetailServiceProvider.getDetailService() != null) {
                        DetailServiceProvider.getDetailService().toPostDetail(postJsonStr, DataCenter.getUserId().equals(post.authorId), false);
                    }
                }
            }
        }
    }

    public interface OnExpandListener {
        /**
         * 展开回调
         *
         * @param view 控件本身。
         */
        void onExpand(ExpandTextView view);

        /**
         * 收起回调
         *
         * @param view 控件本身。
         */
        void onShrink(ExpandTextView view);
    }

    public ExpandTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    private String nonNullHint(String hint) {
        if (hint == null) {
            return "";
        } else {
            return hint;
        }
    }

    /**
     * Returns the text to show for the current expandState, built from originalText. Null or empty
     * text is returned as is.
     */
    private CharSequence getNewTextByConfig() {
        if (TextUtils.isEmpty(originalText)) {
            return originalText;
        }

        // The current layout's width is preferred because it already excludes padding.
        layout = getLayout();

        if (layout != null) {
            contentWidth = layout.getWidth();
        }

        //设置宽度 优先级layout > View宽度 > viewWidth
        if (contentWidth <= 0) {
            if (getWidth() == 0) {
                if (viewWidth == 0) {
                    // No width is known from any source, so the text is shown uncut; the one-shot
                    // global layout listener in initView rebuilds it after the first layout.
                    return originalText;
                } else {
                    contentWidth = viewWidth - getPaddingLeft() - getPaddingRight();
                }
            } else {
                contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }

        }

        textPaint = getPaint();
        lineCount = -1;

        switch (expandState) {
            case STATE_COLLAPSED:
                //折叠状态
                layout = new DynamicLayout(originalText, textPaint, contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                lineCount = layout.getLineCount();

                // 根据layout的内容，计算行数并取得是否需要显示expanded
                if (lineCount <= maxLines) {
                    return originalText;
                }

                // indexStart and indexEnd bound the last line that may stay visible; with maxLines
                // 4 this is line index 3.
                int indexEnd = getValidLayout().getLineEnd(maxLines - 1);

                Logger.e("ExpandTextView ----- indexEnd = " + indexEnd);

                int indexStart = getValidLayout().getLineStart(maxLines - 1);

                // As many characters as the hint has are held back from the end of the line. If
                // that would reach the line start, the whole line is kept.
                int cutEndIndex = indexEnd - (showExpandHint ? hintLength(expandHint) : 0);
                if (cutEndIndex <= indexStart) {
                    cutEndIndex = indexEnd;
                }

                boolean needCut = true;

                //要显示expandHint的时候，行尾展示有可能会不足以展示完整的行了
                if (!(textPaint.measureText(originalText.subSequence(indexStart, indexEnd) + expandHint) < getValidLayout().getWidth())) {
                    // Pixels left on the line after the text up to cutEndIndex, rounded to the
                    // nearest pixel.
                    int remainWidth = getValidLayout().getWidth() - (int) (textPaint.measureText(originalText.subSequence(indexStart, cutEndIndex).toString()) + 0.5);
                    float hintWidth = textPaint.measureText(showExpandHint ? nonNullHint(expandHint) : "");
                    if (remainWidth > hintWidth) {
                        // 剩余宽度足够时向后扩展截断位置
                        int offset = 0;
                        int offsetWidth = 0;
                        // Characters are added one at a time while the added text plus the hint
                        // still fits. For example, with remainWidth 100, hintWidth 40 and 20-pixel
                        // characters, the loop stops at offset 3, because 100 > 60 + 40 is false.
                        // It then keeps 2 characters, since the last one added is the one that
                        // overflows.
                        while (remainWidth > offsetWidth + hintWidth) {
                            offset++;
                            int endIndex = cutEndIndex + offset;
                            if (endIndex > originalText.length()) {
                                break;
                            }
                            offsetWidth = (int) (textPaint.measureText(originalText.subSequence(cutEndIndex, endIndex).toString()) + 0.5);
                        }
                        indexEnd = cutEndIndex + (offset - 1);
                    } else {
                        // 剩余宽度不足时向前收缩截断位置
                        int offset = 0;
                        int offsetWidth = 0;
                        // Characters are removed from the end until the freed width plus
                        // remainWidth covers the hint, or the line start is reached. For example,
                        // with remainWidth 10, hintWidth 40 and 20-pixel characters, the loop
                        // stops at offset -2, because 40 + 10 ≥ 40.
                        while (offsetWidth + remainWidth < hintWidth) {
                            offset--;
                            int startIndex = cutEndIndex + offset;
                            if (startIndex <= indexStart) {
                                break;
                            }
                            offsetWidth = (int) (textPaint.measureText(originalText.subSequence(startIndex, cutEndIndex).toString()) + 0.5);
                        }
                        indexEnd = cutEndIndex + offset;
                    }
                } else {
                    needCut = false;
                }

                // 过滤掉结尾的“\n”
                String string = trimTrailingNewlines(originalText.subSequence(0, indexEnd));

                // The position passed is where the hint begins when the text was cut, and
                // otherwise the end of the trimmed string. It detects a "#tag" that the cut runs
                // through.
                TagWithIndex tagWithIndex = findTagAt(needCut ? indexEnd - hintLength(expandHint) : string.length());
                // With a post set, its tags are turned into spans before the hint is appended.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(post == null ? string : TextSpanHelper.tagSpans(string, post.tagsResModel));
                if (showExpandHint) {
                    stringBuilder.append(nonNullHint(expandHint));
                    // The toggle span covers only the appended hint characters.
                    stringBuilder.setSpan(toggleSpan, stringBuilder.length() - hintLength(expandHint), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (tagWithIndex != null && tagWithIndex.index > 0) {
                        // The cut tag is made clickable from its start up to where the hint
                        // begins; a tag found at index 0 gets no span here.
                        stringBuilder.setSpan(new TagSpan(tagWithIndex.tag), tagWithIndex.index, stringBuilder.length() - hintLength(expandHint), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                return stringBuilder;

            case STATE_EXPANDED:
                //展开状态
                if (showShrinkHint) {
                    // In the expanded state, the shrink hint is appended only when it is enabled
                    // and the full text is longer than maxLines lines.
                    layout = new DynamicLayout(originalText, textPaint, contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                    lineCount = layout.getLineCount();

                    // 根据layout的内容，计算行数并取得是否需要显示expanded
                    if (lineCount <= maxLines) {
                        return originalText;
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(originalText);
                    builder.append(nonNullHint(shrinkHint));
                    builder.setSpan(toggleSpan, builder.length() - hintLength(shrinkHint), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return builder;
                } else {
                    return originalText;
                }

            default:
                return originalText;
        }
    }

    /**
     * Returns the layout built in this rebuild if there is one, and otherwise the TextView's own
     * layout.
     */
    private Layout getValidLayout() {
        return layout == null ? getLayout() : layout;
    }

    /**
     * Walks post.tagsResModel in order and looks for each "#name" in post.content, starting after
     * the previous match of the same name, so repeated tags map to successive occurrences. It
     * returns the first tag whose range satisfies start < index ≤ end. For example, "hi #cat" with
     * index 5 gives start 3 and end 7, which is a match.
     */
    private TagWithIndex findTagAt(int index) {
        if (post == null || ListUtils.isEmpty(post.tagsResModel)) {
            return null;
        }
        Map<String, Integer> mapNameIndex = new HashMap<>(post.tagsResModel.size());
        for (Tag tag : post.tagsResModel) {
            int preIndex = mapNameIndex.get(tag.name) == null ? 0 : mapNameIndex.get(tag.name);
            String realTagName = "#" + tag.name;
            int tagIndex = post.content.indexOf(realTagName, preIndex);
            if (tagIndex < index && tagIndex + realTagName.length() >= index) {
                return new TagWithIndex(tagIndex, tag);
            }
            preIndex = tagIndex + 1;
            mapNameIndex.put(tag.name, preIndex);
        }
        return null;
    }

    private int hintLength(String str) {
        if (str == null) {
            return 0;
        }
        return str.length();
    }

    /**
     * 获取mOnClickListener引用
     */
    private View.OnClickListener getFieldClickListener(View view) {
        // Reads View's private mOnClickListener by reflection; any failure is printed and null is
        // returned.
        View.OnClickListener listener = null;
        try {
            Class<?> viewClass = Class.forName(VIEW_CLASS_NAME);
            Field filed = viewClass.getDeclaredField("mOnClickListener");
            filed.setAccessible(true);
            listener = (View.OnClickListener) filed.get(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listener;
    }

    /**
     * 获取ListenerInfo内部mOnClickListener引用
     */
    private View.OnClickListener getListenerInfoClickListener(View view) {
        // Reads mOnClickListener inside View's mListenerInfo object; returns null when that object
        // is not created yet or when reflection fails.
        View.OnClickListener listener = null;
        try {
            Class<?> viewClass = Class.forName(VIEW_CLASS_NAME);
            // 获取mListenerInfo属性
            Field listenerInfoField = viewClass.getDeclaredField("mListenerInfo");
            listenerInfoField.setAccessible(true);
            Object listenerInfoObj = listenerInfoField.get(view);
            // 获取mListenerInfo的类,然后就可以获取内部的监听属性了
            Class<?> listenerInfoClass = Class.forName(LISTENER_INFO_CLASS_NAME);
            Field clickListenerField = listenerInfoClass.getDeclaredField("mOnClickListener");
            //mListenerInfo有可能为空。
            if (listenerInfoObj != null) {
                clickListenerField.setAccessible(true);
                listener = (View.OnClickListener) clickListenerField.get(listenerInfoObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listener;
    }

    /**
     * Runs after readAttributes, so hint values set in XML win over the string-resource defaults
     * filled in here.
     */
    private void initView() {
        toggleSpan = new ToggleSpan();
        setMovementMethod(ExpandLinkMovementMethod.getInstance());

        if (TextUtils.isEmpty(ellipsisHint)) {
            ellipsisHint = ELLIPSIS;
        }
        if (TextUtils.isEmpty(expandHint)) {
            expandHint = getResources().getString(R.string.common_text_expend);
        }
        if (TextUtils.isEmpty(shrinkHint)) {
            shrinkHint = getResources().getString(R.string.common_text_expend);
        }
        if (enableToggle) {
            clickListener = new ToggleClickListener();
            setOnClickListener(clickListener);
        }

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the text is rebuilt exactly once, after the
                // first layout has given the view a real width.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setTextInternal(getNewTextByConfig(), bufferType);
            }
        });
    }


    /**
     * Only attributes that are present in the XML are visited. The skin helper is created only
     * here, so views built without attributes have none and applySkin does nothing.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
        if (a == null) {
            return;
        }
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ExpandTextView_etv_MaxLinesOnShrink) {
                maxLines = a.getInteger(attr, DEFAULT_MAX_LINES);
            } else if (attr == R.styleable.ExpandTextView_etv_EllipsisHint) {
                ellipsisHint = a.getString(attr);
            } else if (attr == R.styleable.ExpandTextView_etv_ToExpandHint) {
                expandHint = a.getString(attr);
            } else if (attr == R.styleable.ExpandTextView_etv_ToShrinkHint) {
                shrinkHint = a.getString(attr);
            } else if (attr == R.styleable.ExpandTextView_etv_EnableToggle) {
                enableToggle = a.getBoolean(attr, DEFAULT_ENABLE_TOGGLE);
            } else if (attr == R.styleable.ExpandTextView_etv_ToExpandHintShow) {
                showExpandHint = a.getBoolean(attr, DEFAULT_SHOW_EXPAND_HINT);
            } else if (attr == R.styleable.ExpandTextView_etv_ToShrinkHintShow) {
                showShrinkHint = a.getBoolean(attr, DEFAULT_SHOW_SHRINK_HINT);
            } else if (attr == R.styleable.ExpandTextView_etv_ToExpandHintColor) {
                expandColor = a.getInteger(attr, DEFAULT_EXPAND_COLOR);
            } else if (attr == R.styleable.ExpandTextView_etv_ToShrinkHintColor) {
                shrinkColor = a.getInteger(attr, DEFAULT_SHRINK_COLOR);
            } else if (attr == R.styleable.ExpandTextView_etv_ToExpandHintColorBgPressed) {
                expandBgPressedColor = a.getInteger(attr, DEFAULT_EXPAND_BG_PRESSED);
            } else if (attr == R.styleable.ExpandTextView_etv_ToShrinkHintColorBgPressed) {
                shrinkBgPressedColor = a.getInteger(attr, DEFAULT_SHRINK_BG_PRESSED);
            } else if (attr == R.styleable.ExpandTextView_etv_InitState) {
                expandState = a.getInteger(attr, STATE_COLLAPSED);
            }
        }
        a.recycle();

        skinHelper = SkinCompatTextHelper.create(this);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    /**
     * Strips only '\n' characters from the end; other whitespace is kept.
     */
    private String trimTrailingNewlines(CharSequence text) {
        String str = text.toString();
        while (str.endsWith("\n")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Calls TextView.setText directly, bypassing the override, so that originalText keeps the raw
     * text rather than the cut one.
     */
    private void setTextInternal(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * Its colour is chosen from expandState at draw time, so the same span draws in the expand
     * colour or the shrink colour.
     */
    public class ToggleSpan extends ClickableSpan {
        public boolean active;

        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void onClick(View widget) {
            toggleExpand();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            switch (expandState) {
                case STATE_COLLAPSED:
                    ds.setColor(expandColor);
                    break;

                case STATE_EXPANDED:
                    ds.setColor(shrinkColor);
                    break;
            }
            ds.setUnderlineText(false);
        }
    }

    /**
     * Flips the state and notifies the listener, then rebuilds the shown text from originalText.
     */
    private void toggleExpand() {
        switch (expandState) {
            case STATE_COLLAPSED: {
                expandState = STATE_EXPANDED;
                if (expandListener != null) {
                    expandListener.onExpand(this);
                    enableToggle = false;
                }
                break;
            }
            case STATE_EXPANDED: {
                expandState = STATE_COLLAPSED;
                if (expandListener != null) {
                    expandListener.onShrink(this);
                }
                break;
            }
        }
        CharSequence newText = getNewTextByConfig();
        setTextInternal(newText, bufferType);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }


    public int getExpandState() {
        return this.expandState;
    }

    /**
     * Works on any view, not only this one.
     */
    public OnClickListener getClickListener(View view) {
        return getListenerInfoClickListener(view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // consumeTouch时仅在点击了ClickableSpan时消费事件
        spanClicked = false;
        boolean res = super.onTouchEvent(event);
        // With consumeTouch, a tap outside spans reports false even if super handled it.
        return consumeTouch ? spanClicked : res;
    }

    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        bufferType = type;
        CharSequence newText = getNewTextByConfig();
        setTextInternal(newText, type);
    }

    /**
     * The given width is used only when neither a layout nor a measured width exists.
     */
    public void setTextWithWidth(CharSequence text, int width) {
        this.viewWidth = width;
        setText(text);
    }

    public void setTextWithWidthAndState(CharSequence text, int width, int expandState) {
        this.viewWidth = width;
        this.expandState = expandState;
        setText(text);
    }

    public void setTextWithWidthAndType(CharSequence text, TextView.BufferType type, int width) {
        this.viewWidth = width;
        setText(text, type);
    }

    /**
     * The post is set before setText so that tag spans and findTagAt can use it during the
     * rebuild.
     */
    public void setPostText(CharSequence text, Post post, int width, int expandState) {
        this.viewWidth = width;
        this.expandState = expandState;
        this.post = post;
        setText(text);
    }
}
