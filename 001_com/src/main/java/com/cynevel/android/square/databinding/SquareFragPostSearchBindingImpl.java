/*
 * Concrete binding that keeps the search page's section visibility and list adapters in step with
 * SearchViewModel. Changes are tracked as bits in mDirtyFlags: 1 for the tags LiveData, 2 for the
 * history LiveData, 4 for the vm variable and 8 for a full invalidate. setVm and the LiveData
 * callbacks set bits and ask for a rebind. executeBindings later takes and clears those bits under
 * the lock, re-registers the LiveData observers, and applies only the view updates whose inputs
 * changed.
 */
package com.cynevel.android.square.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.x_2;

import binding.BR;

import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.middleware.skin.widget.SkinRecyclerView;
import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.square.R;
import com.cynevel.android.square.page.search.HistoryAdapter;
import com.cynevel.android.square.page.search.HotTagsAdapter;
import com.cynevel.android.square.page.search.SearchViewModel;

import java.util.List;

import skin.support.widget.SkinCompatImageView;

public class SquareFragPostSearchBindingImpl extends SquareFragPostSearchBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;

   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   /**
    * The constructor's invalidateAll replaces this starting value with 8.
    */
   private long mDirtyFlags = -1;

   static {
      sViewsWithIds.put(R.id.tv_history_title_search, 5);
      sViewsWithIds.put(R.id.iv_clear_history_search, 6);
      sViewsWithIds.put(R.id.tv_hot_tags_title_post_search, 7);
   }

   public SquareFragPostSearchBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
      // 8 is the size of the bound-views array, covering indices 0 to 7.
      this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
   }

   /**
    * Only a whole-value change (BR._all) counts here. Returning true lets the base class schedule
    * a rebind.
    */
   private boolean onChangeVmLiveHistory(x_2<List<String>> liveHistory, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      }
      // Every read and write of mDirtyFlags takes this lock, so a bit set here can't be lost
      // between the read and the clear in executeBindings.
      synchronized (this) {
         this.mDirtyFlags |= 2;
      }
      return true;
   }

   private boolean onChangeVmLiveTags(x_2<List<Tag>> liveTags, int fieldId) {
      if (fieldId != BR._all) {
         return false;
      }
      synchronized (this) {
         this.mDirtyFlags |= 1;
      }
      return true;
   }

   @Override // androidx.databinding.ViewDataBinding
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      SearchViewModel vm = this.mVm;
      int historyVisibility = 0;
      int tagsVisibility = 0;
      HotTagsAdapter tagsAdapter = null;
      HistoryAdapter historyAdapter = null;
      // Masks: 13 = 1|4|8 (tags), 14 = 2|4|8 (history), 12 = 4|8 (vm or full), 15 = any of these.
      // For example, a history change alone gives flags 2, so only the history block runs and the
      // adapters are left untouched.
      if ((15 & dirtyFlags) != 0) {
         if ((dirtyFlags & 13) != 0) {
            LiveData<List<Tag>> tagsLiveData = vm != null ? vm.getTagsLiveData() : null;
            // Re-registering slot 0 on each pass moves the observer to the current vm's LiveData,
            // or drops it when vm is null.
            updateLiveDataRegistration(0, tagsLiveData);
            List<Tag> value = tagsLiveData != null ? tagsLiveData.getValue() : null;
            // A null value or an empty list gives size 0, so the section gets GONE (8). One or
            // more tags make it VISIBLE (0).
            boolean hasTags = (value != null ? value.size() : 0) > 0;
            if ((dirtyFlags & 13) != 0) {
               dirtyFlags |= hasTags ? 128L : 64L;
            }
            tagsVisibility = hasTags ? 0 : 8;
         }
         // The adapters come from the vm itself, so they are reset only when the vm changes or
         // everything is invalidated. With a null vm, both adapters are set to null.
         if ((dirtyFlags & 12) != 0 && vm != null) {
            tagsAdapter = vm.getTagsAdapter();
            historyAdapter = vm.getHistoryAdapter();
         }
         if ((dirtyFlags & 14) != 0) {
            LiveData<List<String>> historyLiveData = vm != null ? vm.getHistoryLiveData() : null;
            updateLiveDataRegistration(1, historyLiveData);
            List<String> value2 = historyLiveData != null ? historyLiveData.getValue() : null;
            boolean hasHistory = (value2 != null ? value2.size() : 0) > 0;
            if ((dirtyFlags & 14) != 0) {
               dirtyFlags |= hasHistory ? 32L : 16L;
            }
            historyVisibility = hasHistory ? 0 : 8;
         }
      }
      // Each view update uses the same mask as the block that computed its value, so no view is
      // updated with a value that wasn't computed.
      if ((dirtyFlags & 14) != 0) {
         this.clHistoryPostSearch.setVisibility(historyVisibility);
      }
      if ((dirtyFlags & 13) != 0) {
         this.clRecommendTagsPostSearch.setVisibility(tagsVisibility);
      }
      if ((dirtyFlags & 12) != 0) {
         this.rvHistoryPostSearch.setAdapter(historyAdapter);
         this.rvRecommendTagsPostSearch.setAdapter(tagsAdapter);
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
         // Sets only bit 8, which every mask includes, so the next pass recomputes everything.
         this.mDirtyFlags = 8L;
      }
      requestRebind();
   }

   @Override // androidx.databinding.ViewDataBinding
   public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
      // Slot 0 is the tags LiveData and slot 1 the history LiveData, matching the indices passed
      // to updateLiveDataRegistration.
      if (localFieldId == 0) {
         return onChangeVmLiveTags((x_2) obj, fieldId);
      }
      if (localFieldId != 1) {
         return false;
      }
      return onChangeVmLiveHistory((x_2) obj, fieldId);
   }

   @Override // androidx.databinding.ViewDataBinding
   public boolean setVariable(int variableId, @Nullable Object obj) {
      // Any variable other than vm returns false, so the caller can tell the variable doesn't
      // belong to this layout.
      if (BR.vm != variableId) {
         return false;
      }
      // A value that isn't a SearchViewModel fails this cast with ClassCastException.
      setVm((SearchViewModel) obj);
      return true;
   }

   @Override // com.cynevel.android.square.databinding.SquareFragPostSearchBinding
   public void setVm(@Nullable SearchViewModel searchViewModel) {
      this.mVm = searchViewModel;
      synchronized (this) {
         this.mDirtyFlags |= 4;
      }
      notifyPropertyChanged(BR.vm);
      super.requestRebind();
   }

   private SquareFragPostSearchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
      // Slot 0 is the root, slots 1 to 4 are the tagged views and slots 5 to 7 come from
      // sViewsWithIds. The value 2 counts the two LiveData slots.
      super(dataBindingComponent, view, 2, (ConstraintLayout) boundViews[1], (ConstraintLayout) boundViews[3], (SkinCompatImageView) boundViews[6], (ConstraintLayout) boundViews[0], (SkinRecyclerView) boundViews[2], (SkinRecyclerView) boundViews[4], (MediumTextView) boundViews[5], (MediumTextView) boundViews[7]);
      // The binding tags were needed only by mapBindings. Clearing them leaves these views' tags
      // null.
      this.clHistoryPostSearch.setTag(null);
      this.clRecommendTagsPostSearch.setTag(null);
      this.rootLayout.setTag(null);
      this.rvHistoryPostSearch.setTag(null);
      this.rvRecommendTagsPostSearch.setTag(null);
      // Stores this binding on the root view so it can later be found again from that view.
      setRootTag(view);
      // Schedules the first full bind with flag 8.
      invalidateAll();
   }
}
