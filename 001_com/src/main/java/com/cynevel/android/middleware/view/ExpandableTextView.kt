/*
 * Shows a post's text collapsed to a few lines, with a tappable label at the end, and animates
 * between that and the full text. setText sets needsRelayout, so the next onMeasure measures the
 * full text and stores its height. If the text runs past maxCollapsedLines, onMeasure truncates it
 * and splices in the label through buildExpandText. The label's ClickableSpan calls expendClick,
 * which flips the collapsed state and saves it in the caller's SparseBooleanArray under position.
 * It then drives the layout height between collapsedHeight and the full height frame by frame. The
 * post from setPost is read during measurement for tag names and for the full content.
 */
package com.cynevel.android.middleware.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.util.ResourceUtils
import app.log.Logger
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.post.Post
import com.vanniktech.emoji.TextViewFixTouchConsume

/**
 * 控制文本的展开和合并
 */
class ExpandableTextView : LinearLayout {

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs) {
        init(attrs)
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs)
    }

    /**
     * Found in onFinishInflate; every method that dereferences it with !! expects inflation to
     * have completed.
     */
    var mTv: TextViewFixTouchConsume? = null
    /**
     * Set by setText and cleared by onMeasure, so the costly two-pass measurement runs once per
     * new text.
     */
    private var needsRelayout: Boolean = false
    /**
     * Measured height of the whole layout while collapsed; stays 0 until a measurement has
     * truncated text, and setStates treats 0 as "not yet known".
     */
    private var collapsedHeight: Int = 0
    /**
     * Full text height including compound padding, used to compute the expanded target height.
     */
    private var textHeightWithMaxLines: Int = 0
    private var maxCollapsedLines: Int = 0
    /**
     * Gap between this layout's bottom and the TextView's bottom, subtracted when capping the
     * TextView's maxHeight during animation.
     */
    private var marginBetweenTxtAndBottom: Int = 0
    private var expandDrawable: Drawable? = null
    private var collapseDrawable: Drawable? = null
    private var animDuration: Int = 0
    private var animAlphaStart: Float = 0.toFloat()
    private var animating = false
    /**
     * Starts true, so a fresh view shows the truncated form.
     */
    var collapsed: Boolean = true
        private set
    /**
     * True only after a click that left the view expanded; read by isClicked.
     */
    private var clicked = false
    private var listener: OnExpandStateChangeListener? = null
    private var collapsedStatus: SparseBooleanArray? = null
    private var position: Int = 0


    private fun findViews() {
        mTv = findViewById(R.id.expandable_text)
        mTv?.let {
            it.typeface = Typeface.createFromAsset(context.assets, "font/Roboto-Regular.ttf")
        }
    }

    private fun init(attrs: AttributeSet?) {
        // Attributes not set in XML fall back to the companion defaults, for example 4 collapsed
        // lines and 300 ms.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
        maxCollapsedLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_COLLAPSED_LINES)
        animDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION)
        animAlphaStart = typedArray.getFloat(R.styleable.ExpandableTextView_animAlphaStart, DEFAULT_ANIM_ALPHA_START)
        expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable)
        collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable)
        if (expandDrawable == null) {
            expandDrawable = resolveDrawable(context, R.drawable.square_icon_square_show)
        }
        if (collapseDrawable == null) {
            collapseDrawable = resolveDrawable(context, R.drawable.square_icon_square_hidden)
        }
        typedArray.recycle()
        orientation = LinearLayout.VERTICAL
        // Hidden until setText supplies non-empty text.
        visibility = View.GONE
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        findViews()
    }

    public override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While an animation is playing intercept all touches
        return animating
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Logger.e("line onMeasure")
        // Only the first measure after new text does the collapse work; a GONE view skips it.
        if (needsRelayout && visibility != View.GONE) {
            needsRelayout = false
            // Lifts the line limit so the first pass reports the true line count and full height.
            mTv!!.maxLines = Integer.MAX_VALUE
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            // Return straight away if no need for collapse functionality
            if (mTv!!.lineCount <= maxCollapsedLines) {
                // Text that fits needs no label, so the single measurement stands and the
                // truncation fields keep their previous values.
                return
            }

            // Saves the height of the full text
            textHeightWithMaxLines = computeTextHeight(mTv!!)

            if (collapsed) {
                // Truncate the text
                mTv!!.maxLines = maxCollapsedLines
                // The layout used inside buildExpandText is the one from the unlimited first pass,
                // so its line offsets describe the full text.
                mTv!!.text = buildExpandText(post, getText() ?: "", mTv!!, clickSpan)
            } else {
                mTv!!.text = post?.content
            }
            // Re-measure
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            if (collapsed) {
                // Gets the margin between the TextView's bottom and the ViewGroup's bottom
                mTv!!.post { marginBetweenTxtAndBottom = this.height - mTv!!.height }
                // Saves the collapsed height of this ViewGroup
                collapsedHeight = measuredHeight
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Listener for callbacks when a the expand state of the TextView changes. This can be from
     * expanding or collapsing.
     */
    interface OnExpandStateChangeListener {
        fun onExpandStateChanged(textView: TextView?, isExpanded: Boolean)
    }

    fun setOnExpandStateChangeListener(listener: OnExpandStateChangeListener?) {
        this.listener = listener
    }

    private var post: Post? = null

    private var source: String? = null

    fun setPost(post: Post?) {
        this.post = post
    }

    /**
     * True only when this view was expanded by a click and currently holds a post with the same id
     * as the argument.
     */
    fun isClicked(post: Post): Boolean =
            if (clicked && this.post != null) this.post?.id == post.id else false

    /**
     * Restores the height for a reused view: collapsed height for other posts, expanded height for
     * the clicked one.
     */
    fun setStates(post: Post) {
        val tempHeight: Int
        tempHeight = if (!isClicked(post)) {
            collapsedHeight
        } else {
            // Replaces the TextView's current height with the full text height while keeping the
            // surrounding space; for example 200 + 400 - 180 = 420.
            height + textHeightWithMaxLines - mTv!!.height
        }

        // Zero means no collapsed measurement exists yet, so the layout params are left unchanged.
        if (tempHeight == 0) {
            return
        } else {
            layoutParams.height = tempHeight
            // Requests layout with the new height.

            requestLayout()
        }
    }


    /**
     * 设置文本
     */
    fun setText(text: CharSequence?) {
        needsRelayout = true
        // SPANNABLE so spans such as the label can be applied to the shown text.
        mTv!!.setText(text, TextView.BufferType.SPANNABLE)
        visibility = if (TextUtils.isEmpty(text)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun setPost(post: Post?, source: String?) {
        this.post = post
        this.source = source
    }

    /**
     * 设置文本
     *
     * @param text            文本
     * @param collapsedStatus 各位置的合并状态
     * @param position        位置
     */
    fun setText(text: CharSequence?, collapsedStatus: SparseBooleanArray, position: Int) {
        this.collapsedStatus = collapsedStatus
        this.position = position
        // Positions with no saved state default to collapsed.
        val collapsed = collapsedStatus.get(position, true)
        // clear
        clearAnimation()
        this.collapsed = collapsed
        clearAnimation()

        // set
        mTv!!.minLines = 0
        if (this.collapsed) {
            mTv?.maxLines = maxCollapsedLines
            mTv?.ellipsize = TextUtils.TruncateAt.END
        } else {
            mTv?.maxLines = Integer.MAX_VALUE
        }
        val lineCount = mTv!!.lineCount
        // will trigger onMeasure()
        setText(text)
        // Resets any fixed height left by an animation or setStates so the new text measures
        // freely.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Requests layout with the new height.
        requestLayout()
    }

    /**
     * Returns an empty string instead of null before the TextView is found.
     */
    fun getText(): CharSequence? = if (mTv == null) "" else mTv?.text

    val textSize: Float
        get() = mTv!!.textSize

    fun getTextView(): TextView? = mTv

    /**
     * Toggles the expansion state when view clicked.
     */
    fun expendClick(view: View) {
        // Clicks during an animation are ignored, so state and stored height cannot change
        // mid-animation.
        if (animating) {
            return
        }
        collapsed = !collapsed
        clicked = !collapsed
        // Saves whether the View has been expanded/collapsed
        collapsedStatus?.put(position, collapsed)
        // Puts back the untruncated content, replacing the label text, before the height starts to
        // change.
        mTv!!.text = post?.content

        animating = true

        // Animate height
        val aniAlpha: ObjectAnimator

        aniAlpha = if (collapsed)
            // Both branches animate alpha from 1 to 1, so opacity stays the same; the animator's
            // role is its animDuration timeline, which the update listener below follows.
            ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 1f)
        else
            ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 1f)

        val animSet = AnimatorSet()
        animSet.playTogether(aniAlpha)
        animSet.setDuration(animDuration.toLong()).start()

        val animatedValue = ValueAnimator.AnimatorUpdateListener { animation ->

            val oldHeight = height
            // The target is recomputed each frame from the current height; collapsing heads to
            // collapsedHeight and expanding to the full text height.
            val newHeight: Int = if (collapsed) {
                collapsedHeight
            } else {
                height + textHeightWithMaxLines - mTv!!.height
            }
            // Linear step from old to new height: old 200, new 500, fraction 0.5 gives 350.
            val animatedHeight = ((newHeight - oldHeight) * animation
                    .animatedFraction + oldHeight).toInt()

            // Caps the TextView so it grows or shrinks with the layout and does not spill past the
            // bottom gap.
            mTv!!.maxHeight = animatedHeight - marginBetweenTxtAndBottom
            layoutParams.height = animatedHeight
            requestLayout()
        }
        aniAlpha.addUpdateListener(animatedValue)

        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Runs once the whole set finishes, so the listener hears the final state only after
            // the height has settled.
            override fun onAnimationEnd(animation: Animator) {
                // Clear animation here to avoid repeated applyTransformation() calls
                clearAnimation()
                // Clear the animation flag
                animating = false
                // Notify listener
                listener?.onExpandStateChanged(mTv, !collapsed)
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit
        })
    }

    /**
     * Any orientation other than HORIZONTAL is passed through; HORIZONTAL throws.
     */
    override fun setOrientation(orientation: Int) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.")
        }
        super.setOrientation(orientation)
    }

    /**
     * The tapped widget passed here is the TextView holding the label, so expendClick animates
     * that view.
     */
    private val clickSpan = object : ClickableSpan() {

        override fun onClick(widget: View) {
            expendClick(widget)
        }
    }

    companion object {

        val TAG = ExpandableTextView::class.java.simpleName

        /*
     * The default number of lines (in terms of maxLines) to show in collapsed
     * state
     */
        private const val DEFAULT_MAX_COLLAPSED_LINES = 4


        /*
     * The default animation duration
     */
        private const val DEFAULT_ANIM_DURATION = 300

        /*
     * The default alpha value when the animation starts
     */
        private const val DEFAULT_ANIM_ALPHA_START = 0.7f

        private val isAlphaSupported: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        private fun setViewAlpha(v: View, alpha: Float) {
            if (isAlphaSupported) {
                v.alpha = alpha
            } else {
                val alphaAnimation = AlphaAnimation(alpha, alpha)
                // make it instant

                alphaAnimation.duration = 0
                alphaAnimation.fillAfter = true
                v.startAnimation(alphaAnimation)
            }
        }

        /**
         * Searches tagsResModel first, then innerTags, and returns the first tag name found inside
         * text, or an empty string when none match or post is null.
         */
        private fun findMatchingTag(post: Post?, text: String?): String {

            post?.tagsResModel?.forEach {
                if (text?.contains(it.name) == true) {
                    return it.name
                }
            }
            post?.innerTags?.forEach {
                if (text?.contains(it.name) == true) {
                    return it.name
                }
            }
            return ""

        }

        /**
         * Expand String
         */
        private fun buildExpandText(post: Post?, charSequence: CharSequence, tv: TextView, clickSpan: ClickableSpan): CharSequence {
            val charArray = charSequence.toString().toCharArray()

            val editText = String(charArray)

            // maxLines was just set to maxCollapsedLines by onMeasure, so this is the last visible
            // line.
            val maxCollapsedLines = tv.maxLines
            // end offset of the last collapsed line
            var lineEnd = tv.layout.getLineEnd(maxCollapsedLines - 1)

            var expendText = ResourceUtils.getString(R.string.common_text_expend)

            // start of the text checked for a tag
            var targetIndex = lineEnd - expendText.length + 1

            // matching label
            val matchText = editText.substring(targetIndex, lineEnd)
            val matchingTag = findMatchingTag(post, matchText)

            // When a tag ends the visible text, the whole tag is replaced and the label is padded
            // with spaces so it is one character longer than the tag.
            if (matchingTag.isNotEmpty()) {
                targetIndex = lineEnd - matchingTag.length
                for (index in 0..(matchingTag.length - expendText.length)) {
                    expendText += " "
                }
            }

            val startIndex = targetIndex + 1
            // Either way the replacement is two characters longer than the range it replaces. With
            // label length 4 and lineEnd 120, it replaces 118 until 120 with four characters.
            val result = editText.replaceRange(startIndex, lineEnd, expendText)

            val str = result.toString()

            val spanText = SpannableString(str)
            // Adds those two characters so the span ends at the label's last character: 118 until
            // 122 in the example.
            lineEnd += 2
            spanText.setSpan(clickSpan, startIndex, lineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A movement method is required for ClickableSpan taps to reach onClick.
            tv.movementMethod = TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance()
            spanText.setSpan(ForegroundColorSpan(ContextCompat.getColor(MartianApp.getInstance(), R.color.color_s_05)), startIndex, lineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            return spanText
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private fun resolveDrawable(context: Context, @DrawableRes drawableId: Int): Drawable {
            val res = context.resources
            // From Lollipop the theme-aware overload is used; older versions use the one without a
            // theme.
            val drawable = if (supportsThemedDrawable()) {
                res.getDrawable(drawableId, context.theme)
            } else {
                res.getDrawable(drawableId)
            }
            return drawable
        }

        private fun computeTextHeight(tv: TextView): Int {
            val maxLines = 4
            // The top of the line after the last is the bottom of the text, so this is the full
            // laid-out text height before padding.
            val height = tv.layout.getLineTop(tv.lineCount)
            val layout = tv.layout
            Logger.e("line count = ${layout.lineCount}")
            Logger.e("line end = ${tv.layout.getLineEnd(maxLines)}")
            // Adds the TextView's compound padding so the value matches the space the TextView
            // needs.
            return height + tv.compoundPaddingTop + tv.compoundPaddingBottom
        }

        private fun supportsThemedDrawable() =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }
}
