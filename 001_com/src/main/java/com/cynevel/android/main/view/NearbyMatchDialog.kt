/*
 * Shows a non-cancelable card for a nearby match: avatars, planet and region text, match score, a
 * distance line with its number highlighted, and chips for shared and other interests. launch
 * hides the keyboard and passes the card and distance string as arguments. initView looks up the
 * views and calls bindCard, which fills them and remembers userId and distance. onChatClicked
 * later uses those two fields to open the conversation and save the distance, and both buttons
 * dismiss the dialog and log an analytics event.
 */
package com.cynevel.android.main.view

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.cynevel.android.main.R
import com.cynevel.android.main.bean.NearbyMatchedCardInfo
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.runIfAlive
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import com.cynevel.android.middleware.view.SoulAvatarView
import app.service.chat.ChatServiceProvider
import app.analytics.EventTracker
import cn.cynevel.android.imageloader.ImageLoader
import app.util.ActivityUtils2 as KeyboardUtils
import app.util.ResourceUtils

class NearbyMatchDialog : BaseDialog() {

    /**
     * Lookup cache for findCachedView, keyed by view id; clearViews empties it.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var avatarNearby: SoulAvatarView? = null
    private var avatarMe: SoulAvatarView? = null
    private var avatarSouler: SoulAvatarView? = null

    private var planetText: TextView? = null
    private var locationText: TextView? = null
    private var distanceText: TextView? = null
    private var scoreText: TextView? = null
    private var chipGroup: ChipGroup? = null

    /**
     * Set in bindCard and read by onChatClicked; they stay null if no card info was passed.
     */
    private var userId: String? = null
    private var distance: String? = null

    override fun clearViews() {
        viewCache.clear()
    }

    override fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    /**
     * Opens the conversation first, then stores the distance under a per-user key, falling back to
     * "0.0" when unset, before dismissing.
     */
    private fun onChatClicked(view: View) {
        ChatServiceProvider.getChatService()?.also {
            it.toConversation(userId)
        }
        UserSpUtils.putString("sp_key_nearby_distance_pre_$userId", distance ?: "0.0")
        dismiss()
        EventTracker.trackEvent("NearbyCard_ClickChat")
    }

    private fun onCloseClicked(view: View) {
        dismiss()
        EventTracker.trackEvent("NearbyCard_ClickCancel")
    }

    override fun getLayoutId() = R.layout.main_dialog_match_nearby

    override fun initView(view: View) {
        // Back press and outside touches cannot close the card; only the two buttons do.
        isCancelable = false
        view.findViewById<View>(R.id.tv_chat_nearby_dialog)!!.setOnClickListener { onChatClicked(it) }
        view.findViewById<View>(R.id.iv_close_match_dialog)!!.setOnClickListener { onCloseClicked(it) }
        avatarNearby = view.findViewById<SoulAvatarView>(R.id.avatar_nearby_match_dialog)
        avatarMe = view.findViewById<SoulAvatarView>(R.id.avatar_me_nearby_match_dialog)
        avatarSouler = view.findViewById<SoulAvatarView>(R.id.avatar_souler_nearby_match_dialog)
        planetText = view.findViewById<TextView>(R.id.tv_planet_match_dialog)
        locationText = view.findViewById<TextView>(R.id.tv_location_match_dialog)
        distanceText = view.findViewById<TextView>(R.id.tv_distance_match_dialog)
        scoreText = view.findViewById<TextView>(R.id.tv_score_match_dialog)
        chipGroup = view.findViewById<ChipGroup>(R.id.chip_group_match_dialog)

        // Arguments come from launch; a missing card leaves the views unfilled, and a missing
        // distance becomes an empty string, which bindCard treats as 0.
        bindCard(
            arguments?.get(KEY_CARD_INFO) as? NearbyMatchedCardInfo,
            arguments?.getString(KEY_NEARBY_DISTANCE) ?: ""
        )
    }

    /**
     * Inflates with chipGroup as parent for layout params but not attached, so addView adds each
     * chip exactly once; chips are display-only, and checked marks a shared interest.
     */
    private fun addInterestChip(interestTag: NearbyMatchedCardInfo.InterestTag, checked: Boolean) {
        val chip = (layoutInflater.inflate(
            R.layout.item_chip_match_nearby,
            chipGroup,
            false
        )) as Chip
        chip.apply {
            isChecked = checked
            text = interestTag.interestTagName
            isClickable = false
        }
        chipGroup?.addView(chip)
    }

