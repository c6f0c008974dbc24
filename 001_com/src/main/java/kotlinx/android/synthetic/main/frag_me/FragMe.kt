/*
 * The view accessors of layout frag_me, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.frag_me

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.middleware.skin.widget.SkinRecyclerView
import com.cynevel.android.middleware.view.SoulAvatarView
import com.cynevel.android.user.R
import com.google.android.material.appbar.AppBarLayout

val Fragment.appBarLayout: AppBarLayout get() = view!!.findViewById<AppBarLayout>(R.id.appBarLayout)!!
val Fragment.clPersonalContainer: ConstraintLayout get() = view!!.findViewById<ConstraintLayout>(R.id.clPersonalContainer)!!
val Fragment.clVipBannerContainer: ConstraintLayout get() = view!!.findViewById<ConstraintLayout>(R.id.clVipBannerContainer)!!
val Fragment.coinCount: TextView get() = view!!.findViewById<TextView>(R.id.coinCount)!!
val Fragment.imgAvatarEdit: ImageView get() = view!!.findViewById<ImageView>(R.id.imgAvatarEdit)!!
val Fragment.imgCopy: ImageView get() = view!!.findViewById<ImageView>(R.id.imgCopy)!!
val Fragment.imgVipBannerLeftShadow: ImageView get() = view!!.findViewById<ImageView>(R.id.imgVipBannerLeftShadow)!!
val Fragment.imgVipBannerRightShadow: ImageView get() = view!!.findViewById<ImageView>(R.id.imgVipBannerRightShadow)!!
val Fragment.introduceContainer: ConstraintLayout get() = view!!.findViewById<ConstraintLayout>(R.id.introduceContainer)!!
val Fragment.ivHomeGift: ImageView get() = view!!.findViewById<ImageView>(R.id.ivHomeGift)!!
val Fragment.ivHomeSignIn: ImageView get() = view!!.findViewById<ImageView>(R.id.ivHomeSignIn)!!
val Fragment.ivUserCertification: ImageView get() = view!!.findViewById<ImageView>(R.id.ivUserCertification)!!
val Fragment.llPersonalBirthdayContainer: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.llPersonalBirthdayContainer)!!
val Fragment.llPersonalLocationContainer: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.llPersonalLocationContainer)!!
val Fragment.llPersonalSignContainer: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.llPersonalSignContainer)!!
val Fragment.lottieVipBanner: LottieAnimationView get() = view!!.findViewById<LottieAnimationView>(R.id.lottieVipBanner)!!
val Fragment.recyclerAttractLabel: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerAttractLabel)!!
val Fragment.recyclerAttractLabelHorizontal: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerAttractLabelHorizontal)!!
val Fragment.recyclerViewPersonalPost: SkinRecyclerView get() = view!!.findViewById<SkinRecyclerView>(R.id.recyclerViewPersonalPost)!!
val Fragment.redPot: ImageView get() = view!!.findViewById<ImageView>(R.id.redPot)!!
val Fragment.setting: ImageView get() = view!!.findViewById<ImageView>(R.id.setting)!!
val Fragment.shadow: ImageView get() = view!!.findViewById<ImageView>(R.id.shadow)!!
val Fragment.toolbar: Toolbar get() = view!!.findViewById<Toolbar>(R.id.toolbar)!!
val Fragment.toolbarNickname: TextView get() = view!!.findViewById<TextView>(R.id.toolbarNickname)!!
val Fragment.toolbarUserAvatar: SoulAvatarView get() = view!!.findViewById<SoulAvatarView>(R.id.toolbarUserAvatar)!!
val Fragment.tvFan: TextView get() = view!!.findViewById<TextView>(R.id.tvFan)!!
val Fragment.tvFansNum: TextView get() = view!!.findViewById<TextView>(R.id.tvFansNum)!!
val Fragment.tvFollow: TextView get() = view!!.findViewById<TextView>(R.id.tvFollow)!!
val Fragment.tvFollowNum: TextView get() = view!!.findViewById<TextView>(R.id.tvFollowNum)!!
val Fragment.tvIncreaseSeenTimes: TextView get() = view!!.findViewById<TextView>(R.id.tvIncreaseSeenTimes)!!
val Fragment.tvIntroduction: TextView get() = view!!.findViewById<TextView>(R.id.tvIntroduction)!!
val Fragment.tvIntroductionScroll: TextView get() = view!!.findViewById<TextView>(R.id.tvIntroductionScroll)!!
val Fragment.tvPersonalAttractLabel: TextView get() = view!!.findViewById<TextView>(R.id.tvPersonalAttractLabel)!!
val Fragment.tvPersonalBirthday: TextView get() = view!!.findViewById<TextView>(R.id.tvPersonalBirthday)!!
val Fragment.tvPersonalLocation: TextView get() = view!!.findViewById<TextView>(R.id.tvPersonalLocation)!!
val Fragment.tvPersonalSign: TextView get() = view!!.findViewById<TextView>(R.id.tvPersonalSign)!!
val Fragment.tvShowAll: TextView get() = view!!.findViewById<TextView>(R.id.tvShowAll)!!
val Fragment.tvSoulId: TextView get() = view!!.findViewById<TextView>(R.id.tvSoulId)!!
val Fragment.tvVisitedNum: TextView get() = view!!.findViewById<TextView>(R.id.tvVisitedNum)!!
val Fragment.userHomeBg: ImageView get() = view!!.findViewById<ImageView>(R.id.userHomeBg)!!
val Fragment.userHomeBg2: ImageView get() = view!!.findViewById<ImageView>(R.id.userHomeBg2)!!
val Fragment.userInfoAvatar: SoulAvatarView get() = view!!.findViewById<SoulAvatarView>(R.id.userInfoAvatar)!!
val Fragment.userNickName: TextView get() = view!!.findViewById<TextView>(R.id.userNickName)!!
val Fragment.userVipBadgeLottie: LottieAnimationView get() = view!!.findViewById<LottieAnimationView>(R.id.userVipBadgeLottie)!!
