/*
 * Dialog that lists the official gifts passed to show, with a link to the gift history page and a
 * button that closes it. show copies the list into the argument bundle. initView builds the
 * RecyclerView with an adapter that uses OfficialGiftBinder for its rows and hands the gifts over.
 * onResume sizes the window to the screen width minus 80 dp, the same margin the binder uses to
 * shrink images.
 */
package post.gift

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialogFragment
import app.sdk.constants.H5Urls
import app.gift.wreath.OfficialGiftBinder
import app.service.h5.H5ServiceProvider
import cn.talvafen.android.lib.common.view.WrapContentLinearLayoutManager
import com.lufficc.lightadapter.LightAdapter
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.OfficialGift
import app.util.DensityUtils
import app.util.ScreenUtils

class OfficialGiftDialog : BaseDialogFragment() {

    override val layoutRes: Int = R.layout.business_dialog_extra_items

    /** Kept in the arguments, so a dialog that the framework makes again lists the same gifts. */
    @Suppress("UNCHECKED_CAST")
    private val gifts: List<OfficialGift>
        get() = requireArguments().getSerializable(GIFTS_KEY) as List<OfficialGift>

    private lateinit var officialGiftAdapter: LightAdapter<OfficialGift>

    override fun initView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.extraList)!!.layoutManager =
                WrapContentLinearLayoutManager(context)
        officialGiftAdapter = LightAdapter<OfficialGift>(context).also {
            it.i0(OfficialGift::class.java, OfficialGiftBinder())
        }
        requireView().findViewById<RecyclerView>(R.id.extraList)!!.adapter = officialGiftAdapter
        // The list comes only from the arguments and is handed to the adapter once here.
        officialGiftAdapter.r0(gifts)
        requireView().findViewById<TextView>(R.id.toMyPackage)!!.setOnClickListener(MyPackageClickListener)
        requireView().findViewById<TextView>(R.id.ok)!!.setOnClickListener { dismiss() }
    }

    private object MyPackageClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            (H5ServiceProvider.getH5Service()).launchH5Activity(H5Urls.giftHistoryUrl)
        }
    }

    companion object {
        private const val GIFTS_KEY = "gifts"

        /**
         * A null or empty list shows nothing. The list is copied into an ArrayList because
         * putSerializable needs a Serializable value, and the copy also keeps later changes to the
         * caller's list out of the dialog.
         */
        fun show(list: List<OfficialGift>?, fm: FragmentManager) {
            list?.also {
                if (list.isEmpty()) return
                OfficialGiftDialog().apply {
                    arguments = Bundle().apply { putSerializable(GIFTS_KEY, ArrayList(list)) }
                }.show(fm, "")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, after the dialog window exists; the height wraps the content.
        dialog?.window?.apply {
            setLayout(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(80f), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
