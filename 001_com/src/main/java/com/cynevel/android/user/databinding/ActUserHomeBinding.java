/*
 * Binds the act_user_home layout to one object whose final fields hold each of its views with a
 * concrete type, so callers reach views without repeated lookups. Callers either pass an existing
 * root to bind, or call inflate, which inflates the layout, optionally attaches it to a parent and
 * then hands the root to bind. bind looks up every required id under the root in a fixed order. It
 * stops at the first absent id and throws; otherwise it passes all the views to the private
 * constructor in a single call. The root must be a ConstraintLayout, and the object keeps no state
 * beyond these references.
 */
package com.cynevel.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cynevel.android.middleware.skin.widget.SkinRecyclerView;
import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.middleware.view.LittleVoiceView;
import com.cynevel.android.user.R;
import com.cynevel.android.user.view.PartyAvatarView;

import skin.support.widget.SkinCompatFrameLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every field is non-null from construction on; because every
 * field points into one view tree, holding an instance keeps that whole tree reachable.
 */
public final class ActUserHomeBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the id apv_user_home, whose spelling differs from the field name, so renaming
     * either one does not rename the other.
     */
    @NonNull
    public final LittleVoiceView apvUserHome;

    /**
     * Like every public field here, this is assigned once in the constructor and is required: if
     * the layout no longer contains a view with this id, bind throws instead of leaving the field
     * null.
     */
    @NonNull
    public final ConstraintLayout clAttractLabelContainer;

    @NonNull
    public final ConstraintLayout clUserInfoContainer;

    /**
     * 关注引导
     */
    @NonNull
    public final SkinCompatFrameLayout flFollowGuide;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgCopy;

    @NonNull
    public final ImageView imgFollowed;

    @NonNull
    public final ImageView imgMore;

    /**
     * A Space draws nothing, yet bind still requires it, so removing it from the layout breaks
     * binding just as removing a visible view would.
     */
    @NonNull
    public final Space infoSpace;

    @NonNull
    public final ConstraintLayout introduceContainer;

    @NonNull
    public final ImageView ivHomeGift;

    @NonNull
    public final PartyAvatarView ivPartyAvatar;

    @NonNull
    public final ImageView ivUserCertification;

    @NonNull
    public final LinearLayout llBasicInfoContainer;

    @NonNull
    public final LinearLayout llPersonalBirthdayContainer;

    @NonNull
    public final LinearLayout llPersonalLocationContainer;

    @NonNull
    public final LinearLayout llPersonalSignContainer;

    @NonNull
    public final LinearLayout llTopButtonContainer;

    @NonNull
    public final LottieAnimationView lotFollowGuide;

    /**
     * This list and recyclerAttractLabelHorizontal are looked up separately and both are required,
     * so the layout must keep both ids even if only one is shown at a time.
     */
    @NonNull
    public final RecyclerView recyclerAttractLabel;

    @NonNull
    public final RecyclerView recyclerAttractLabelHorizontal;

    /**
     * Typed as SkinRecyclerView rather than the plain RecyclerView used above, so callers get that
     * subclass's members without a cast.
     */
    @NonNull
    public final SkinRecyclerView recyclerViewUserPost;

    /**
     * Not found by id: bind casts the root itself into this field, so it is the same instance as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout rootLay;

    @NonNull
    public final ImageView shadow;

    @NonNull
    public final ConstraintLayout socialInfoContainer;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Filled from the id toolbar_layout, not from an id matching the field name.
     */
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final TextView toolbarNickname;

    @NonNull
    public final FontTextView tvBottomChatSecret;

    @NonNull
    public final FontTextView tvBottomFollow;

    @NonNull
    public final TextView tvFan;

    @NonNull
    public final TextView tvFansNum;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvFollowGuide;

    @NonNull
    public final TextView tvFollowNum;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvIntroductionScroll;

    @NonNull
    public final TextView tvPersonalBirthday;

    @NonNull
    public final TextView tvPersonalLocation;

    @NonNull
    public final TextView tvPersonalSign;

    @NonNull
    public final TextView tvShowAll;

    @NonNull
    public final TextView tvSoulId;

    @NonNull
    public final FontTextView tvTopChatSecret;

    @NonNull
    public final FontTextView tvTopFollow;

    @NonNull
    public final TextView tvVisitedNum;

    @NonNull
    public final TextView tvVisitor;

    @NonNull
    public final AppBarLayout userAppBarLayout;

    /**
     * Filled from the id user_bottom_frame, not from an id matching the field name.
     */
    @NonNull
    public final LinearLayout userBottomFrame;

    @NonNull
    public final ImageView userHomeBg;

    @NonNull
    public final ImageView userHomeBg2;

    @NonNull
    public final TextView userNickName;

    /**
     * Last field; the order of fields, constructor parameters and lookups in bind is the same
     * throughout, which keeps the long argument list easy to check against the fields.
     */
    @NonNull
    public final LottieAnimationView userVipBadgeLottie;

    /**
     * Private, so only bind can build an instance, and only after every lookup has succeeded.
     * Arguments are matched purely by position, and many share a type (ImageView, TextView,
     * LinearLayout). Swapping two of them in the call from bind would still compile, but it would
     * silently attach views to the wrong fields.
     */
    private ActUserHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LittleVoiceView apvUserHome,
                               @NonNull ConstraintLayout clAttractLabelContainer,
                               @NonNull ConstraintLayout clUserInfoContainer,
                               @NonNull SkinCompatFrameLayout flFollowGuide, @NonNull ImageView imgBack,
                               @NonNull ImageView imgCopy, @NonNull ImageView imgFollowed,
                               @NonNull ImageView imgMore, @NonNull Space infoSpace,
                               @NonNull ConstraintLayout introduceContainer, @NonNull ImageView ivHomeGift,
                               @NonNull PartyAvatarView ivPartyAvatar,
                               @NonNull ImageView ivUserCertification,
                               @NonNull LinearLayout llBasicInfoContainer,
                               @NonNull LinearLayout llPersonalBirthdayContainer,
                               @NonNull LinearLayout llPersonalLocationContainer,
                               @NonNull LinearLayout llPersonalSignContainer,
                               @NonNull LinearLayout llTopButtonContainer,
                               @NonNull LottieAnimationView lotFollowGuide,
                               @NonNull RecyclerView recyclerAttractLabel,
                               @NonNull RecyclerView recyclerAttractLabelHorizontal,
                               @NonNull SkinRecyclerView recyclerViewUserPost,
                               @NonNull ConstraintLayout rootLay, @NonNull ImageView shadow,
                               @NonNull ConstraintLayout socialInfoContainer, @NonNull Toolbar toolbar,
                               @NonNull CollapsingToolbarLayout toolbarLayout,
                               @NonNull TextView toolbarNickname,
                               @NonNull FontTextView tvBottomChatSecret,
                               @NonNull FontTextView tvBottomFollow, @NonNull TextView tvFan,
                               @NonNull TextView tvFansNum, @NonNull TextView tvFollow,
                               @NonNull TextView tvFollowGuide, @NonNull TextView tvFollowNum,
                               @NonNull TextView tvIntroduction,
                               @NonNull TextView tvIntroductionScroll,
                               @NonNull TextView tvPersonalBirthday,
                               @NonNull TextView tvPersonalLocation,
                               @NonNull TextView tvPersonalSign, @NonNull TextView tvShowAll,
                               @NonNull TextView tvSoulId, @NonNull FontTextView tvTopChatSecret,
                               @NonNull FontTextView tvTopFollow, @NonNull TextView tvVisitedNum,
                               @NonNull TextView tvVisitor, @NonNull AppBarLayout userAppBarLayout,
                               @NonNull LinearLayout userBottomFrame, @NonNull ImageView userHomeBg,
                               @NonNull ImageView userHomeBg2, @NonNull TextView userNickName,
                               @NonNull LottieAnimationView userVipBadgeLottie) {
        // Plain stores with no checks; the non-null guarantee rests entirely on bind having
        // rejected any missing view first.
        this.rootView = rootView;
        this.apvUserHome = apvUserHome;
        this.clAttractLabelContainer = clAttractLabelContainer;
        this.clUserInfoContainer = clUserInfoContainer;
        this.flFollowGuide = flFollowGuide;
        this.imgBack = imgBack;
        this.imgCopy = imgCopy;
        this.imgFollowed = imgFollowed;
        this.imgMore = imgMore;
        this.infoSpace = infoSpace;
        this.introduceContainer = introduceContainer;
        this.ivHomeGift = ivHomeGift;
        this.ivPartyAvatar = ivPartyAvatar;
        this.ivUserCertification = ivUserCertification;
        this.llBasicInfoContainer = llBasicInfoContainer;
        this.llPersonalBirthdayContainer = llPersonalBirthdayContainer;
        this.llPersonalLocationContainer = llPersonalLocationContainer;
        this.llPersonalSignContainer = llPersonalSignContainer;
        this.llTopButtonContainer = llTopButtonContainer;
        this.lotFollowGuide = lotFollowGuide;
        this.recyclerAttractLabel = recyclerAttractLabel;
        this.recyclerAttractLabelHorizontal = recyclerAttractLabelHorizontal;
        this.recyclerViewUserPost = recyclerViewUserPost;
        // Receives the same object as this.rootView, so rootLay and getRoot() are interchangeable.
        this.rootLay = rootLay;
        this.shadow = shadow;
        this.socialInfoContainer = socialInfoContainer;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.toolbarNickname = toolbarNickname;
        this.tvBottomChatSecret = tvBottomChatSecret;
        this.tvBottomFollow = tvBottomFollow;
        this.tvFan = tvFan;
        this.tvFansNum = tvFansNum;
        this.tvFollow = tvFollow;
        this.tvFollowGuide = tvFollowGuide;
        this.tvFollowNum = tvFollowNum;
        this.tvIntroduction = tvIntroduction;
        this.tvIntroductionScroll = tvIntroductionScroll;
        this.tvPersonalBirthday = tvPersonalBirthday;
        this.tvPersonalLocation = tvPersonalLocation;
        this.tvPersonalSign = tvPersonalSign;
        this.tvShowAll = tvShowAll;
        this.tvSoulId = tvSoulId;
        this.tvTopChatSecret = tvTopChatSecret;
        this.tvTopFollow = tvTopFollow;
        this.tvVisitedNum = tvVisitedNum;
        this.tvVisitor = tvVisitor;
        this.userAppBarLayout = userAppBarLayout;
        this.userBottomFrame = userBottomFrame;
        this.userHomeBg = userHomeBg;
        this.userHomeBg2 = userHomeBg2;
        this.userNickName = userNickName;
        this.userVipBadgeLottie = userVipBadgeLottie;
    }

    /**
     * Returns the ConstraintLayout type rather than the plain View declared by ViewBinding, so
     * callers can use layout-specific members without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout parameters are not
        // resolved against any container until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUserHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater returns the parent instead
        // of the layout's own root, and bind would then look up ids from, and cast, the wrong
        // view. Attachment is done manually on the next lines instead. Passing parent still lets
        // the inflater build layout parameters suited to that parent.
        View root = inflater.inflate(R.layout.act_user_home, parent, false);
        // Precondition: attachToParent may be true only when parent is non-null, since parent is
        // dereferenced here without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment, so a failed lookup throws with the root already
        // added to parent.
        return bind(root);
    }

    /**
     * rootView must be the root of an act_user_home hierarchy and must itself be a
     * ConstraintLayout. Views are searched only beneath it, in the order the fields are declared.
     * Only the first missing id is reported, so after that view is restored, the next run may fail
     * on a later id.
     */
    @NonNull
    public static ActUserHomeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it still names exactly the view
            // that was not found. For example, if only imgCopy were absent, the first five lookups
            // would set id in turn, the sixth would leave it at R.id.imgCopy and break, and
            // the exception message would carry that id's resource name.
            id = R.id.apv_user_home;
            LittleVoiceView apvUserHome = ViewBindings.findChildViewById(rootView, id);
            if (apvUserHome == null) {
                break missingId;
            }

            // Same pattern for every remaining view: record the id, look it up under the root, and
            // leave the labelled block on null; the code treats null as absent and never retries.
            id = R.id.clAttractLabelContainer;
            ConstraintLayout clAttractLabelContainer = ViewBindings.findChildViewById(rootView, id);
            if (clAttractLabelContainer == null) {
                break missingId;
            }

            id = R.id.clUserInfoContainer;
            ConstraintLayout clUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (clUserInfoContainer == null) {
                break missingId;
            }

            id = R.id.flFollowGuide;
            SkinCompatFrameLayout flFollowGuide = ViewBindings.findChildViewById(rootView, id);
            if (flFollowGuide == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgCopy;
            ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
            if (imgCopy == null) {
                break missingId;
            }

            id = R.id.imgFollowed;
            ImageView imgFollowed = ViewBindings.findChildViewById(rootView, id);
            if (imgFollowed == null) {
                break missingId;
            }

            id = R.id.imgMore;
            ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
            if (imgMore == null) {
                break missingId;
            }

            id = R.id.infoSpace;
            Space infoSpace = ViewBindings.findChildViewById(rootView, id);
            if (infoSpace == null) {
                break missingId;
            }

            id = R.id.introduceContainer;
            ConstraintLayout introduceContainer = ViewBindings.findChildViewById(rootView, id);
            if (introduceContainer == null) {
                break missingId;
            }

            id = R.id.ivHomeGift;
            ImageView ivHomeGift = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeGift == null) {
                break missingId;
            }

            id = R.id.ivPartyAvatar;
            PartyAvatarView ivPartyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivPartyAvatar == null) {
                break missingId;
            }

            id = R.id.ivUserCertification;
            ImageView ivUserCertification = ViewBindings.findChildViewById(rootView, id);
            if (ivUserCertification == null) {
                break missingId;
            }

            id = R.id.llBasicInfoContainer;
            LinearLayout llBasicInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBasicInfoContainer == null) {
                break missingId;
            }

            id = R.id.llPersonalBirthdayContainer;
            LinearLayout llPersonalBirthdayContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPersonalBirthdayContainer == null) {
                break missingId;
            }

            id = R.id.llPersonalLocationContainer;
            LinearLayout llPersonalLocationContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPersonalLocationContainer == null) {
                break missingId;
            }

            id = R.id.llPersonalSignContainer;
            LinearLayout llPersonalSignContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPersonalSignContainer == null) {
                break missingId;
            }

            id = R.id.llTopButtonContainer;
            LinearLayout llTopButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTopButtonContainer == null) {
                break missingId;
            }

            id = R.id.lotFollowGuide;
            LottieAnimationView lotFollowGuide = ViewBindings.findChildViewById(rootView, id);
            if (lotFollowGuide == null) {
                break missingId;
            }

            id = R.id.recyclerAttractLabel;
            RecyclerView recyclerAttractLabel = ViewBindings.findChildViewById(rootView, id);
            if (recyclerAttractLabel == null) {
                break missingId;
            }

            id = R.id.recyclerAttractLabelHorizontal;
            RecyclerView recyclerAttractLabelHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (recyclerAttractLabelHorizontal == null) {
                break missingId;
            }

            id = R.id.recyclerViewUserPost;
            // If the view under this id is not the type this variable is declared with, the result
            // cannot be used as a SkinRecyclerView, so the layout has to declare the matching
            // class.
            SkinRecyclerView recyclerViewUserPost = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewUserPost == null) {
                break missingId;
            }

            // No lookup and no id update: the root itself fills rootLay. If the root is not a
            // ConstraintLayout, this cast throws ClassCastException instead of the missing-view
            // exception, and only after the twenty-one lookups above have all succeeded.
            ConstraintLayout rootLay = (ConstraintLayout) rootView;

            // Lookups resume after the cast; id here overwrites the value left by
            // recyclerViewUserPost, so a later failure still reports the right view.
            id = R.id.shadow;
            ImageView shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.socialInfoContainer;
            ConstraintLayout socialInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (socialInfoContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Uses the id toolbar_layout while the local and field are named toolbarLayout; a
            // mismatch between the two spellings shows up only as a missing-view error at runtime.
            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.toolbarNickname;
            TextView toolbarNickname = ViewBindings.findChildViewById(rootView, id);
            if (toolbarNickname == null) {
                break missingId;
            }

            id = R.id.tvBottomChatSecret;
            FontTextView tvBottomChatSecret = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomChatSecret == null) {
                break missingId;
            }

            id = R.id.tvBottomFollow;
            FontTextView tvBottomFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomFollow == null) {
                break missingId;
            }

            id = R.id.tvFan;
            TextView tvFan = ViewBindings.findChildViewById(rootView, id);
            if (tvFan == null) {
                break missingId;
            }

            id = R.id.tvFansNum;
            TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFansNum == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tvFollowGuide;
            TextView tvFollowGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowGuide == null) {
                break missingId;
            }

            id = R.id.tvFollowNum;
            TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowNum == null) {
                break missingId;
            }

            id = R.id.tvIntroduction;
            TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.tvIntroductionScroll;
            TextView tvIntroductionScroll = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroductionScroll == null) {
                break missingId;
            }

            id = R.id.tvPersonalBirthday;
            TextView tvPersonalBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalBirthday == null) {
                break missingId;
            }

            id = R.id.tvPersonalLocation;
            TextView tvPersonalLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalLocation == null) {
                break missingId;
            }

            id = R.id.tvPersonalSign;
            TextView tvPersonalSign = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalSign == null) {
                break missingId;
            }

            id = R.id.tvShowAll;
            TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
            if (tvShowAll == null) {
                break missingId;
            }

            id = R.id.tvSoulId;
            TextView tvSoulId = ViewBindings.findChildViewById(rootView, id);
            if (tvSoulId == null) {
                break missingId;
            }

            id = R.id.tvTopChatSecret;
            FontTextView tvTopChatSecret = ViewBindings.findChildViewById(rootView, id);
            if (tvTopChatSecret == null) {
                break missingId;
            }

            id = R.id.tvTopFollow;
            FontTextView tvTopFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvTopFollow == null) {
                break missingId;
            }

            id = R.id.tvVisitedNum;
            TextView tvVisitedNum = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitedNum == null) {
                break missingId;
            }

            id = R.id.tvVisitor;
            TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitor == null) {
                break missingId;
            }

            id = R.id.userAppBarLayout;
            AppBarLayout userAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (userAppBarLayout == null) {
                break missingId;
            }

            // The id is user_bottom_frame while the field is userBottomFrame; as elsewhere, only
            // the id's spelling matters for the lookup.
            id = R.id.user_bottom_frame;
            LinearLayout userBottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (userBottomFrame == null) {
                break missingId;
            }

            id = R.id.userHomeBg;
            ImageView userHomeBg = ViewBindings.findChildViewById(rootView, id);
            if (userHomeBg == null) {
                break missingId;
            }

            id = R.id.userHomeBg2;
            ImageView userHomeBg2 = ViewBindings.findChildViewById(rootView, id);
            if (userHomeBg2 == null) {
                break missingId;
            }

            id = R.id.userNickName;
            TextView userNickName = ViewBindings.findChildViewById(rootView, id);
            if (userNickName == null) {
                break missingId;
            }

            id = R.id.userVipBadgeLottie;
            // Last required lookup; if it passes, all locals are non-null and the constructor call
            // below cannot see a missing view.
            LottieAnimationView userVipBadgeLottie = ViewBindings.findChildViewById(rootView, id);
            if (userVipBadgeLottie == null) {
                break missingId;
            }

            // Only successful exit of the block. The second cast of rootView repeats the one made
            // for rootLay, so both fields get the same object.
            return new ActUserHomeBinding((ConstraintLayout) rootView, apvUserHome,
                    clAttractLabelContainer, clUserInfoContainer, flFollowGuide, imgBack, imgCopy,
                    imgFollowed, imgMore, infoSpace, introduceContainer, ivHomeGift,
                    ivPartyAvatar, ivUserCertification, llBasicInfoContainer,
                    llPersonalBirthdayContainer, llPersonalLocationContainer,
                    llPersonalSignContainer, llTopButtonContainer, lotFollowGuide,
                    recyclerAttractLabel, recyclerAttractLabelHorizontal, recyclerViewUserPost,
                    rootLay, shadow, socialInfoContainer, toolbar, toolbarLayout, toolbarNickname,
                    tvBottomChatSecret, tvBottomFollow, tvFan, tvFansNum, tvFollow, tvFollowGuide,
                    tvFollowNum, tvIntroduction, tvIntroductionScroll, tvPersonalBirthday,
                    tvPersonalLocation, tvPersonalSign, tvShowAll, tvSoulId, tvTopChatSecret,
                    tvTopFollow, tvVisitedNum, tvVisitor, userAppBarLayout, userBottomFrame,
                    userHomeBg, userHomeBg2, userNickName, userVipBadgeLottie);
        }
        // Reached only through a break, so id holds the first missing view's id. getResourceName
        // turns it into a readable name in package:type/entry form; if the id is not known to
        // these resources, that call throws Resources.NotFoundException instead of the exception
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the failure as a NullPointerException whose message ends with the resource name,
        // so a missing view fails at bind time rather than later on first use of a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
