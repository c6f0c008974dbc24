/*
 * Shows a graded quiz result and lets the user share it, save the result card as an image, go to
 * the main screen, close the page, or retake at the next level. initData either has
 * MeasureViewModel fetch the result or posts the one passed in the navigation arguments, and
 * observeResult renders whatever reaches resultLiveData. LiveData replays its latest value to a
 * new observer, so a result posted before observeResult registers is still rendered. bindResult
 * writes through resultBinding, which is assigned only in bindView, so results must not arrive
 * before the view is bound.
 */
package com.cynevel.android.planet.measure

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cynevel.android.entity.share.ShareRequest
import com.cynevel.android.entity.share.SoulShareType
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.base.BaseFragment2
import com.cynevel.android.middleware.bean.MeasureResult2
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.onThrottleClick
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import com.cynevel.android.planet.R
import com.cynevel.android.planet.databinding.PlanetFragmentResultMeasureBinding
import app.permission.PermissionManager
import app.service.main.MainServiceProvider
import app.service.share.ShareServiceProvider
import cn.cynevel.android.imageloader.ImageLoader
import app.planet.measure.ImageSaver
import app.permission.PermissionGroup
import app.util.ResourceUtils

class MeasureResultFragment : BaseFragment2() {
    /**
     * Scoped to the activity, so the level and problems changed here are the same ones the quiz
     * pages read after navigating back.
     */
    private val viewModel by activityViewModels<MeasureViewModel>()
    private val navArgs: MeasureResultFragmentArgs by navArgs()
    private lateinit var resultBinding: PlanetFragmentResultMeasureBinding
    /**
     * Chooses the share "from" value: false gives "PlantSoulQuiz_Share", true gives
     * "PlantSoulQuiz_CardShare".
     */
    private var isCardShare = false

    override fun getLayoutId() = R.layout.planet_fragment_result_measure

    override fun initData() {
        // 测试结果
        if (navArgs.result == null) {
            // No result came through the arguments, so the view model loads it; the observer
            // registered below renders whatever it publishes.
            viewModel.fetchMeasureResult()
        } else {
            viewModel.resultLiveData.postValue(navArgs.result)
        }
        // 入口标识
        viewModel.applyEntryFrom(viewModel.entryFrom)
        observeResult()
    }

    override fun bindView(
        view: View,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        val binding = PlanetFragmentResultMeasureBinding.bind(view)
        this.resultBinding = binding
        binding.vm = viewModel
        // 关闭按钮是否可见
        binding.ivCloseResultMeasure.visibility = if (viewModel.sessionId == "USER_INFO_FRAGMENT") View.VISIBLE else View.INVISIBLE
        binding.tvInviteResultMeasure.onThrottleClick {
            ShareServiceProvider.getShareService()?.shareTest(
                requireActivity(),
                ShareRequest(
                    shareType = SoulShareType.TEST,
                    params = mapOf(
                        "from" to if (!isCardShare) "PlantSoulQuiz".plus("_Share") else "PlantSoulQuiz".plus(
                            "_CardShare"
                        ),
                        "link" to "https://w3.quiz.example/activity/test?lang=${UserManager.getLanguage()}&region=${UserManager.getRegion()}"
                    ),
                    requestCode = -1
                )
            )
        }
        binding.tvStartResultMeasure.onThrottleClick {
            // The guide is wanted only for the "LOGIN_SIGN_UP" and "INVITATION_URL" sessions; the
            // flag is both stored in preferences and passed to the main activity.
            val needShowGuide = viewModel.sessionId in listOf("LOGIN_SIGN_UP", "INVITATION_URL")
            UserSpUtils.putBoolean("sp_planet_need_show_guide", needShowGuide)
            // 进入主页
            MainServiceProvider.getMainService()?.toMainActivity(0, needShowGuide, true)
            // Finishing the activity removes the quiz flow from the back stack once the main
            // screen is launched.
            requireActivity().finish()
        }
        // 保存图片
        binding.ivSaveImgResultMeasure.onThrottleClick {
            // Without storage permission it only shows a failure toast; no permission request is
            // made here.
            if (
                PermissionManager.getInstance().hasPermissions(
                    requireContext(),
                    *PermissionGroup.storagePermissions
                )
            ) {
                // Only the result card container is saved, not the whole screen.
                ImageSaver.saveView(binding.clCardResultMeasure)
                showSoulToast(BaseActivity.ToastType.success(), ResourceUtils.getString(R.string.common_success))
            } else {
                showSoulToast(BaseActivity.ToastType.failure(), ResourceUtils.getString(R.string.common_permission_storage))
            }
        }
        // 关闭页面
        binding.ivCloseResultMeasure.onThrottleClick {
            requireActivity().finish()
        }
        binding.tvContinueResultMeasure.onThrottleClick {
            viewModel.entryFrom = "LOW_LEVEL_TEST"
            // 继续测试下一等级
            viewModel.level.set(viewModel.level.get() + 1)
            viewModel.loadProblems()
            findNavController().navigate(MeasureResultFragmentDirections.actionMeasureResultFragmentToMeasureViewpagerFragment())
        }
        return binding
    }

