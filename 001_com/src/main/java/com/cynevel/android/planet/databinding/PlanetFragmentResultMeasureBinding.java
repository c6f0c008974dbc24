/*
 * Abstract data-binding holder for the planet_fragment_result_measure layout. It keeps final
 * references to a card container, a Flow helper, an avatar view, several image views, three plain
 * views and fourteen text views, along with the bindable MeasureViewModel in mVm. Instances come
 * from the static inflate or bind factories, which pass the layout id to ViewDataBinding and get
 * back the concrete subclass it creates. setVm is left to that subclass, which decides how the
 * model reaches the views.
 */
package com.cynevel.android.planet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.middleware.view.SoulRoundImageView;
import com.cynevel.android.planet.R;
import com.cynevel.android.planet.measure.MeasureViewModel;

@SuppressWarnings("unchecked")
public abstract class PlanetFragmentResultMeasureBinding extends ViewDataBinding {
  @NonNull
  public final SoulAvatarView avatarResultMeasure;

  @NonNull
  public final ConstraintLayout clCardResultMeasure;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references as a chain or in
   * wrapped rows.
   */
  @NonNull
  public final Flow flowResultMeasure;

  @NonNull
  public final ImageView ivCloseResultMeasure;

  @NonNull
  public final ImageView ivDecorateAvastarResultMeasure;

  @NonNull
  public final ImageView ivLeftStarResultMeasure;

  @NonNull
  public final SoulRoundImageView ivPlanetResultMeasure;

  @NonNull
  public final ImageView ivRightStarResultMeasure;

  @NonNull
  public final ImageView ivSaveImgResultMeasure;

  @NonNull
  public final TextView tvBelongResultMeasure;

  @NonNull
  public final TextView tvCharacterResultMeasure;

  @NonNull
  public final TextView tvCharacterTitleResultMeasure;

  @NonNull
  public final TextView tvContinueResultMeasure;

  @NonNull
  public final TextView tvDescResultMeasure;

  @NonNull
  public final TextView tvDescTitleResultMeasure;

  @NonNull
  public final TextView tvFeaturesTitleResultMeasure;

  @NonNull
  public final TextView tvInviteResultMeasure;

  @NonNull
  public final TextView tvLeft2FeatureResultMeasure;

  @NonNull
  public final TextView tvLeftFeatureResultMeasure;

  @NonNull
  public final TextView tvRight2FeatureResultMeasure;

  @NonNull
  public final TextView tvRightFeatureResultMeasure;

  @NonNull
  public final TextView tvStartResultMeasure;

  @NonNull
  public final TextView tvSubtitleResultMeasure;

  @NonNull
  public final View vBtnBgResultMeasure;

  @NonNull
  public final View vDiv1ResultMeasure;

  @NonNull
  public final View vDiv2ResultMeasure;

  /**
   * View model passed in through setVm; it stays null until a value is set, and getVm returns it
   * unchanged.
   */
  @Bindable
  public MeasureViewModel mVm;

  /**
   * Views arrive in the alphabetical order of their field names, and the subclass must pass them
   * in that order. Swapping two neighbours of the same type, such as two of the many TextView
   * parameters, would still compile but bind the wrong view.
   */
  public PlanetFragmentResultMeasureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SoulAvatarView avatarResultMeasure, ConstraintLayout clCardResultMeasure,
      Flow flowResultMeasure, ImageView ivCloseResultMeasure,
      ImageView ivDecorateAvastarResultMeasure, ImageView ivLeftStarResultMeasure,
      SoulRoundImageView ivPlanetResultMeasure, ImageView ivRightStarResultMeasure,
      ImageView ivSaveImgResultMeasure, TextView tvBelongResultMeasure,
      TextView tvCharacterResultMeasure, TextView tvCharacterTitleResultMeasure,
      TextView tvContinueResultMeasure, TextView tvDescResultMeasure,
      TextView tvDescTitleResultMeasure, TextView tvFeaturesTitleResultMeasure,
      TextView tvInviteResultMeasure, TextView tvLeft2FeatureResultMeasure,
      TextView tvLeftFeatureResultMeasure, TextView tvRight2FeatureResultMeasure,
      TextView tvRightFeatureResultMeasure, TextView tvStartResultMeasure,
      TextView tvSubtitleResultMeasure, View vBtnBgResultMeasure, View vDiv1ResultMeasure,
      View vDiv2ResultMeasure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarResultMeasure = avatarResultMeasure;
    this.clCardResultMeasure = clCardResultMeasure;
    this.flowResultMeasure = flowResultMeasure;
    this.ivCloseResultMeasure = ivCloseResultMeasure;
    this.ivDecorateAvastarResultMeasure = ivDecorateAvastarResultMeasure;
    this.ivLeftStarResultMeasure = ivLeftStarResultMeasure;
    this.ivPlanetResultMeasure = ivPlanetResultMeasure;
    this.ivRightStarResultMeasure = ivRightStarResultMeasure;
    this.ivSaveImgResultMeasure = ivSaveImgResultMeasure;
    this.tvBelongResultMeasure = tvBelongResultMeasure;
    this.tvCharacterResultMeasure = tvCharacterResultMeasure;
    this.tvCharacterTitleResultMeasure = tvCharacterTitleResultMeasure;
    this.tvContinueResultMeasure = tvContinueResultMeasure;
    this.tvDescResultMeasure = tvDescResultMeasure;
    this.tvDescTitleResultMeasure = tvDescTitleResultMeasure;
    this.tvFeaturesTitleResultMeasure = tvFeaturesTitleResultMeasure;
    this.tvInviteResultMeasure = tvInviteResultMeasure;
    this.tvLeft2FeatureResultMeasure = tvLeft2FeatureResultMeasure;
    this.tvLeftFeatureResultMeasure = tvLeftFeatureResultMeasure;
    this.tvRight2FeatureResultMeasure = tvRight2FeatureResultMeasure;
    this.tvRightFeatureResultMeasure = tvRightFeatureResultMeasure;
    this.tvStartResultMeasure = tvStartResultMeasure;
    this.tvSubtitleResultMeasure = tvSubtitleResultMeasure;
    this.vBtnBgResultMeasure = vBtnBgResultMeasure;
    this.vDiv1ResultMeasure = vDiv1ResultMeasure;
    this.vDiv2ResultMeasure = vDiv2ResultMeasure;
  }

  /**
   * Declared abstract, so the concrete subclass defines how the model is stored and applied to the
   * views.
   */
  public abstract void setVm(@Nullable MeasureViewModel Vm);

  @Nullable
  public MeasureViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PlanetFragmentResultMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil, which is null when none
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlanetFragmentResultMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanetFragmentResultMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this method or the next; the layout id tells ViewDataBinding
    // which binding to build for the inflated tree.
    return ViewDataBinding.<PlanetFragmentResultMeasureBinding>inflateInternal(inflater, R.layout.planet_fragment_result_measure, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlanetFragmentResultMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters are applied and the caller
    // attaches the returned root itself.
    return ViewDataBinding.<PlanetFragmentResultMeasureBinding>inflateInternal(inflater, R.layout.planet_fragment_result_measure, null, false, component);
  }

  public static PlanetFragmentResultMeasureBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere instead of creating a new view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanetFragmentResultMeasureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from planet_fragment_result_measure.
    return (PlanetFragmentResultMeasureBinding)bind(component, view, R.layout.planet_fragment_result_measure);
  }
}
