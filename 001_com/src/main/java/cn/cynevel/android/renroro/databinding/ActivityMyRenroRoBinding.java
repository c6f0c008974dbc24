/*
 * Binds the party list screen. It has a ConstraintLayout root with a title container, back,
 * filter, search and refresh icons, a button container, a create label, a tab row, a shadow line
 * and a NoScrollViewPager. The static inflate methods create the layout and defer to bind, which
 * looks up ten children by id in declaration order and only then calls the private constructor. A
 * missing child makes bind throw a NullPointerException naming the first absent id, so an instance
 * always has every field set.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.cynevel.android.renroro.R;
import cn.talvafen.android.lib.common.view.NoScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityMyRenroRoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleContainer;

  @NonNull
  public final ImageView ivListBack;

  @NonNull
  public final ImageView ivPartyFilter;

  @NonNull
  public final ImageView ivPartySearch;

  @NonNull
  public final ImageView ivRefreshVpActivity;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final TabLayout tabPartyList;

  @NonNull
  public final TextView tvListCreate;

  /**
   * Declared as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vShadowLine;

  /**
   * vpListContainer and tabPartyList are exposed separately; nothing in this class links the tabs
   * to the pager.
   */
  @NonNull
  public final NoScrollViewPager vpListContainer;

  private ActivityMyRenroRoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleContainer, @NonNull ImageView ivListBack,
      @NonNull ImageView ivPartyFilter, @NonNull ImageView ivPartySearch,
      @NonNull ImageView ivRefreshVpActivity, @NonNull LinearLayout llButtonContainer,
      @NonNull TabLayout tabPartyList, @NonNull TextView tvListCreate,
      @NonNull View vShadowLine, @NonNull NoScrollViewPager vpListContainer) {
    this.rootView = rootView;
    this.clTitleContainer = clTitleContainer;
    this.ivListBack = ivListBack;
    this.ivPartyFilter = ivPartyFilter;
    this.ivPartySearch = ivPartySearch;
    this.ivRefreshVpActivity = ivRefreshVpActivity;
    this.llButtonContainer = llButtonContainer;
    this.tabPartyList = tabPartyList;
    this.tvListCreate = tvListCreate;
    this.vShadowLine = vShadowLine;
    this.vpListContainer = vpListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRenroRoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRenroRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root rather than the parent because attachToRoot is false;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_my_virtual_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRenroRoBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.cl_title_container;
      ConstraintLayout clTitleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitleContainer == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case, such as ivListBack next to iv_refresh_vp_activity;
      // each R.ViewIds constant must match the id as written in the layout.
      id = R.id.ivListBack;
      ImageView ivListBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivListBack == null) {
        break missingId;
      }

      id = R.id.ivPartyFilter;
      ImageView ivPartyFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPartyFilter == null) {
        break missingId;
      }

      id = R.id.ivPartySearch;
      ImageView ivPartySearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPartySearch == null) {
        break missingId;
      }

      id = R.id.iv_refresh_vp_activity;
      ImageView ivRefreshVpActivity = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshVpActivity == null) {
        break missingId;
      }

      id = R.id.llButtonContainer;
      LinearLayout llButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainer == null) {
        break missingId;
      }

      id = R.id.tabPartyList;
      TabLayout tabPartyList = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabPartyList == null) {
        break missingId;
      }

      id = R.id.tvListCreate;
      TextView tvListCreate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListCreate == null) {
        break missingId;
      }

      id = R.id.vShadowLine;
      // No cast is needed because the field type is View, so only a null result can end the block
      // here.
      View vShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (vShadowLine == null) {
        break missingId;
      }

      id = R.id.vpListContainer;
      NoScrollViewPager vpListContainer = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpListContainer == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; at this point
      // all ten children are non-null.
      return new ActivityMyRenroRoBinding((ConstraintLayout) rootView, clTitleContainer,
          ivListBack, ivPartyFilter, ivPartySearch, ivRefreshVpActivity, llButtonContainer,
          tabPartyList, tvListCreate, vShadowLine, vpListContainer);
    }
    // Example: without tabPartyList the block exits after the seventh lookup with id equal to
    // R.id.tabPartyList, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
