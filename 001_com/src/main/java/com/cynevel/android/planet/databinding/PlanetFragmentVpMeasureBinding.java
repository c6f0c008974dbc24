/*
 * Declares the views and the model slot of the measure pager layout, plus static factories that
 * inflate or bind it; a subclass supplies setVm and the rebind logic. The four view fields are set
 * once in the constructor, while mVm is replaced through setVm. Every overload ends up at the same
 * layout resource, and the ones without a component pass DataBindingUtil's default component.
 */
package com.cynevel.android.planet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.planet.R;
import com.cynevel.android.planet.measure.MeasureViewModel;

public abstract class PlanetFragmentVpMeasureBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineVpMeasurePlanet;

  @NonNull
  public final ImageView ivCloseMeasurePlanet;

  @NonNull
  public final LottieAnimationView lottieVpMeasurePlanet;

  @NonNull
  public final ViewPager2 vpMeasurePlanet;

  @Bindable
  public MeasureViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the view
   * arguments come from the subclass's mapped bindings array.
   */
  public PlanetFragmentVpMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineVpMeasurePlanet, ImageView ivCloseMeasurePlanet,
      LottieAnimationView lottieVpMeasurePlanet, ViewPager2 vpMeasurePlanet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineVpMeasurePlanet = guidelineVpMeasurePlanet;
    this.ivCloseMeasurePlanet = ivCloseMeasurePlanet;
    this.lottieVpMeasurePlanet = lottieVpMeasurePlanet;
    this.vpMeasurePlanet = vpMeasurePlanet;
  }

  public abstract void setVm(@Nullable MeasureViewModel vm);

  @Nullable
  public MeasureViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PlanetFragmentVpMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlanetFragmentVpMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<PlanetFragmentVpMeasureBinding>inflateInternal(inflater, R.layout.planet_fragment_vp_measure, root, attachToRoot, component);
  }

  @NonNull
  public static PlanetFragmentVpMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlanetFragmentVpMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<PlanetFragmentVpMeasureBinding>inflateInternal(inflater, R.layout.planet_fragment_vp_measure, null, false, component);
  }

  public static PlanetFragmentVpMeasureBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanetFragmentVpMeasureBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlanetFragmentVpMeasureBinding)bind(component, view, R.layout.planet_fragment_vp_measure);
  }
}
