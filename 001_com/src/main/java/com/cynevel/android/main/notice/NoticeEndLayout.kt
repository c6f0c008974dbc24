/*
 * Renders the trailing part of a normal notice as one of three views that are never shown
 * together: a text label, an image or a button. bindNormalNotice first calls
 * applyTailTypeVisibility so that only the view for the tail's type is visible. It then fills that
 * view with the tail content and makes a click on it open the tail's jump scheme. The dark flag
 * picks the text colour, the image loader and the image alpha.
 */
package com.cynevel.android.main.notice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cynevel.android.main.R
import com.cynevel.android.main.bean.NormalNoticeInfo
import com.cynevel.android.main.bean.NormalNoticeTailType
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.component.componentlib.router.ARouterHelper
import cn.cynevel.android.imageloader.ImageLoader
import app.util.ResourceUtils

class NoticeEndLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Each view is looked up lazily on first access, which always comes after init has inflated
     * the layout, so findViewById can find the child.
     */
    private val ivNoticeEndImage by lazy { findViewById<ImageView>(R.id.iv_notice_end_image) }
    private val tvNoticeEndText by lazy { findViewById<TextView>(R.id.tv_notice_end_text) }
    private val tvNoticeEndButton by lazy { findViewById<TextView>(R.id.tv_notice_end_button) }

    init {
        // Inflating with attachToRoot true adds the layout's views as children of this
        // FrameLayout; this must happen before any lazy view is read.
        LayoutInflater.from(context).inflate(R.layout.main_notice_end, this, true)
    }

    fun bindNormalNotice(noticeInfo: NormalNoticeInfo, isDark: Boolean) {
        // A notice with no tail returns before visibility is touched, so the views keep whatever
        // state an earlier bind left them in.
        val tailInfo = noticeInfo.tail ?: return
        applyTailTypeVisibility(tailInfo.type)
        // The same type drives both the visibility switch and this fill step. For TEXT only the
        // text view is filled and shown; a null or unknown type hides all three views and fills
        // none.
        when (tailInfo.type) {
            NormalNoticeTailType.TEXT -> {
                tvNoticeEndText?.text = tailInfo.content
                tvNoticeEndText?.setTextColor(
                    ResourceUtils.getColor(
                        if (isDark) {
                            // Dark mode uses color_s_05 and light mode uses color_s_02, the same
                            // pair NoticeNormalLayout uses for its title and body.
                            R.color.color_s_05
                        } else {
                            R.color.color_s_02
                        }
                    )
                )
                tvNoticeEndText.singleClick {
                    ARouterHelper.navigationSoulUri(tailInfo.jumpScheme)
                }
            }
            NormalNoticeTailType.IMAGE -> {
                if (isDark) {
                    ImageLoader.loadDarkImage(tailInfo.content, ivNoticeEndImage)
                    // In dark mode the image is dimmed to 30% opacity. Light mode sets it back to
                    // full opacity, so a dimming left by an earlier dark bind does not carry over.
                    ivNoticeEndImage?.alpha = 0.3f
                } else {
                    ImageLoader.loadImage(tailInfo.content, ivNoticeEndImage)
                    ivNoticeEndImage?.alpha = 1.0f
                }
                ivNoticeEndImage.singleClick {
                    ARouterHelper.navigationSoulUri(tailInfo.jumpScheme)
                }
            }
            NormalNoticeTailType.BUTTON -> {
                tvNoticeEndButton?.text = tailInfo.content
                tvNoticeEndButton.singleClick {
                    ARouterHelper.navigationSoulUri(tailInfo.jumpScheme)
                }
            }
            else -> {}
        }
    }

    /**
     * Shows exactly one of the three tail views for a known type and hides all three for null or
     * any other value. It uses GONE rather than INVISIBLE, so hidden views take up no space.
     */
    fun applyTailTypeVisibility(type: NormalNoticeTailType?) {
        when (type) {
            NormalNoticeTailType.TEXT -> {
                tvNoticeEndText?.visibility = View.VISIBLE
                ivNoticeEndImage?.visibility = View.GONE
                tvNoticeEndButton?.visibility = View.GONE
            }
            NormalNoticeTailType.IMAGE -> {
                tvNoticeEndText?.visibility = View.GONE
                ivNoticeEndImage?.visibility = View.VISIBLE
                tvNoticeEndButton?.visibility = View.GONE
            }
            NormalNoticeTailType.BUTTON -> {
                tvNoticeEndText?.visibility = View.GONE
                ivNoticeEndImage?.visibility = View.GONE
                tvNoticeEndButton?.visibility = View.VISIBLE
            }
            else -> {
                tvNoticeEndText?.visibility = View.GONE
                ivNoticeEndImage?.visibility = View.GONE
                tvNoticeEndButton?.visibility = View.GONE
            }
        }
    }
}
