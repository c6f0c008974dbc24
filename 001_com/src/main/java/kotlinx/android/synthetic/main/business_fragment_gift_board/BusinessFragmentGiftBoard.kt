/*
 * The view accessors of layout business_fragment_gift_board, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.business_fragment_gift_board

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.business.R

val Fragment.rvGift: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rvGift)!!