    private fun bindCard(cardInfo: NearbyMatchedCardInfo?, distance: String) {
        // Without card info nothing is bound, and userId and distance stay null.
        val targetUser = cardInfo ?: return
        val userProfile = targetUser.user

        userId = userProfile?.userId.toString()
        this.distance = distance

        scoreText?.text = ResourceUtils.getFormattedString(R.string.chat_card_life_user_match, targetUser.matchScore)

        planetText?.text = userProfile?.planetDesc
        locationText?.text = userProfile?.customRegionDesc
        // INVISIBLE rather than GONE keeps the row's space when no region is set.
        locationText?.visibility = if (userProfile?.customRegionDesc == null) View.INVISIBLE else View.VISIBLE

        // An unparseable or empty distance falls back to 0.0, which shows as 0 meters.
        val distanceDouble = runCatching { this.distance?.toDouble() }.getOrNull() ?: 0.0
        var fullText = ""
        var subStartIndex = 0
        // length of the number shown in place of %s
        var highlightLength = 0
        // Distances are in meters. From 1000 up they show in kilometers with one decimal, e.g.
        // "1500" gives "1.5" (highlight length 3); below that the integer part is used, e.g.
        // "850.7" gives 850 (length 3).
        if (distanceDouble >= 1000) {
            val text = String.format("%.1f", distanceDouble / 1000)
            fullText = ResourceUtils.getFormattedString(R.string.nearby_matching_souler_popup_distance_tip_kilometer, text)
            // The highlight starts where the last %s sits in the unformatted template, which
            // matches the formatted string as long as nothing before the placeholder changes
            // length.
            subStartIndex = ResourceUtils.getString(R.string.nearby_matching_souler_popup_distance_tip_kilometer).lastIndexOf("%s")
            highlightLength = text.length
        } else {
            val meters = distanceDouble.toInt()
            fullText = ResourceUtils.getFormattedString(R.string.nearby_matching_souler_popup_distance_tip_meter, meters)
            subStartIndex = ResourceUtils.getString(R.string.nearby_matching_souler_popup_distance_tip_meter).lastIndexOf("%s")
            highlightLength = meters.toString().length
        }
        val spanText = SpannableString(fullText)
        spanText.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_s_00)), subStartIndex, subStartIndex + highlightLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        distanceText?.text = spanText

        // avatarNearby and avatarSouler both show the matched user, since userProfile is
        // targetUser.user; avatarMe shows the signed-in user.
        ImageLoader.loadAvatar(userProfile?.avatarUrl, avatarNearby)
        ImageLoader.loadAvatar(UserManager.getAvatar()?.url, avatarMe)
        ImageLoader.loadAvatar(targetUser.user?.avatarUrl, avatarSouler)

        // Shared interests come first as checked chips. The user's remaining tags follow
        // unchecked, with those already shown removed by equality and duplicates collapsed by the
        // set.
        targetUser.commonInterestTagList?.forEach { addInterestChip(it, true) }
        targetUser.interestTagList?.let {
            val commonList = targetUser.commonInterestTagList ?: emptyList()
            val allList = it.subtract(commonList.toSet())

            allList.forEach { interestTag ->
                addInterestChip(interestTag, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the window to full width and content height each time the dialog resumes, once its
        // window exists.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        const val KEY_CARD_INFO = "intent_key_card_info"
        const val KEY_NEARBY_DISTANCE = "intent_key_nearby_distance"

        @JvmStatic
        fun launch(activity: FragmentActivity?, info: NearbyMatchedCardInfo, distance: String) {
            // Hides the keyboard before showing so it does not cover the card.
            activity.runIfAlive {
                KeyboardUtils.setKeyboardShown(it, false)
                NearbyMatchDialog()
                    .apply {
                        arguments = bundleOf(
                            KEY_CARD_INFO to info,
                            KEY_NEARBY_DISTANCE to distance
                        )
                    }
                    .show(it.supportFragmentManager, "matchNearbyDialog")
            }
        }
    }

}
