/*
 * Shows a rating dialog that asks first for stars, then for optional feedback text, and then
 * either shows a result screen or sends the user to the app market. The companion caches one
 * GradeBean in memory, read from preferences on first use. initView stamps it with the version
 * constant, the send button copies the chosen rating into it, and onDismiss writes it back as
 * JSON. The next showIfNeeded therefore sees the updated values. The screens initLayout,
 * gradingLayout and resultLayout are switched by toggling their visibility.
 */
package app.grade.dialog

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.api.post.PostApi
import app.base.BaseDialogFragment
import app.sdk.user.GradeBean
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.middleware.R
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlinx.android.synthetic.main.common_layout_grade_dialog.*
import app.util.DownloadUtils2
import app.util.JsonUtils
import app.util.ActivityUtils2 as KeyboardUtils
import app.util.PreferenceUtils
import app.log.Logger
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class GradeDialog : BaseDialogFragment() {

    companion object Launcher {

        private var gradeBean: GradeBean? = null

        @JvmStatic
        @JvmOverloads
        fun showIfNeeded(context: AppCompatActivity,autoAlert: Boolean = true) {
            Logger.e("versionCode = 210610000")
            // Uses the cached bean if there is one; otherwise it parses the stored JSON, falls
            // back to a new GradeBean when parsing gives null, and caches the result so later
            // calls skip the preference read.
            val bean: GradeBean =
                gradeBean
                    ?: JsonUtils.fromJson(
                        PreferenceUtils.getStringByResId(R.string.sp_grade_bean),
                        GradeBean::class.java
                    ).run {
                        (this ?: GradeBean()).also { gradeBean = it }
                    }
            // 已给满分或当前版本已评过分时不再自动弹出
            if (autoAlert && (bean.rating >= 5 || bean.versionCode >= 210610000)) {
                // For example, a stored rating of 5 returns here when autoAlert is true; with
                // autoAlert false the dialog is shown no matter what is stored.
                return
            }
            val dialog = createDialog()
            dialog.show(context.supportFragmentManager, "GradeDialog")
        }

        private fun createDialog(): GradeDialog {
            return GradeDialog()

        }
    }


    override val layoutRes: Int
        get() = R.layout.common_layout_grade_dialog

    private fun showResult() {
        // Below five stars the user stays in the dialog and sees the result screen with the same
        // rating; five stars closes the dialog and opens the app market instead.
        if (grading.rating < 5) {
            KeyboardUtils.setKeyboardShown(feedback, false)
            resultLayout.visibility = View.VISIBLE
            gradingLayout.visibility = View.GONE
            gradeResult.rating = grading.rating
        } else {
            dismiss()
            DownloadUtils2.openAppMarket(MartianApp.getInstance())
        }
    }

    override fun initView(view: View) {
        // Back press and outside touches do not close it; close, confirm, or a five-star result
        // through showResult end the dialog.
        isCancelable = false

        // Stamps the cached bean with the version constant as soon as the dialog opens, so after
        // onDismiss saves it, the automatic check in showIfNeeded returns early even if nothing
        // was sent.
        gradeBean?.run { this.versionCode = 210610000 }

        /**
         * 提交
         */
        send.setOnClickListener {
            gradeBean?.rating = grading.rating
            // Empty feedback skips the network call; otherwise showResult runs only from the
            // callback's onNext.
            if (feedback.text.isNullOrEmpty()) {
                showResult()
            } else {
                PostApi.gradeApp(
                    feedback.text?.toString() ?: "",
                    object : SimpleHttpCallback<Any?>() {
                        override fun onNext(result: Any?) {
                            showResult()
                        }
                    })
            }
        }

        /**
         * 事后评分打分回调
         */
        grading.setOnRatingBarChangeListener { ratingBar, rating, _ ->
            if (rating < 5) {
                gradingTitle.text = getString(R.string.common_grading_title)
            } else {
                gradingTitle.text = getString(R.string.common_grading_best_title)
            }
        }

        /**
         * 事前评分打分回调
         */
        beforeGrade.setOnRatingBarChangeListener { ratingBar, rating, _ ->
            if (rating > 0) {
                // A change to zero stars is ignored; any positive value moves to the grading
                // screen and carries the rating over.
                initLayout.visibility = View.GONE
                gradingLayout.visibility = View.VISIBLE
                grading.rating = rating
            }
        }

        /**
         * 直接退出
         */
        close.setOnClickListener {
            dismiss()
        }
        confirm.setOnClickListener {
            dismiss()
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Saving on every dismissal keeps the stored bean in step with the cached one, including
        // the version stamp from initView and any rating set by send.
        PreferenceUtils.putStringByResId(
            R.string.sp_grade_bean,
            JsonUtils.toJson(gradeBean)
        )
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.run {
            // Sets the window to full width and content height each time the fragment resumes.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
