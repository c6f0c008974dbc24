/*
 * Shows a sign-in dialog that asks the server for the user's sign-in data and fills the sign-in
 * layout with it. show() creates and attaches the fragment. initView makes the dialog
 * non-cancelable, wires the layout's date callback to dismiss, then starts the request. The
 * response either binds the layout or closes the dialog. onActivityCreated fixes the window size
 * once the dialog exists.
 */
package com.cynevel.android.square.page.signin

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseDialogFragment
import app.square.api.SquareApiRequests
import app.util.DensityUtils
import com.cynevel.android.square.R
import com.cynevel.android.square.bean.SignIn
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlinx.android.synthetic.main.square_frag_signin.*

class SignInDialogFragment: BaseDialogFragment() {

    companion object {
        /**
         * Does nothing when the activity is null; otherwise shows a new instance under the tag
         * "SignInDialogFragment" in the activity's support fragment manager.
         */
        fun show(activity: AppCompatActivity?) {
            activity?.let {
                val dialog = SignInDialogFragment()
                dialog.show(it.supportFragmentManager, "SignInDialogFragment")
            }
        }
    }

    override val layoutRes: Int get() {
        return R.layout.square_frag_signin
    }

    override fun initView(view: View) {
        // Back press and outside taps cannot close the dialog, so it closes only through the
        // sign-in date callback, an empty or failed-to-parse response, or a failed request.
        isCancelable = false
        signInLayout.setSignInDateCallback {
            dismiss()
        }
        initSignInView()
    }

    private fun initSignInView() {
        SquareApiRequests.isAlreadySigned(object : SimpleHttpCallback<SignIn>() {
            override fun onNext(signIn: SignIn?) {
                // Binding needs a non-null response with at least one signList entry; a null body
                // or an empty or null list closes the dialog instead.
                if (signIn != null && !signIn.signList.isNullOrEmpty()) {
                    // The safe call skips binding when the synthetic view lookup gives null.
                    signInLayout?.bindSignIn(signIn)
                } else {
                    dismiss()
                }
            }

            // Any request error closes the dialog, so it never stays open without data.
            override fun onError(errorCode: Int, msg: String?) {
                dismiss()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Width is 295dp converted to pixels and height wraps content; this runs after super so
        // the dialog's window is set up.
        dialog?.window?.setLayout(DensityUtils.dp(295F), WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
