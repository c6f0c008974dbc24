/*
 * Implements the tag-item binding with a bit set of pending changes: each setter stores its value,
 * sets its bit, notifies observers and requests a rebind, and executeBindings later copies and
 * clears the bits under the lock and pushes only the affected values into the views. Bit 0x1 is
 * tagName, 0x2 is num and 0x4 is a full refresh from invalidateAll, so number work runs under mask
 * 0x6 and tag work under mask 0x5. The serial text view shows the number as text and switches its
 * colour at the threshold 3.
 */
package com.cynevel.android.square.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynevel.android.square.R;

import squarebinding.BR;

public class SquareItemTagsRecommendBindingImpl extends SquareItemTagsRecommendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SquareItemTagsRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the root: slot 0 is the root ConstraintLayout,
        // slots 1 and 2 are the serial and tag text views, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SquareItemTagsRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSerialItemTagsRecommend.setTag(null);
        this.tvTagItemTagsRecommend.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag value with the full-refresh bit, so the first
        // executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.tagName == variableId) {
            setTagName((String) variable);
        }
        else if (BR.num == variableId) {
            setNum((Integer) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTagName(@Nullable String TagName) {
        this.mTagName = TagName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notification and the rebind request come after the dirty bit is set, so the scheduled
        // pass already sees this change.
        notifyPropertyChanged(BR.tagName);
        super.requestRebind();
    }
    @Override
    public void setNum(@Nullable Integer Num) {
        this.mNum = Num;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.num);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing happen in one locked step, so a setter called during the pass
            // sets a fresh bit and requests another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String numText = null;
        int tvSerialItemTagsRecommendTextColor = 0;
        java.lang.String tagName = mTagName;
        java.lang.Integer num = mNum;
        boolean numLessThan3 = false;

        // For num = 2 the text is "2" and 2 < 3 picks color_s_11; for num = 5 the text is "5" and
        // the colour is color_s_05. A null num unboxes to 0 and takes color_s_11, while string
        // concatenation makes the text "null".
        if ((dirtyFlags & 0x6L) != 0) {

                // read safeUnbox(num)
                int numUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(num);
                // read "" + num
                numText = "" + num;
                // read safeUnbox(num) < 3
                numLessThan3 = (numUnboxed) < (3);

            if((dirtyFlags & 0x6L) != 0) {
                if(numLessThan3) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(num) < 3 ? @color/color_s_11 : @color/color_s_05
                tvSerialItemTagsRecommendTextColor = getColorFromResource(this.tvSerialItemTagsRecommend, ((numLessThan3) ? (R.color.color_s_11) : (R.color.color_s_05)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSerialItemTagsRecommend, numText);
            this.tvSerialItemTagsRecommend.setTextColor(tvSerialItemTagsRecommendTextColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // tagName is written as read at the start of this pass, null included, whenever its
            // own bit or the full-refresh bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTagItemTagsRecommend, tagName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagName
        flag 1 (0x2L): num
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(num) < 3 is false
        flag 4 (0x10L): safeUnbox(num) < 3 is true
    flag mapping end*/
}
