/*
 * Abstract binding for square_frag_post_search. It holds references to the search page's history
 * and recommended-tag sections and a bindable SearchViewModel. Every static bind and inflate
 * overload funnels into ViewDataBinding.bind or inflateInternal with this layout id, and uses
 * DataBindingUtil's default component when none is given. The module mapper then builds a
 * SquareFragPostSearchBindingImpl for the tagged root view. Subclasses implement setVm to store
 * the model and schedule a rebind.
 */
package com.cynevel.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynevel.android.middleware.skin.widget.SkinRecyclerView;
import com.cynevel.android.middleware.view.MediumTextView;
import com.cynevel.android.square.R;
import com.cynevel.android.square.page.search.SearchViewModel;

import skin.support.widget.SkinCompatImageView;

public abstract class SquareFragPostSearchBinding extends ViewDataBinding {
   @NonNull
   public final ConstraintLayout clHistoryPostSearch;

   @NonNull
   public final ConstraintLayout clRecommendTagsPostSearch;

   @NonNull
   public final SkinCompatImageView ivClearHistorySearch;

   @NonNull
   public final ConstraintLayout rootLayout;

   @NonNull
   public final SkinRecyclerView rvHistoryPostSearch;

   @NonNull
   public final SkinRecyclerView rvRecommendTagsPostSearch;

   @NonNull
   public final MediumTextView tvHistoryTitleSearch;

   @NonNull
   public final MediumTextView tvHotTagsTitlePostSearch;

   /**
    * Written only by setVm in the subclass. getVm returns null until a model has been set.
    */
   @Bindable
   public SearchViewModel mVm;

   /**
    * The subclass passes these views from its mapped bound-views array. localFieldCount tells the
    * base class how many observed slots exist; the Impl passes 2, one for each LiveData.
    */
   public SquareFragPostSearchBinding(Object obj, View view, int localFieldCount, ConstraintLayout clHistoryPostSearch, ConstraintLayout clRecommendTagsPostSearch, SkinCompatImageView ivClearHistorySearch, ConstraintLayout rootLayout, SkinRecyclerView rvHistoryPostSearch, SkinRecyclerView rvRecommendTagsPostSearch, MediumTextView tvHistoryTitleSearch, MediumTextView tvHotTagsTitlePostSearch) {
      super(obj,view,localFieldCount);
      this.clHistoryPostSearch = clHistoryPostSearch;
      this.clRecommendTagsPostSearch = clRecommendTagsPostSearch;
      this.ivClearHistorySearch = ivClearHistorySearch;
      this.rootLayout = rootLayout;
      this.rvHistoryPostSearch = rvHistoryPostSearch;
      this.rvRecommendTagsPostSearch = rvRecommendTagsPostSearch;
      this.tvHistoryTitleSearch = tvHistoryTitleSearch;
      this.tvHotTagsTitlePostSearch = tvHotTagsTitlePostSearch;
   }

   /**
    * The view must be the tagged root of this layout. Otherwise the mapper throws, either for a
    * missing tag or for a tag that doesn't match.
    */
   public static SquareFragPostSearchBinding bind(@NonNull View view) {
      return bind(view,DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static SquareFragPostSearchBinding inflate(@NonNull LayoutInflater layoutInflater,@Nullable ViewGroup viewGroup,boolean attachToParent) {
      // viewGroup may be null. When attachToParent is true, the inflated root is added to
      // viewGroup.
      return inflate(layoutInflater,viewGroup,attachToParent,DataBindingUtil.getDefaultComponent());
   }

   @Nullable
   public SearchViewModel getVm() {
      return this.mVm;
   }

   /**
    * Implemented in SquareFragPostSearchBindingImpl, where it marks the vm dirty bit and requests
    * a rebind.
    */
   public abstract void setVm(@Nullable SearchViewModel searchViewModel);

   @Deprecated
   public static SquareFragPostSearchBinding bind(@NonNull View view,@Nullable Object obj) {
      // The cast relies on the mapper returning this layout's binding. A root with a mismatched
      // tag makes the mapper throw IllegalArgumentException before the cast.
      return (SquareFragPostSearchBinding)ViewDataBinding.bind(obj,view,R.layout.square_frag_post_search);
   }

   @Deprecated
   @NonNull
   public static SquareFragPostSearchBinding inflate(@NonNull LayoutInflater layoutInflater,@Nullable ViewGroup viewGroup,boolean attachToParent,@Nullable Object obj) {
      return (SquareFragPostSearchBinding)ViewDataBinding.inflateInternal(layoutInflater,R.layout.square_frag_post_search,viewGroup,attachToParent,obj);
   }

   @NonNull
   public static SquareFragPostSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
      return inflate(layoutInflater,DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static SquareFragPostSearchBinding inflate(@NonNull LayoutInflater layoutInflater,@Nullable Object obj) {
      // With no parent, the root is neither attached nor given layout params from a container.
      return (SquareFragPostSearchBinding)ViewDataBinding.inflateInternal(layoutInflater,R.layout.square_frag_post_search,(ViewGroup)null,false,obj);
   }
}
