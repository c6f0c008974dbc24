/*
 * Shows a policy-update notice as a bottom sheet whose body turns each <a>…</a> segment of the
 * policy text into a colored, clickable link. showPolicy stores a PolicyInfo in the fragment
 * arguments and shows the sheet. onViewCreated reads it back, builds the spanned text with
 * buildHighlightedContent and enables link taps. Each link's UrlClickSpan opens the URL at the
 * same position in urlList through the H5 service. onActivityCreated sizes the sheet to nearly
 * full screen and stops outside touches from closing it, while both the close and accept controls
 * only dismiss.
 */
package com.cynevel.android.main.policy

import android.os.Bundle
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.talvafen.android.lib.common.utils.TextHighLightUtil
import android.text.SpannableStringBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cynevel.android.entity.middleware.PolicyInfo
import com.cynevel.android.main.databinding.MainDialogUpdatePolicyBinding
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.exts.onSingleClick
import app.service.h5.H5ServiceProvider
import app.util.DensityUtils
import app.util.ActivityUtils2 as KeyboardUtils
import app.util.ResourceUtils
import app.util.ScreenUtils

class UpdatePolicyDialog : BottomSheetDialogFragment() {
    /**
     * Lookup cache for findCachedView, keyed by view id; emptied in onDestroyView so it never
     * holds views from a destroyed hierarchy.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private lateinit var binding: MainDialogUpdatePolicyBinding

    /**
     * Tag markers around link text; both the search pattern and the length arithmetic in
     * buildHighlightedContent derive from them.
     */
    private val highlightStart = "<a>"
    private val highlightEnd = "</a>"

    /**
     * url 链接需和文案中 "<a>"+文案+"</a>" 按顺序一一对应
     */
    fun buildHighlightedContent(
        urlList: List<String>?,
        content: String?
    ): SpannableStringBuilder {
        if (content.isNullOrEmpty()) {
            // content 为空，返回空字符串
            return SpannableStringBuilder("")
        }
        // The non-greedy pattern makes "<a>x</a> and <a>y</a>" yield two matches instead of one
        // spanning both, and each result is used as the text between the tags; if the helper
        // returns something other than an ArrayList, the cast gives null and the plain content is
        // returned.
        val regex = KeyboardUtils.findMatches(
            content,
            String.format("%s(.*?)%s", highlightStart, highlightEnd)
        ) as? ArrayList<String>
        // Without URLs or without tags there is nothing to link, so the raw text is shown with any
        // tags left in.
        if (urlList.isNullOrEmpty() || regex.isNullOrEmpty()) {
            return SpannableStringBuilder(content)
        }

        // index walks forward through the original content so repeated tag texts map to successive
        // occurrences; replaceCount counts replacements already made in the builder.
        var index = 0
        var replaceCount = 0
        val spannableString = SpannableStringBuilder(content)

        for (i in regex.indices) {
            val textInTags = regex[i]
            val fullMatch = highlightStart + textInTags + highlightEnd

            // 查找完整的 <a>xxx</a> 语法结构，防止以下场景替换到错误的位置
            // 文本比较长时，文本中含有被识别的“<a>文案</a>” 语法结构，会错位替换
            // 比如，下面示例想要替换  <a>红</a> 这个字，但ab中也含有<a>红</a>， 导致c处也会被替换
            //    a :*<a>红</a>包：【你猜她发的啥】*
            //    b :「赶紧戳我，有内容～」
            //    c :<a>红</a>包  <--- 替换红包
            //    d :本轮Match的红包【待收获】，切回主界面查看吧！
            //    e :http://url
            val indexOfFull = content.indexOf(fullMatch, index)

            // Stops at the first tag not found after the previous one; any later tags stay as raw
            // text.
            if (indexOfFull == -1) break

            val targetText = highlightStart + highlightEnd
            index = indexOfFull + fullMatch.length
            // Each earlier replacement shortened the builder by the 7 characters of "<a></a>", so
            // original positions shift left. Example: in "<a>A</a> and <a>B</a>" the second tag is
            // at 13 in content, and after one replacement it sits at 13 - 7 = 6 in the builder.
            val currentIndex = indexOfFull - (targetText.length * replaceCount)
            spannableString.replace(currentIndex, currentIndex + fullMatch.length, textInTags)
            //拼接url
            spannableString.setSpan(
                UrlClickSpan(urlList, i),
                currentIndex,
                currentIndex + textInTags.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            //前景色
            spannableString.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.color_s_00)),
                currentIndex,
                currentIndex + textInTags.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            replaceCount++

        }
        return spannableString
    }

    /**
     * Created on first use with the highlight color; highlightKeyWord reuses this single instance.
     */
    @get:JvmName("lazyTextHighLightUtil")
    private val textHighLightUtil by lazy {
        TextHighLightUtil().apply {
            setHighlightColor(ResourceUtils.getColor(R.color.color_s_00))
        }
    }

    private fun getTextHighLightUtil(): TextHighLightUtil {
        return textHighLightUtil
    }

    /**
     * Attaches the shared highlighter to the given view and marks every occurrence of keyWord, not
     * just the first.
     */
    fun highlightKeyWord(originalTextView: TextView, keyWord: String) {
        getTextHighLightUtil().bindTextView(originalTextView)
        getTextHighLightUtil().highlight(keyWord)
    }

    fun showPolicy(
        activity: FragmentActivity,
        policy: PolicyInfo,
    ) {
        val args = Bundle()
        args.putParcelable(KEY_POLICY_INFO, policy)
        // onViewCreated reads the policy back from these arguments, so they are set before show.
        this.arguments = args
        val ft = activity.supportFragmentManager
        show(ft, "UpdatePolicyDialog")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Touching outside no longer dismisses the sheet; the close and accept buttons call
        // dismiss.
        dialog?.setCanceledOnTouchOutside(false)
        view?.let {
            val param: ViewGroup.LayoutParams = it.layoutParams
            // Height is screen height minus 44dp, e.g. a 2400px screen at 3x density gives 2400 -
            // 132 = 2268px; the same value is passed to the behavior of the sheet's parent
            // container.
            param.height = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(44.0f)
            it.layoutParams = param
            BottomSheetBehavior.from(it.parent as View)
                .setPeekHeight(param.height)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainDialogUpdatePolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val policyInfo = arguments?.getParcelable<PolicyInfo>(KEY_POLICY_INFO)
        val highlightedContent = buildHighlightedContent(policyInfo?.urlList, policyInfo?.content)
        binding.tvContent.text = highlightedContent
        // Without LinkMovementMethod the ClickableSpans would render but never receive taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.ivCancel.onSingleClick {
            dismiss()
        }
        binding.tvAccept.onSingleClick {
            dismiss()
        }
    }

    private class UrlClickSpan(val urlList: List<String>, val index: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            urlList.getOrNull(index)?.also {
                H5ServiceProvider.getH5Service()?.launchH5Activity(it)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Uses the paint's link color with no underline; the separate ForegroundColorSpan also
            // colors the same range.
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        const val KEY_POLICY_INFO = "key_policy_info"
    }
}
