/*
 * Builds the star views of a tag cloud of planet users and rescales them as the cloud moves.
 * createView turns each PlanetUser into an inflated star item, taking its label and colors from
 * the user's identity or description. A user with a positive exposureExpireTime gets a larger
 * star, a visible exposure view and possibly a tip. CenterYListener places the exposure view once
 * the StarView reports its star center, and applyScale later shrinks and fades the tip and
 * exposure view by the cloud's scale. TipClickListener and createView share one stored flag, so
 * once a tip is clicked, items created later hide it.
 */
package app.planet.tagcloud

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.planet.exposure.ExposurePurchaseManager
import app.util.DensityUtils
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import com.cynevel.android.planet.R
import com.cynevel.android.planet.bean.PlanetUser
import com.cynevel.android.planet.view.tagcloud.StarView
import com.cynevel.android.planet.view.tagcloud.TagsAdapter
import kotlin.math.min

class PlanetTagsAdapter(val planetUsers: List<PlanetUser>) : TagsAdapter() {
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getCount(): Int {
        return planetUsers.count()
    }

    /**
     * A visible tip gives the item a fixed weight of 1000; otherwise the base adapter decides.
     */
    override fun getTipWeight(view: View, position: Int): Int {
        val tvTips = view.findViewById<View?>(R.id.tvTips)
        if (tvTips != null && tvTips.visibility == View.VISIBLE) {
            return 1000
        }
        return super.getTipWeight(view, position)
    }

    /**
     * Items fall into ten groups by position, so position 23 is in group 3.
     */
    override fun getPositionGroup(position: Int): Int {
        return position % 10
    }

    override fun onItemSelected(view: View, position: Int) {
    }

    override fun createView(context: Context, position: Int, parentViewGroup: ViewGroup): View {
        val user = planetUsers[position]
        val view = LayoutInflater.from(context).inflate(R.layout.planet_item_star, parentViewGroup, false)
        val svNormal = view.findViewById<StarView>(R.id.svNormal)!!
        val tvTipView = view.findViewById<View>(R.id.tvTips)!!
        val ldExposureView = view.findViewById<View>(R.id.lavExposure)!!
        val sign = user.signature
        svNormal.setSign(sign ?: "")

        // Gender 0 gets one base star color and any other value gets the other; the identity cases
        // below may replace it.
        var starColor = if (user.gender == 0) 0xfbd8d8 else 0xc1f1f2
        val score = user.matchScore
        var matchText = ""
        // The match score is rounded to a whole number and given a percent sign, so 87.6 becomes
        // "88%".
        matchText = Math.round(score).toString() + "%"

        var matchColor = 0xffffff
        var sign2 = ""
        var isMatch = true
        when (user.identity) {
            "newst" -> {
                sign2 = "最新人"
                starColor = 0x9485d8
            }
            "mostMatch" -> {
                sign2 = "最匹配"
                starColor = 0x58b4ac
            }
            "mostActive" -> {
                sign2 = "最活跃"
                starColor = 0xffffff
            }
            else -> {
                if (!TextUtils.isEmpty(user.description)) {
                    sign2 = user.description
                } else {
                    isMatch = false
                }
            }
        }
        if (isMatch) {
            matchColor = starColor
        }
        svNormal.setStarColor(starColor)
        svNormal.setHasShadow(isMatch)
        svNormal.setMatchColor(matchColor)
        svNormal.setMatch(matchText, sign2)
        // For an exposed user, the star color set above is replaced by 0, and the larger star side
        // also drives the exposure view's offset. The tip shows only while no exposure is running
        // and it has never been clicked.
        if (user.exposureExpireTime > 0) {
            val starSide = DensityUtils.dp(40f)
            //改变StarView区域高度
            svNormal.updateLayoutParams {
                height = DensityUtils.dp(105f)
            }
            svNormal.setStarSide(starSide)
            svNormal.setStarColor(0)
            ldExposureView.visibility = View.VISIBLE
            svNormal.setOnGetStarCenterY(CenterYListener(ldExposureView, starSide))
            val exposing = ExposurePurchaseManager.exposing || UserSpUtils.getBoolean("SP_PLANET_EXPOSURE_TIPS_CLICK")
            tvTipView.visibility = if (exposing) View.GONE else View.VISIBLE
        } else {
            svNormal.updateLayoutParams {
                height = DensityUtils.dp(85f)  //改变StarView区域高度
            }
            svNormal.setStarSide(DensityUtils.dp(20f))
            svNormal.setStarColor(starColor)
            tvTipView.visibility = View.GONE
            ldExposureView.visibility = View.GONE
            svNormal.setOnGetStarCenterY(null)
        }

        tvTipView.setOnClickListener(TipClickListener)
        return view
    }

    /**
     * Moves the exposure view to the reported star center minus half the side, using integer
     * division: side 81 and center 200 give 160.
     */
    class CenterYListener(private val mLdExposureView: View, private val side: Int) : StarView.OnGetStarCenterY {
        override fun onGetCenterY(y: Float) {
            mLdExposureView.translationY = y - side / 2
        }
    }

    /**
     * One listener is shared by every item: it hides the clicked tip, stores the flag that keeps
     * later tips hidden, then requests exposure qualification.
     */
    object TipClickListener : View.OnClickListener {
        override fun onClick(it: View) {
            it.visibility = View.GONE
            UserSpUtils.putBoolean("SP_PLANET_EXPOSURE_TIPS_CLICK", true)
            ExposurePurchaseManager.requestExposureQualification(true)
        }
    }

    override fun applyScale(view: View, scale: Float) {
        val starView = view.findViewById<StarView>(R.id.svNormal)!!
        val tvTips = view.findViewById<View>(R.id.tvTips)!!
        val lavExposure = view.findViewById<View>(R.id.lavExposure)!!
        starView.setScale(scale)
        // Half the scale, capped at 1: scale 1.2 gives 0.6, so the tip scales by 0.36 and the
        // exposure view by 0.6, while alpha uses the raw scale.
        val uniformScale = min(scale * 0.5f, 1f)
        val alpha = scale
        if (tvTips.visibility == View.VISIBLE) {
            // Before layout the height is 0, so the pivot stays unchanged; after layout the tip
            // shrinks toward its bottom edge.
            if (tvTips.height > 0) {
                tvTips.pivotY = tvTips.height.toFloat()
            }
            tvTips.scaleX = uniformScale * uniformScale
            tvTips.scaleY = uniformScale * uniformScale
            tvTips.alpha = alpha
        }
        if (lavExposure.visibility == View.VISIBLE) {
            lavExposure.scaleX = uniformScale
            lavExposure.scaleY = uniformScale
            lavExposure.alpha = alpha
        }
    }
}