    override fun params(): Map<String, String> {
        // enter_from is "me_page" for the profile session and "signup" for every other session.
        return mapOf(
            "enter_from" to (if ("USER_INFO_FRAGMENT" == viewModel.sessionId) "me_page" else "signup")
        )
    }

    override fun id(): String {
        return "RegisterLogin_PlanetTestResult"
    }

    private fun bindResult(result: MeasureResult2) {
        // Grades below 1 fall back to 1, e.g. grades 0 gives level 1 and grades 3 stays 3.
        val level = result.grades.takeIf { it >= 1 } ?: 1
        viewModel.level.set(level)
        // 显示画分内容
        var tipsStr =
            ResourceUtils.getFormattedString(R.string.planet_from, "#".plus(result.comeFrom))
        // Finds where the "#"-prefixed origin landed in the formatted text; -1 means the template
        // did not contain it, so the text is shown without colour.
        val start = tipsStr.indexOf("#".plus(result.comeFrom))
        if (start != -1) {
            val spannable = SpannableString(tipsStr)
            // The span covers exactly the token, e.g. comeFrom "Mars" gives "#Mars", colouring
            // five characters from start.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFEA9A")),
                start,
                start + "#".plus(result.comeFrom).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            resultBinding.tvBelongResultMeasure.text = spannable
        } else {
            resultBinding.tvBelongResultMeasure.text = tipsStr
        }
        resultBinding.tvSubtitleResultMeasure.text =
            ResourceUtils.getFormattedString(R.string.planet_already_complete_grade_test, getLevelTitle(level))
        // 头像
        AvatarLoader.loadAvatar(
            result.avatarUrl,
            resultBinding.avatarResultMeasure
        )
        // 背景图
        ImageLoader.load(
            result.planetBackgroundUrl,
            resultBinding.ivPlanetResultMeasure
        )
        // 继续测试文案
        resultBinding.tvContinueResultMeasure.text = getContinueText(level)
    }

    private fun observeResult() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            // Null values are ignored, so the screen keeps its previous content.
            if (it != null) {
                bindResult(it)
                // The view model's current result is set only after the views are bound.
                viewModel.currentResult.set(it)
            }
        }
    }

    // 继续下一等级测试
    private fun getContinueText(level: Int) = when (level) {
        // Levels 1 and 2 offer the next level; level 3 and above get empty text.
        1 -> {
            ResourceUtils.getString(R.string.gltest_result_nexttomiddle)
        }
        2 -> {
            ResourceUtils.getString(R.string.gltest_result_nexttohigh)
        }
        else -> {
            ""
        }
    }

    /**
     * Levels outside 1 to 3 give an empty title in the subtitle.
     */
    private fun getLevelTitle(level: Int) = when (level) {
        1 -> ResourceUtils.getString(R.string.planet_test_primacy)
        2 -> ResourceUtils.getString(R.string.planet_test_middle)
        3 -> ResourceUtils.getString(R.string.planet_test_senior)
        else -> ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
