/*
 * Concrete binding that copies tagName into textSearchRecord. Bit 1 of mDirtyFlags marks a new
 * tagName and bit 2 a full invalidate. executeBindings reads and clears both under the lock, then
 * sets the text if either bit was set. It observes no LiveData, so onFieldChange always returns
 * false and only setTagName or invalidateAll trigger work.
 */
package com.cynevel.android.square.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BR;

import com.cynevel.android.middleware.view.FontTextView;
import com.cynevel.android.square.R;

import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatLinearLayout;

public class SquareItemSearchRecordBindingImpl extends SquareItemSearchRecordBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;

   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   /**
    * The constructor's invalidateAll replaces this starting value with 2.
    */
   private long mDirtyFlags = -1;

   @NonNull
   private final SkinCompatLinearLayout mboundView0;

   static {
      // The delete icon has an id but no expression, so it lands in slot 2. Slots 0 and 1 come
      // from binding tags.
      sViewsWithIds.put(R.id.iv_delete_search_record, 2);
   }

   public SquareItemSearchRecordBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
      // The three slots are the root (0), the text (1) and the icon (2).
      this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
   }

   @Override // androidx.databinding.ViewDataBinding
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      String tagName = this.mTagName;
      // Mask 3 = 1 (tagName set) | 2 (invalidateAll). A null tagName is passed on to setText as
      // is.
      if ((dirtyFlags & 3) != 0) {
         TextViewBindingAdapter.setText(this.textSearchRecord, tagName);
      }
   }

   @Override // androidx.databinding.ViewDataBinding
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.mDirtyFlags != 0;
      }
   }

   @Override // androidx.databinding.ViewDataBinding
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override // androidx.databinding.ViewDataBinding
   public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
      return false;
   }

   @Override // androidx.databinding.ViewDataBinding
   public boolean setVariable(int variableId, @Nullable Object obj) {
      // Any other variable id returns false and leaves the text unchanged.
      if (BR.tagName != variableId) {
         return false;
      }
      setTagName((String) obj);
      return true;
   }

   @Override // com.cynevel.android.square.databinding.SquareItemSearchRecordBinding
   public void setTagName(@Nullable String tagName) {
      this.mTagName = tagName;
      synchronized (this) {
         this.mDirtyFlags |= 1;
      }
      notifyPropertyChanged(BR.tagName);
      super.requestRebind();
   }

   private SquareItemSearchRecordBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
      super(dataBindingComponent, view, 0, (SkinCompatImageView) boundViews[2], (FontTextView) boundViews[1]);
      // The root is kept here because the base class has no field for it. Its binding tag is
      // cleared like the text view's.
      this.mboundView0 = (SkinCompatLinearLayout) boundViews[0];
      this.mboundView0.setTag(null);
      this.textSearchRecord.setTag(null);
      // Stores this binding on the root view, then invalidateAll schedules the first bind with
      // flag 2.
      setRootTag(view);
      invalidateAll();
   }
}
