/*
 * A dialog fragment that shows a vote guide image at screen coordinates given by the caller. The
 * companion show puts an int array into the arguments. initView wires the OK button and then calls
 * applyGuideLocation, which reads that array and sets the image's top and left margins. onResume
 * pins the window to the top-start corner so the margins are measured from there.
 */
package app.publish.vote

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.util.DensityUtils
import com.cynevel.android.publish.R

class VoteGuideDialog : BaseDialogFragment() {
    override val layoutRes: Int
        get() = R.layout.publish_frag_vote_guide

    override fun initView(mRootView: View) {
        // Back presses and taps outside do not close the dialog, so the OK button is the way out.
        setCancelable(false)
        mRootView.findViewById<TextView>(R.id.ok)!!.setOnClickListener {
            dismiss()
        }
        applyGuideLocation()
    }

    private fun applyGuideLocation() {
        if (arguments == null) return
        val location = arguments!!.getIntArray(KEY_LOCATION)
        // A non-empty array is read as [top, left], so it needs at least two elements.
        if (location == null || location.isEmpty()) return
        val imageLayoutParams = requireView().findViewById<ImageView>(R.id.voteGuideImage)!!
            .layoutParams as ConstraintLayout.LayoutParams
        // Example: location [300, 40] places the image 300px plus 4dp from the top and 40px from
        // the start.
        imageLayoutParams.topMargin = location[0] + DensityUtils.dpToPxInt(4f)
        imageLayoutParams.leftMargin = location[1]
        // Setting layoutParams again makes the view lay out with the new margins.
        requireView().findViewById<ImageView>(R.id.voteGuideImage)!!
            .layoutParams = imageLayoutParams
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setGravity(Gravity.START or Gravity.TOP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(fm: FragmentManager, location: IntArray) {
            val voteGuideDialog = VoteGuideDialog()
            val arg = Bundle()
            arg.putIntArray(KEY_LOCATION, location)
            voteGuideDialog.arguments = arg
            voteGuideDialog.show(fm, "")
        }

        private const val KEY_LOCATION = "location"
    }
}
