/*
 * Abstract data-binding holder for the item_pager_card_measure layout. It keeps final references
 * to a progress bar, three text views and two checkable text views, plus the bindable TextProblem
 * they display. Callers get an instance from the static inflate or bind factories, which pass the
 * layout id to ViewDataBinding and return the concrete subclass it builds. They then call setInfo,
 * and the subclass stores the value and schedules a rebind that copies it into the views.
 */
package com.cynevel.android.planet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynevel.android.planet.R;
import com.cynevel.android.planet.bean.TextProblem;

@SuppressWarnings("unchecked")
public abstract class ItemPagerCardMeasureBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbItemMeasurePlanet;

  @NonNull
  public final TextView tvContentItemMeasurePlanet;

  @NonNull
  public final TextView tvCurrentItemMeasurePlanet;

  @NonNull
  public final CheckedTextView tvDislikeItemMeasurePlanet;

  @NonNull
  public final CheckedTextView tvLikeItemMeasurePlanet;

  @NonNull
  public final TextView tvPreviousItemMeasurePlanet;

  /**
   * Card data read during binding; it stays null until setInfo is called, and getInfo returns it
   * unchanged.
   */
  @Bindable
  public TextProblem mInfo;

  /**
   * Receives views that the concrete subclass has already located, in this fixed order;
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  public ItemPagerCardMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbItemMeasurePlanet, TextView tvContentItemMeasurePlanet,
      TextView tvCurrentItemMeasurePlanet, CheckedTextView tvDislikeItemMeasurePlanet,
      CheckedTextView tvLikeItemMeasurePlanet, TextView tvPreviousItemMeasurePlanet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbItemMeasurePlanet = pbItemMeasurePlanet;
    this.tvContentItemMeasurePlanet = tvContentItemMeasurePlanet;
    this.tvCurrentItemMeasurePlanet = tvCurrentItemMeasurePlanet;
    this.tvDislikeItemMeasurePlanet = tvDislikeItemMeasurePlanet;
    this.tvLikeItemMeasurePlanet = tvLikeItemMeasurePlanet;
    this.tvPreviousItemMeasurePlanet = tvPreviousItemMeasurePlanet;
  }

  /**
   * Implementations store the value in mInfo and request a rebind, otherwise the views keep
   * showing the previous card.
   */
  public abstract void setInfo(@Nullable TextProblem info);

  @Nullable
  public TextProblem getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemPagerCardMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPagerCardMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPagerCardMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, passing this layout's resource id so
    // ViewDataBinding can create the matching binding.
    return ViewDataBinding.<ItemPagerCardMeasureBinding>inflateInternal(inflater, R.layout.item_pager_card_measure, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPagerCardMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view comes back detached and the caller adds
    // it to a container.
    return ViewDataBinding.<ItemPagerCardMeasureBinding>inflateInternal(inflater, R.layout.item_pager_card_measure, null, false, component);
  }

  public static ItemPagerCardMeasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPagerCardMeasureBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view of this layout that is already inflated instead of inflating a new one; the
    // cast assumes the view came from item_pager_card_measure.
    return (ItemPagerCardMeasureBinding)bind(component, view, R.layout.item_pager_card_measure);
  }
}
