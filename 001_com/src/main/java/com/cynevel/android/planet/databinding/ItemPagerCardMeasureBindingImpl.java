/*
 * Concrete binding that copies one TextProblem into the card views. The constructor gathers seven
 * views into an array, clears their binding tags and marks everything dirty. setInfo and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, reads name, like, a and b, and writes the texts and
 * checked states. mDirtyFlags is the only state shared between setters and the binding pass, and
 * every access to it after its initializer is synchronized.
 */
package com.cynevel.android.planet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynevel.android.planet.R;
import com.cynevel.android.planet.bean.TextProblem;

import com.cynevel.android.planet.BR;

public class ItemPagerCardMeasureBindingImpl extends ItemPagerCardMeasureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have no binding expressions and gives them slots 4 to 6 of the bindings
     * array; slots 0 to 3 hold the root and the three bound views, which are found by their
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_item_measure_planet, 4);
        sViewsWithIds.put(R.id.tv_current_item_measure_planet, 5);
        sViewsWithIds.put(R.id.tv_previous_item_measure_planet, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemPagerCardMeasureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 7 slots: 0 root, 1 content text, 2 like, 3 dislike, 4 progress bar, 5
        // current text, 6 previous text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPagerCardMeasureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (CheckedTextView) bindings[3]
            , (CheckedTextView) bindings[2]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags that were used to find the bound views frees them for other uses;
        // setRootTag then links the root view back to this binding.
        this.mboundView0.setTag(null);
        this.tvContentItemMeasurePlanet.setTag(null);
        this.tvDislikeItemMeasurePlanet.setTag(null);
        this.tvLikeItemMeasurePlanet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh. executeBindings tests 0x3, so either this bit or
                // the info bit rewrites all bound views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, so this returns true until the first binding
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the info variable is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.info == variableId) {
            setInfo((com.cynevel.android.planet.bean.TextProblem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable TextProblem Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x1 marks info as dirty. It is set before the rebind request, so the scheduled
            // pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setInfo that arrives during
            // the pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextProblem info = mInfo;
        java.lang.String infoName = null;
        int infoLike = 0;
        java.lang.String infoB = null;
        java.lang.String infoA = null;
        boolean infoLikeInt1 = false;
        boolean infoLikeIntMinus1 = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null info, the strings stay null and like stays 0, so the texts are
                // cleared and neither checkable view is checked.
                if (info != null) {
                        // read data.p.name
                        infoName = info.name;
                        // read data.p.like
                        infoLike = info.like;
                        // read data.p.b
                        infoB = info.b;
                        // read data.p.a
                        infoA = info.a;
                }
            // read data.p.like == 1
            infoLikeInt1 = (infoLike) == (1);
            // read data.p.like == -1
            infoLikeIntMinus1 = (infoLike) == (-1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvContentItemMeasurePlanet, infoName);
            this.tvDislikeItemMeasurePlanet.setChecked(infoLikeIntMinus1);
            TextViewBindingAdapter.setText(this.tvDislikeItemMeasurePlanet, infoB);
            this.tvLikeItemMeasurePlanet.setChecked(infoLikeInt1);
            TextViewBindingAdapter.setText(this.tvLikeItemMeasurePlanet, infoA);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
