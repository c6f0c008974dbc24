/*
 * The view accessors of layout business_fragment_wreath_board, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.business_fragment_wreath_board

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.business.R

val Fragment.giftDesc: TextView get() = view!!.findViewById<TextView>(R.id.giftDesc)!!
val Fragment.rvWreath: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rvWreath)!!
