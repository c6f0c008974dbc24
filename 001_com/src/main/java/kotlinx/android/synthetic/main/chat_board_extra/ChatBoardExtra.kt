/*
 * The view accessors of layout chat_board_extra, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.chat_board_extra

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.cynevel.android.chat.R

val Fragment.llContainer: LinearLayout? get() = view?.findViewById<LinearLayout>(R.id.llContainer)
val Fragment.ivDice: ImageView get() = view!!.findViewById<ImageView>(R.id.ivDice)!!
val Fragment.diceAttention: ImageView get() = view!!.findViewById<ImageView>(R.id.diceAttention)!!
val Fragment.luckyPackage: View get() = view!!.findViewById<View>(R.id.luckyPackage)!!
