/*
 * Feeds a list widget with one row per country showing its name, "+"-prefixed dialling code and
 * flag. A letter header appears only on the first row of each run of names that share an initial,
 * so the list is expected to arrive grouped by first letter. Rows are recycled: getView reuses the
 * passed view or inflates the item layout, and ViewHolder.from stores the looked-up child views in
 * the view's tag so a reused row skips the lookups.
 */
package app.login.country

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.cynevel.android.login.R
import com.cynevel.android.entity.login.CountryItem

class CountryAdapter(
    private val countries: List<CountryItem>,
    private val selectCode: String
) : BaseAdapter() {

    override fun getCount(): Int {
        return countries.size
    }

    override fun getItem(position: Int): CountryItem {
        return countries[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A view passed back by the list is reused as is, so every field bound below must be set
        // on each call, including the header's visibility.
        val convertView = convertView ?: View.inflate(parent.context, R.layout.login_item_country, null)
        val holder = ViewHolder.from(convertView)
        getItem(position).run {
            holder.tvName.text = name
            holder.tvNumber.text = "+$number"
            holder.flag.setImageResource(flagResId)
            // 首字母与上一项相同时隐藏字母标题
            if (position == 0 || countries[position].name[0] != countries[position - 1].name[0]) {
                // Only the previous item's initial is compared, e.g. "Albania", "Algeria",
                // "Belgium" show headers A, none, B.
                holder.firstLetter.visibility = View.VISIBLE
                holder.firstLetter.text = countries[position].name[0].toString()
            } else {
                // GONE is set explicitly because a recycled row may still carry a VISIBLE header
                // from an earlier position.
                holder.firstLetter.visibility = View.GONE
            }
        }
        return convertView
    }

    class ViewHolder {
        lateinit var tvName: TextView
        lateinit var tvNumber: TextView
        lateinit var ivSelect: ImageView
        lateinit var flag: ImageView
        lateinit var firstLetter: TextView

        companion object {
            fun from(view: View): ViewHolder {
                // A freshly inflated view has no tag yet, so the holder is built once per row view
                // and then read back on every later bind.
                var holder: ViewHolder? = view.getTag() as ViewHolder?
                if (holder == null) {
                    holder = ViewHolder()
                    holder.tvName = view.findViewById(R.id.country_tv_name)!!
                    holder.tvNumber = view.findViewById(R.id.country_tv_number)!!
                    holder.ivSelect = view.findViewById(R.id.iv_select)!!
                    holder.flag = view.findViewById(R.id.flag)!!
                    holder.firstLetter = view.findViewById(R.id.firstLetter)!!
                    view.setTag(holder)
                }
                return holder
            }
        }
    }
}
