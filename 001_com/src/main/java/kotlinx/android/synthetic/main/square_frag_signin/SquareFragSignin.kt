/*
 * The view accessors of layout square_frag_signin, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.square_frag_signin

import androidx.fragment.app.Fragment
import com.cynevel.android.square.R
import com.cynevel.android.square.view.SignInDateView

val Fragment.signInLayout: SignInDateView get() = requireView().findViewById<SignInDateView>(R.id.signInLayout)!!
