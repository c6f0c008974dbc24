package com.cynevel.android.square.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.square.api.SquareApiRequests
import com.cynevel.android.square.bean.SignIn
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import square.signin.state.SignInDismissed
import square.signin.state.SignInIdle
import square.signin.state.SignInNormal

/**
 * The row of sign-in days: a signed day shows its check mark, today's day signs in on a tap and
 * then calls the sign-in date callback, later days show their number.
 */
class SignInDateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var signInDateCallback: (() -> Unit)? = null

    fun setSignInDateCallback(callback: () -> Unit) {
        signInDateCallback = callback
    }

    fun bindSignIn(signIn: SignIn) {
        removeAllViews()
        signIn.signList.orEmpty().forEachIndexed { index, day ->
            val item = SignInItemView(context)
            val state = when {
                day.signed -> SignInIdle
                day.today -> SignInDismissed
                else -> SignInNormal(index)
            }
            item.setSignState(state, day.imgUrl.orEmpty(), day.coins.orEmpty(), true)
            if (state == SignInDismissed) {
                item.setOnClickListener { signToday(item, day) }
            }
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun signToday(item: SignInItemView, day: SignIn.SignDay) {
        SquareApiRequests.signIn(object : SimpleHttpCallback<Any>() {
            override fun onNext(result: Any?) {
                day.signed = true
                item.setSignState(SignInIdle, day.imgUrl.orEmpty(), day.coins.orEmpty(), true)
                signInDateCallback?.invoke()
            }
        })
    }
}
