/*
 * Guide screen shown before a measurement, opened through launch with a retake flag and a grade
 * carried as intent extras. init reads both back, shows the back area only for retakes, and wires
 * start to the planet service's launchMeasure. Both back paths go through showRetakeDialog, which
 * acts only during a retake.
 */
package com.cynevel.android.login.page

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.mvp.BasePresenter
import app.service.planet.PlanetServiceProvider
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.login.R
import com.cynevel.android.login.page.invitation.InvitationCodeActivity
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.utils.DialogUtils
import io.reactivex.functions.Consumer

class MeasureGuideActivity : BaseActivity<BasePresenter<*, *>>() {


    /**
     * Read in init; decides whether the back area shows, whether back opens the quit dialog and
     * whether start closes this screen.
     */
    private var isRetake = false
    /**
     * Falls back to 1 when the extra is missing, and is passed unchanged to launchMeasure.
     */
    private var grade = 1
    companion object {

        const val EXTRA_IS_RETAKE = "IS_RETAKE"
        const val EXTRA_GRADE = "GRADE"


        fun launch(isRetake : Boolean, grade: Int) {
            ActivityUtils.startActivityWithBuilder(MeasureGuideActivity::class.java, object : ActivityUtils.IBuilder {
                override fun with(intent: Intent?) {
                    intent!!.putExtra(EXTRA_IS_RETAKE, isRetake)
                    intent.putExtra(EXTRA_GRADE, grade)
                }
            })

        }
    }

    /**
     * Does nothing unless retaking; in the dialog, cancel finishes this screen while sure leaves
     * it open.
     */
    private fun showRetakeDialog() {
        if (isRetake) {
            DialogUtils.showTwoButtonDialogWithTexts(this,resources.getString(R.string.login_retake_tips),
                    resources.getString(R.string.login_retake_quit),
                    resources.getString(R.string.common_cancel_upper),"",
                    object : DialogUtils.OnBtnClick{
                        override fun cancel() {
                            finish()
                        }

                        override fun sure() {
                        }
                    })

        }
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun init(bundle: Bundle?) {
        setContentView(R.layout.login_act_measure_guide)
        isRetake = intent.getBooleanExtra(EXTRA_IS_RETAKE,false)
        grade = intent.getIntExtra(EXTRA_GRADE,1);
        val backLayout: FrameLayout? = findViewById(R.id.backLayout)
        backLayout!!.visibility = if (isRetake) View.VISIBLE else View.GONE
        // launchMeasure is skipped when no planet service exists, yet a retake still finishes this
        // screen.
        bindClick(R.id.txtStart, Consumer<Any> {
            if(PlanetServiceProvider.getPlanetService()!= null ){
                PlanetServiceProvider.getPlanetService()!!.launchMeasure(isRetake ,grade)
            }
            if(isRetake){
                finish()
            }
        });
        bindClick(R.id.inviteCode, Consumer<Any> {
            InvitationCodeActivity.launch()
        })

        val back : ImageView = findViewById(R.id.back)!!
        back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showRetakeDialog()
            }

        })
    }

    override fun bindEvent() {
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero animations remove the enter transition.
        overridePendingTransition(0,0)
    }

    /**
     * super is not called, so back never closes the screen by itself; only the retake dialog's
     * cancel does.
     */
    override fun onBackPressed() {
        showRetakeDialog()
    }

}
