/*
 * Runs the quiz screen by turning the activity-scoped MeasureViewModel's LiveData into page moves,
 * toasts and animations. The pager stays hidden until the opening Lottie animation ends, then
 * slides into place. Answer results call updatePager, positions past the last page trigger
 * submitAnswer, and a measure result hands navigation to ResultNavigationListener. bindView must
 * run before bindObservers, because the observers use the lateinit views that bindView assigns.
 */
package com.cynevel.android.planet.measure

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.base.BaseFragment2
import com.cynevel.android.middleware.bean.MeasureResult2
import com.cynevel.android.middleware.exts.onViewClick
import com.cynevel.android.planet.R
import com.cynevel.android.planet.databinding.PlanetFragmentVpMeasureBinding
import app.util.ResourceUtils

class MeasureViewpagerFragment : BaseFragment2() {

    override fun id() = "Plant_SoulQuiz"

    override fun getLayoutId() = R.layout.planet_fragment_vp_measure

    /**
     * enter_from is signup only when sessionId equals LOGIN_SIGN_UP exactly; any other value, null
     * included, gives others.
     */
    override fun params() = HashMap<String, Any>().also {
        it["enter_from"] = if ("LOGIN_SIGN_UP" == viewModel.sessionId) {
            "signup"
        } else {
            "others"
        }
    }

    private val viewModel: MeasureViewModel by activityViewModels()

    lateinit var cardStackView: ViewPager2

    lateinit var lottieView: LottieAnimationView  /*soultest加载渐变动画*/


    override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding {
        return PlanetFragmentVpMeasureBinding.bind(view).apply {
            this.vm = viewModel

            onViewClick(this.ivCloseMeasurePlanet) {
                viewModel.applyEntryFrom(viewModel.sessionId)
                requireActivity().onBackPressed()
            }

            lottieView = this.lottieVpMeasurePlanet
            cardStackView = this.vpMeasurePlanet
            // The override forwards each index it gets to the view model, so the model tracks the
            // shown question.
            cardStackView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(i: Int) {
                    super.onPageSelected(i)
                    viewModel.position = i
                }
            })
            // Swiping is off, so pages move only through pageChangeLiveData below.
            cardStackView.isUserInputEnabled = false
            val childView = cardStackView.getChildAt(0)
            // Caching one view per problem keeps every page alive instead of rebinding it; for
            // example, 12 problems keep 12 views.
            if (childView is RecyclerView) childView.setItemViewCacheSize(viewModel.problems.size)
        }
    }

    override fun bindObservers() {
        // The pager is hidden so the questions appear only after the opening animation.
        cardStackView.visibility = View.INVISIBLE
        lottieView.playAnimation()
        lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Slides the pager up from one full height below over 300 ms; for example, a 1500
                // px pager moves translationY from 1500 to 0.
                val animator = ValueAnimator.ofFloat(cardStackView.height.toFloat(), 0f)
                animator.duration = 300
                animator.addUpdateListener {
                    val temp = it.animatedValue as Float
                    cardStackView.translationY = temp
                }
                animator.start()
                cardStackView.visibility = View.VISIBLE
            }
        })

        viewModel.answerResultLiveData.observe(viewLifecycleOwner, Observer {
            val result = it as Pair<Boolean?, CharSequence>
            if (result.first == null) {
                // A null flag marks failure, and an empty message falls back to the connection
                // error text.
                showSoulToast(BaseActivity.ToastType.normal(), if (result.second.isEmpty()) ResourceUtils.getString(R.string.common_connection_error) else result.second as String)
            } else {
                viewModel.updatePager()
            }
        })

        viewModel.pageChangeLiveData.observe(viewLifecycleOwner, Observer {
            val position = it as Int
            // A position at or past the item count means the last question is passed; for example,
            // 10 items at position 10 submits. With no adapter the count is 0, so any position
            // submits.
            if (position >= (cardStackView.adapter?.itemCount ?: 0)) {

                viewModel.applyEntryFrom(viewModel.entryFrom)

                viewModel.submitAnswer()
            } else {
                cardStackView.setCurrentItem(position, true)
            }
        })

        viewModel.measureResultPairLiveData.observe(viewLifecycleOwner, Observer {
            val pair = it as Pair<MeasureResult2?, String?>?
            if (pair?.first != null) {
                // The pager leaves the layout so only the result animation shows, and navigation
                // waits for that animation to end.
                cardStackView.visibility = View.GONE
                // 切换为测试结果展示动画
                lottieView.setAnimation(R.raw.planet_lottie_soultestcard2_normal)
                //播放动画，切换到下一页
                lottieView.addAnimatorListener(ResultNavigationListener(pair as Pair<MeasureResult2, String>, this))
                lottieView.playAnimation()
            } else {
                // An empty message becomes the connection error text, while a null pair or null
                // message leaves msg null.
                val msg = pair?.second?.let { msg ->
                    if (msg.isEmpty()) {
                        return@let ResourceUtils.getString(R.string.common_connection_error)
                    } else {
                        return@let msg
                    }
                }
                showSoulToast(BaseActivity.ToastType.normal(), msg)
            }
        })
    }

}
