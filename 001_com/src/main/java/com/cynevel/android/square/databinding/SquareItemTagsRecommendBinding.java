/*
 * Declares the data-binding contract for one recommended-tag list item: two text views taken from
 * the layout and two bindable variables, a tag name and a number. The setters are abstract so the
 * generated subclass can record each change and schedule a rebind, while the getters only return
 * the stored fields. All static inflate and bind methods go through ViewDataBinding with the
 * square_item_tags_recommend layout, using the default binding component unless one is passed.
 */
package com.cynevel.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynevel.android.square.R;

public abstract class SquareItemTagsRecommendBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSerialItemTagsRecommend;

  @NonNull
  public final TextView tvTagItemTagsRecommend;

  /**
   * Holds the value only; write it through setTagName, because assigning the field directly
   * schedules no rebind in the subclass.
   */
  @Bindable
  public String mTagName;

  @Bindable
  public Integer mNum;

  /**
   * The views arrive already located by the subclass; _localFieldCount is the number of observable
   * fields this binding tracks.
   */
  public SquareItemTagsRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSerialItemTagsRecommend, TextView tvTagItemTagsRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSerialItemTagsRecommend = tvSerialItemTagsRecommend;
    this.tvTagItemTagsRecommend = tvTagItemTagsRecommend;
  }

  public abstract void setTagName(@Nullable String tagName);

  @Nullable
  public String getTagName() {
    return mTagName;
  }

  public abstract void setNum(@Nullable Integer num);

  @Nullable
  public Integer getNum() {
    return mNum;
  }

  @NonNull
  public static SquareItemTagsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SquareItemTagsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SquareItemTagsRecommendBinding>inflateInternal(inflater, R.layout.square_item_tags_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static SquareItemTagsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SquareItemTagsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent, so the returned binding's root is attached to nothing.
    return ViewDataBinding.<SquareItemTagsRecommendBinding>inflateInternal(inflater, R.layout.square_item_tags_recommend, null, false, component);
  }

  public static SquareItemTagsRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SquareItemTagsRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from square_item_tags_recommend; the cast relies on that
    // layout resolving to this binding type.
    return (SquareItemTagsRecommendBinding)bind(component, view, R.layout.square_item_tags_recommend);
  }
}
