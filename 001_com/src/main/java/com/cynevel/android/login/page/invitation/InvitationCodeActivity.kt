/*
 * A screen where the user enters an invitation code and submits it over the network, passing any
 * non-null result to the planet service's toMeasureResult. init builds the layout, moves the back
 * button below the status bar, shifts the bottom area with the soft keyboard and keeps the next
 * button enabled only while the input has text. bindEvent wires the submit and paste actions. Each
 * edit is copied into invitationCode, which is the value submitted, while onResume reads the
 * clipboard into inputCode and offers it for pasting when short. During a request a loading
 * animation replaces the next button, and both success and error restore it.
 */
package com.cynevel.android.login.page.invitation

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talvafen.lib.basic.utils.ActivityUtils
import cn.talvafen.lib.basic.utils.KeyboardUtil
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.login.R
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.bean.MeasureResult2
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.annotation2.StatusBarStyle
import app.mvp.BasePresenter
import app.click.SimpleTextWatcher
import app.util.ScreenUtils
import app.util.ClipboardUtils
import app.net.util.ToastUtils
import app.util.DensityUtils
import app.util.NetworkUtils
import app.login.api.LoginRequest
import app.service.planet.PlanetServiceProvider
import io.reactivex.functions.Consumer

@StatusBarStyle(show = false)
class InvitationCodeActivity : BaseActivity<BasePresenter<*, *>?>() {

    companion object {
        fun launch() {
            ActivityUtils.startActivity(InvitationCodeActivity::class.java)
        }
    }

    /**
     * Clipboard text read in onResume; it reaches the input only when the paste row is tapped, so
     * it can differ from invitationCode.
     */
    private var inputCode: String? = null
    /**
     * Mirrors the input after every change and is the value submitted; while still null it is sent
     * as an empty string.
     */
    private var invitationCode: String? =null

    override
    fun createPresenter(): BasePresenter<*, *>? {
        // No presenter is used; the nullable type parameter lets this return null.
        return null
    }

    private fun changeTopMarginWithStatusBar(){
        findViewById<ImageView>(R.id.back)!!.apply {
            val layoutParams=layoutParams as ViewGroup.MarginLayoutParams
            // Margin is 10dp plus the status bar height, e.g. 30px plus a 72px status bar gives
            // 102px.
            layoutParams.topMargin=DensityUtils.dpToPx(10f)+ScreenUtils.getStatusBarHeight()
            this.layoutParams=layoutParams
        }
    }

