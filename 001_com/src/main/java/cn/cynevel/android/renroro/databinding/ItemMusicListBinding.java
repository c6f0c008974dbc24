/*
 * Declares the data-binding base for the item_music_list row: four view fields, the bindable info
 * variable, and static inflate and bind factories. The factories go through ViewDataBinding with
 * the default component. The abstract setInfo is left to a generated subclass, which records the
 * change and schedules a rebind. getInfo returns whatever was last stored in mInfo.
 */
package cn.cynevel.android.renroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.activity.MusicFileHelper;

import com.cynevel.android.middleware.view.SoulRoundImageView;

public abstract class ItemMusicListBinding extends ViewDataBinding {
  /**
   * A TextView here, unlike the CheckBox with the same name in the local-library row.
   */
  @NonNull
  public final TextView cbItemMusicLocal;

  @NonNull
  public final SoulRoundImageView ivCoverItemMusicLocal;

  @NonNull
  public final TextView tvDurationItemMusicLocal;

  @NonNull
  public final TextView tvTitleItemMusicLocal;

  /**
   * Written by setInfo in the subclass and read back by getInfo and by executeBindings. Null is
   * allowed and clears the bound texts.
   */
  @Bindable
  public MusicFileHelper.Mp3Info mInfo;

  /**
   * _localFieldCount tells the base how many observable fields to track; the subclass passes 0.
   */
  public ItemMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cbItemMusicLocal, SoulRoundImageView ivCoverItemMusicLocal,
      TextView tvDurationItemMusicLocal, TextView tvTitleItemMusicLocal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbItemMusicLocal = cbItemMusicLocal;
    this.ivCoverItemMusicLocal = ivCoverItemMusicLocal;
    this.tvDurationItemMusicLocal = tvDurationItemMusicLocal;
    this.tvTitleItemMusicLocal = tvTitleItemMusicLocal;
  }

  public abstract void setInfo(@Nullable MusicFileHelper.Mp3Info Info);

  @Nullable
  public MusicFileHelper.Mp3Info getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component forward with DataBindingUtil.getDefaultComponent(), so all
    // inflation ends in inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the returned root is detached.
    return ViewDataBinding.<ItemMusicListBinding>inflateInternal(inflater, R.layout.item_music_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemMusicListBinding>inflateInternal(inflater, R.layout.item_music_list, parent, attachToParent, component);
  }

  public static ItemMusicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMusicListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against R.layout.item_music_list and casts the result to this type.
    return (ItemMusicListBinding)bind(component, view, R.layout.item_music_list);
  }
}
