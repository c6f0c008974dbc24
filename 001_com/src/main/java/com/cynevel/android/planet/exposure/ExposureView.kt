/*
 * Shows a boost button that either asks for an exposure purchase or counts down a running exposure
 * with a progress bar and a clock. setExposureTime picks the state, and setInitState disposes any
 * earlier countdown before drawing that state, falling back to idle when the times do not fit.
 * Clicks are routed by currentState. When the countdown completes, the view returns to idle and a
 * CameraMessage is posted, and detaching from the window disposes the countdown.
 */
package com.cynevel.android.planet.exposure

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.camera.message.CameraMessage
import app.common.TimeUtils
import app.net.util.ToastUtils
import app.planet.exposure.ExposurePurchaseManager
import app.rx.consumer.RxUtils
import app.util.event.EventBusUtils
import com.cynevel.android.planet.R
import app.log.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.planet_exposure_view.view.*

class ExposureView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.planet_exposure_view, this, true)

        setInitState(STATE_IDLE)

        RxUtils.bindClick(Consumer {
            when (currentState) {
                STATE_IDLE -> {
                    ExposurePurchaseManager.requestExposureQualification(true)
                }
                STATE_RUNNING -> {
                    ToastUtils.showViewToastById(this@ExposureView, R.string.planet_already_exposure_tips, true)
                }
                else -> {
                    Logger.error("ExposureView: error current state")
                }
            }
        }, this)
    }

    // This initializer runs after the init block, so it writes STATE_IDLE again over the value
    // setInitState stored there.
    private var currentState = STATE_IDLE

    private var countDownDisposable: Disposable? = null

    // True while any part of the view is on screen; ticks skip drawing otherwise, but the
    // countdown keeps counting.
    private fun isVisible(): Boolean {
        return getLocalVisibleRect(Rect())
    }

    private fun setInitState(
            state: Int,
            remainingTime: Long = -1,
            totalTime: Long = -1
    ) {
        currentState = state
        countDownDisposable?.dispose()

        when (currentState) {
            STATE_IDLE -> {
                pbExposure.visibility = View.GONE
                tvExposure.setText(R.string.planet_boost)
            }

            STATE_RUNNING -> {
                // Missing or non-positive times, or a remaining time above the total, cannot drive
                // the progress bar, so the view shows idle instead.
                if (remainingTime <= 0 || totalTime <= 0 || remainingTime > totalTime) {
                    setInitState(STATE_IDLE)
                    return
                }

                pbExposure.visibility = View.VISIBLE

                val remainingSeconds = remainingTime / 1000
                val totalSeconds = totalTime / 1000

                countDownDisposable = RxUtils.interval(remainingSeconds, Consumer {
                    if (isVisible()) {
                        // Progress is the share of total time left: a remaining time of 90000 ms
                        // and a total of 120000 ms give 90 and 120 seconds, so a tick value of 0
                        // shows 75 and a clock of 90 seconds.
                        val leftSeconds = remainingSeconds - it
                        pbExposure.progress = (leftSeconds * 100 / totalSeconds).toInt()
                        tvExposure.text = TimeUtils.formatClock(leftSeconds)
                    }
                }, Action {
                    // Redraws idle only while attached, but the message is posted either way.
                    if (isAttachedToWindow) {
                        setInitState(STATE_IDLE)
                    }
                    EventBusUtils.post(CameraMessage(1701))
                })
            }

            else -> {
                Logger.error("ExposureView: error init state")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownDisposable?.dispose()
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_RUNNING = 1
    }

    fun setExposureTime(remainingTime: Long, totalTime: Long) {
        if (remainingTime > 0) {
            setInitState(STATE_RUNNING, remainingTime, totalTime)
        }
        else {
            setInitState(STATE_IDLE)
        }
    }
}