    override
    fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.login_act_invitation_code)
        changeTopMarginWithStatusBar()
        KeyboardUtil().apply {
            attachKeyboardListener(this@InvitationCodeActivity,object : KeyboardUtil.OnSoftKeyBoardChangeListener{
                override
                fun onViewChanged() {}
                override
                fun keyBoardHide(height: Int) {
                    findViewById<FrameLayout>(R.id.bottomLayout)!!.apply {
                        val layoutParams=layoutParams as ViewGroup.MarginLayoutParams
                        // Resets to a fixed 24dp instead of undoing earlier changes, so any
                        // offsets added by onOtherHeightChange are dropped here.
                        layoutParams.bottomMargin=DensityUtils.dpToPx(24f)
                        this.layoutParams=layoutParams
                    }
                }

                override fun keyBoardShow(height: Int) {
                    findViewById<FrameLayout>(R.id.bottomLayout)!!.apply {
                        val layoutParams=layoutParams as ViewGroup.MarginLayoutParams
                        // Lifts the bottom area by the keyboard height less the navigation bar
                        // height, e.g. a 900px keyboard and a 120px bar give 780px.
                        layoutParams.bottomMargin=height- ScreenUtils.getNavigationBarHeight(this@InvitationCodeActivity)
                        this.layoutParams=layoutParams
                    }
                }

                override fun onOtherHeightChange(height: Int) {
                    findViewById<FrameLayout>(R.id.bottomLayout)!!.apply {
                        val layoutParams=layoutParams as ViewGroup.MarginLayoutParams
                        // Adds to the current margin, so repeated calls accumulate until the next
                        // show or hide sets it outright.
                        layoutParams.bottomMargin+=height
                        this.layoutParams=layoutParams
                    }
                }
            })
        }
        findViewById<ImageView>(R.id.next)!!.apply {
            // Starts disabled because the input is empty; the text watcher enables it once text is
            // typed.
            isEnabled=false
        }
        findViewById<EditText>(R.id.codeInput)!!.addTextChangedListener(object : SimpleTextWatcher(){
            override
            fun afterTextChanged(editable: Editable?) {
                findViewById<ImageView>(R.id.next)!!.apply {
                    // Enabled only for non-empty text; a null editable also counts as empty.
                    isEnabled=!editable?.toString().isNullOrEmpty()
                }
                findViewById<ImageView>(R.id.clearInput)!!.apply {
                    visibility= if (editable?.isNotEmpty()==true) View.VISIBLE else View.GONE
                }
                // Stored on every change so the click handler submits whatever the field currently
                // holds.
                invitationCode=editable.toString()
            }
        })
        findViewById<ImageView>(R.id.clearInput)!!.setOnClickListener {
            findViewById<EditText>(R.id.codeInput)!!.setText("")
        }
        findViewById<ImageView>(R.id.back)!!.setOnClickListener {
            finish()
        }
    }

    override
    fun bindEvent() {
        bindClick(R.id.next, Consumer<Any> {
            // With no connection the request is skipped and the button and animation stay as they
            // are.
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showToast(R.string.common_net_error)
                return@Consumer
            }
            // Hiding the button while loading also stops further taps until a response arrives.
            findViewById<ImageView>(R.id.next)!!.apply {
                visibility=View.GONE
            }
            findViewById<LottieAnimationView>(R.id.lotLoading)!!.apply {
                visibility=View.VISIBLE
            }.playAnimation()

            LoginRequest.submitInvitationCode(invitationCode?:"", object : SimpleHttpCallback<MeasureResult2>() {
                override
                fun onNext(data: MeasureResult2?) {
                    findViewById<ImageView>(R.id.next)!!.apply {
                        visibility=View.VISIBLE
                    }
                    findViewById<LottieAnimationView>(R.id.lotLoading)!!.apply {
                        visibility=View.GONE
                    }
                    // The button and animation are restored before the null check, so an empty
                    // response still leaves the screen usable.
                    data?:return
                    PlanetServiceProvider.getPlanetService().toMeasureResult(data)
                }

                override
                fun onError(errorCode: Int, msg: String?) {
                    super.onError(errorCode, msg)
                    findViewById<ImageView>(R.id.next)!!.apply {
                        visibility=View.VISIBLE
                    }
                    findViewById<LottieAnimationView>(R.id.lotLoading)!!.apply {
                        visibility=View.GONE
                    }
                    // Falls back to the generic network error text when the server sends no
                    // message.
                    showSoulToast(BaseActivity.ToastType.normal(), msg ?: getString(R.string.common_net_error))
                }
            })

        })
        findViewById<LinearLayout>(R.id.pasteCode)!!.setOnClickListener {
            // setText fires the text watcher, which also updates invitationCode and the clear
            // button; the cursor is then moved to the end of the pasted text.
            findViewById<EditText>(R.id.codeInput)!!.setText(inputCode)
            findViewById<ImageView>(R.id.next)!!.apply {
                isEnabled=true
            }
            findViewById<EditText>(R.id.codeInput)!!.apply {
                setSelection(text.length)
            }

        }
    }

    override
    fun onResume() {
        super.onResume()
        // Posted so the focus request and clipboard read run on the UI thread after the view is
        // laid out, and again on every resume.
        findViewById<EditText>(R.id.codeInput)!!.post {
            findViewById<EditText>(R.id.codeInput)!!.requestFocus()
            inputCode= ClipboardUtils.getClipText(this, 0)
            if (inputCode != null) {
                // Only short clipboard text is offered as an invitation code
                if (inputCode!!.length<20){
                    findViewById<LinearLayout>(R.id.pasteCode)!!.apply {
                        visibility=View.VISIBLE
                    }
                    findViewById<TextView>(R.id.code)!!.apply {
                        // The text is shown with one leading space.
                        text=" $inputCode"
                    }
                }
            }
        }
    }

}
