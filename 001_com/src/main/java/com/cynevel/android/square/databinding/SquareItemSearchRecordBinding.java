/*
 * Abstract binding for one search-record item: a delete icon, a text view and a bindable tagName
 * string. Every static bind and inflate overload resolves to ViewDataBinding with
 * R.layout.square_item_search_record, and uses DataBindingUtil's default component when none is
 * given. The mapper checks the root's tag before returning a SquareItemSearchRecordBindingImpl,
 * which implements setTagName.
 */
package com.cynevel.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.square.R;

import skin.support.widget.SkinCompatImageView;

public abstract class SquareItemSearchRecordBinding extends ViewDataBinding {
   @NonNull
   public final SkinCompatImageView ivDeleteSearchRecord;

   @NonNull
   public final FontTextView textSearchRecord;

   /**
    * Written only by setTagName. getTagName returns null until it has been set.
    */
   @Bindable
   public String mTagName;

   /**
    * The Impl passes 0 for localFieldCount because it observes no LiveData or observable fields.
    */
   public SquareItemSearchRecordBinding(Object obj, View view, int localFieldCount, SkinCompatImageView ivDeleteSearchRecord, FontTextView textSearchRecord) {
      super(obj,view,localFieldCount);
      this.ivDeleteSearchRecord = ivDeleteSearchRecord;
      this.textSearchRecord = textSearchRecord;
   }

   public static SquareItemSearchRecordBinding bind(@NonNull View view) {
      return bind(view,DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static SquareItemSearchRecordBinding inflate(@NonNull LayoutInflater layoutInflater,@Nullable ViewGroup viewGroup,boolean attachToParent) {
      return inflate(layoutInflater,viewGroup,attachToParent,DataBindingUtil.getDefaultComponent());
   }

   @Nullable
   public String getTagName() {
      return this.mTagName;
   }

   public abstract void setTagName(@Nullable String tagName);

   @Deprecated
   public static SquareItemSearchRecordBinding bind(@NonNull View view,@Nullable Object obj) {
      // A root whose tag doesn't match this layout makes the mapper throw IllegalArgumentException
      // before the cast.
      return (SquareItemSearchRecordBinding)ViewDataBinding.bind(obj,view,R.layout.square_item_search_record);
   }

   @Deprecated
   @NonNull
   public static SquareItemSearchRecordBinding inflate(@NonNull LayoutInflater layoutInflater,@Nullable ViewGroup viewGroup,boolean attachToParent,@Nullable Object obj) {
      return (SquareItemSearchRecordBinding)ViewDataBinding.inflateInternal(layoutInflater,R.layout.square_item_search_record,viewGroup,attachToParent,obj);
   }

   @NonNull
   public static SquareItemSearchRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
      return inflate(layoutInflater,DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static SquareItemSearchRecordBinding inflate(@NonNull LayoutInflater layoutInflater,@Nullable Object obj) {
      // Inflated without a parent, so the item is not attached and gets no container layout
      // params.
      return (SquareItemSearchRecordBinding)ViewDataBinding.inflateInternal(layoutInflater,R.layout.square_item_search_record,(ViewGroup)null,false,obj);
   }
}
