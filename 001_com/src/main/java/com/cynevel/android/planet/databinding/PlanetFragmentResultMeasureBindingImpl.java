/*
 * Binds a MeasureViewModel to the result layout: it writes the measured result's texts and
 * keywords and sets the visibility of labels, dividers and buttons from the model's observables.
 * Each of the four observables (showEnter, userCurrentGrade, obResult, showInvite) owns one bit of
 * mDirtyFlags, from 0x1 to 0x8. The vm variable owns 0x10 and a full invalidation owns 0x20.
 * Change callbacks and setVm only set bits and request a rebind; executeBindings later takes and
 * clears the bits under the lock, re-reads only the dirty groups, re-registers their observers and
 * pushes values to the views. A group is refreshed when its own bit, the vm bit or the invalidate
 * bit is set.
 */
package com.cynevel.android.planet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynevel.android.middleware.bean.KeyWord;
import com.cynevel.android.middleware.bean.MeasureResult2;
import com.cynevel.android.planet.R;
import com.cynevel.android.planet.measure.MeasureViewModel;

import com.cynevel.android.planet.BR;

public class PlanetFragmentResultMeasureBindingImpl extends PlanetFragmentResultMeasureBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to resolve for this
     * root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 14 to 26 are found by resource id through this table. The root (slot 0) and slots
        // 1 to 13 are found through their binding tags, which is why the constructor clears
        // exactly those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_card_result_measure, 14);
        sViewsWithIds.put(R.id.iv_left_star_result_measure, 15);
        sViewsWithIds.put(R.id.iv_right_star_result_measure, 16);
        sViewsWithIds.put(R.id.tv_belong_result_measure, 17);
        sViewsWithIds.put(R.id.tv_subtitle_result_measure, 18);
        sViewsWithIds.put(R.id.iv_planet_result_measure, 19);
        sViewsWithIds.put(R.id.tv_features_title_result_measure, 20);
        sViewsWithIds.put(R.id.flow_result_measure, 21);
        sViewsWithIds.put(R.id.iv_decorate_avastar_result_measure, 22);
        sViewsWithIds.put(R.id.avatar_result_measure, 23);
        sViewsWithIds.put(R.id.iv_save_img_result_measure, 24);
        sViewsWithIds.put(R.id.iv_close_result_measure, 25);
        sViewsWithIds.put(R.id.v_btn_bg_result_measure, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PlanetFragmentResultMeasureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the size of the bindings array: the root plus 26 child views, one slot each,
        // filled once per inflation.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private PlanetFragmentResultMeasureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots this binding can watch, matching local field ids 0
        // to 3 used by updateRegistration and onFieldChange. Each cast must match the view type at
        // that slot in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 4
            , (com.cynevel.android.middleware.view.SoulAvatarView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[21]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (com.cynevel.android.middleware.view.SoulRoundImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once the views are mapped their binding tags are no longer needed, so they are cleared
        // here and for each bound view below.
        this.mboundView0.setTag(null);
        this.tvCharacterResultMeasure.setTag(null);
        this.tvCharacterTitleResultMeasure.setTag(null);
        this.tvContinueResultMeasure.setTag(null);
        this.tvDescResultMeasure.setTag(null);
        this.tvDescTitleResultMeasure.setTag(null);
        this.tvInviteResultMeasure.setTag(null);
        this.tvLeft2FeatureResultMeasure.setTag(null);
        this.tvLeftFeatureResultMeasure.setTag(null);
        this.tvRight2FeatureResultMeasure.setTag(null);
        this.tvRightFeatureResultMeasure.setTag(null);
        this.tvStartResultMeasure.setTag(null);
        this.vDiv1ResultMeasure.setTag(null);
        this.vDiv2ResultMeasure.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Replaces the all-ones initial mask with only the invalidate bit and schedules the first
        // executeBindings, which then refreshes every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending bits; that is enough because 0x20
                // is in every group mask (0x31, 0x32, 0x34, 0x38), so the next pass refreshes all
                // groups anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one the constructor leaves, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is handled; any other id leaves this binding unchanged and is
        // reported with false.
        if (BR.vm == variableId) {
            setVm((com.cynevel.android.planet.measure.MeasureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.cynevel.android.planet.measure.MeasureViewModel Vm) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new model.
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in all four group masks, so a new model, or null, makes every observable be
            // read again and re-registered on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is showEnter,
        // 1 userCurrentGrade, 2 obResult, 3 showInvite. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowEnter((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmUserCurrentGrade((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmObResult((androidx.databinding.ObservableField<com.cynevel.android.middleware.bean.MeasureResult2>) object, fieldId);
            case 3 :
                return onChangeVmShowInvite((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowEnter(androidx.databinding.ObservableBoolean VmShowEnter, int fieldId) {
        // Only a whole-value change (BR._all) marks the group dirty; returning true lets the base
        // class schedule a rebind, while false leaves the views untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUserCurrentGrade(androidx.databinding.ObservableInt VmUserCurrentGrade, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 feeds the 0x32 group, which drives only the continue button.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObResult(androidx.databinding.ObservableField<com.cynevel.android.middleware.bean.MeasureResult2> VmObResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 feeds the 0x34 group, which sets every result text and the
                    // visibility of those texts, their titles and both dividers.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowInvite(androidx.databinding.ObservableBoolean VmShowInvite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 feeds the 0x38 group, which drives only the invite button.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Locals start as null, false or 0; they are written to views only inside a group whose
        // mask matched, so views of clean groups keep what they show.
        long dirtyFlags = 0;
        MeasureViewModel vm = mVm;
        ObservableBoolean vmShowEnter = null;
        boolean vmShowEnterGet = false;
        int vmShowEnterVisibility = 0;
        ObservableInt vmUserCurrentGrade = null;
        int vmUserCurrentGradeGet = 0;
        boolean vmUserCurrentGradeLt3 = false;
        int vmUserCurrentGradeVisibility = 0;
        ObservableField<MeasureResult2> vmObResult = null;
        MeasureResult2 vmObResultGet = null;
        String vmObResultMbtiDesc = null;
        String vmObResultDescrption = null;
        KeyWord vmObResultKeyWords = null;
        String vmObResultKeyWordsB1 = null;
        String vmObResultKeyWordsB2 = null;
        String vmObResultKeyWordsB3 = null;
        String vmObResultKeyWordsB4 = null;
        int vmObResultMbtiDescLength = 0;
        int vmObResultDescrptionLength = 0;
        int vmObResultKeyWordsB1Length = 0;
        int vmObResultKeyWordsB2Length = 0;
        int vmObResultKeyWordsB3Length = 0;
        int vmObResultKeyWordsB4Length = 0;
        boolean vmObResultMbtiDescLengthGt0 = false;
        boolean vmObResultDescrptionLengthGt0 = false;
        boolean vmObResultKeyWordsB1LengthGt0 = false;
        boolean vmObResultKeyWordsB2LengthGt0 = false;
        boolean vmObResultKeyWordsB3LengthGt0 = false;
        boolean vmObResultKeyWordsB4LengthGt0 = false;
        int vmObResultMbtiDescVisibility = 0;
        int vmObResultDescrptionVisibility = 0;
        int vmObResultKeyWordsB1Visibility = 0;
        int vmObResultKeyWordsB2Visibility = 0;
        int vmObResultKeyWordsB3Visibility = 0;
        int vmObResultKeyWordsB4Visibility = 0;
        ObservableBoolean vmShowInvite = null;
        boolean vmShowInviteGet = false;
        int vmShowInviteVisibility = 0;

        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x3f covers all six input bits; when none is set nothing is read or written.
        if (((dirtyFlags & 0x3fL) != 0)) {

            if (((dirtyFlags & 0x31L) != 0)) {
                    if (vm != null) {
                        // read vm.showEnter
                        vmShowEnter = vm.getShowLogin();
                    }
                    // Keeps slot 0 listening to whatever observable the current vm returns, so a
                    // later change comes back through onFieldChange with id 0.
                    updateRegistration(0, vmShowEnter);

                    // A null vm or observable counts as false, which sets the start button to
                    // GONE.
                    vmShowEnterGet = ((vmShowEnter) != null) ? vmShowEnter.get() : false;
                if((dirtyFlags & 0x31L) != 0) {
                    if(vmShowEnterGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read vm.showEnter ? View.VISIBLE : View.GONE
                    vmShowEnterVisibility = ((vmShowEnterGet) ? (View.VISIBLE) : (View.GONE));
            }
            if (((dirtyFlags & 0x32L) != 0)) {
                    if (vm != null) {
                        // read vm.userCurrentGrade
                        vmUserCurrentGrade = vm.getLevel();
                    }
                    updateRegistration(1, vmUserCurrentGrade);

                    // A missing grade reads as 0, which is below 3 and shows the continue button.
                    // For example grade 2 gives VISIBLE, while grade 3 or higher gives INVISIBLE,
                    // which hides the button but unlike GONE keeps its space in the layout.
                    vmUserCurrentGradeGet = ((vmUserCurrentGrade) != null) ? vmUserCurrentGrade.get() : 0;
                    // read vm.userCurrentGrade < 3
                    vmUserCurrentGradeLt3 = ((vmUserCurrentGradeGet) < (3));
                if((dirtyFlags & 0x32L) != 0) {
                    if(vmUserCurrentGradeLt3) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read vm.userCurrentGrade < 3 ? View.VISIBLE : View.INVISIBLE
                    vmUserCurrentGradeVisibility = ((vmUserCurrentGradeLt3) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if (((dirtyFlags & 0x34L) != 0)) {

                    if (vm != null) {
                        // read vm.obResult
                        vmObResult = vm.getCurrentResult();
                    }
                    updateRegistration(2, vmObResult);

                    // A null result leaves mbtiDesc, descrption and keyWords null; the length
                    // checks below then give 0, so every result text is set to null and hidden.
                    vmObResultGet = ((vmObResult) != null) ? vmObResult.get() : null;
                    if (vmObResultGet != null) {
                        vmObResultMbtiDesc = vmObResultGet.mbtiDesc;
                        vmObResultDescrption = vmObResultGet.descrption;
                        vmObResultKeyWords = vmObResultGet.keyWords;
                    }
                    // Null and empty are treated alike: mbtiDesc null or "" gives length 0 and
                    // GONE, while "ab" gives 2 and VISIBLE.
                    vmObResultMbtiDescLength = ((vmObResultMbtiDesc) != null) ? vmObResultMbtiDesc.length() : 0;
                    vmObResultDescrptionLength = ((vmObResultDescrption) != null) ? vmObResultDescrption.length() : 0;
                    // When keyWords is null, b1 to b4 stay null, so all four keyword views become
                    // GONE.
                    if (vmObResultKeyWords != null) {
                        vmObResultKeyWordsB4 = vmObResultKeyWords.b4;
                        vmObResultKeyWordsB2 = vmObResultKeyWords.b2;
                        vmObResultKeyWordsB1 = vmObResultKeyWords.b1;
                        vmObResultKeyWordsB3 = vmObResultKeyWords.b3;
                    }
                    vmObResultMbtiDescLengthGt0 = ((vmObResultMbtiDescLength) > (0));
                    vmObResultDescrptionLengthGt0 = ((vmObResultDescrptionLength) > (0));
                if((dirtyFlags & 0x34L) != 0) {
                    if(vmObResultMbtiDescLengthGt0) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(vmObResultDescrptionLengthGt0) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    vmObResultKeyWordsB4Length = ((vmObResultKeyWordsB4) != null) ? vmObResultKeyWordsB4.length() : 0;
                    vmObResultKeyWordsB2Length = ((vmObResultKeyWordsB2) != null) ? vmObResultKeyWordsB2.length() : 0;
                    vmObResultKeyWordsB1Length = ((vmObResultKeyWordsB1) != null) ? vmObResultKeyWordsB1.length() : 0;
                    vmObResultKeyWordsB3Length = ((vmObResultKeyWordsB3) != null) ? vmObResultKeyWordsB3.length() : 0;
                    // read vm.obResult.mbtiDesc.length() > 0 ? View.VISIBLE : View.GONE
                    vmObResultMbtiDescVisibility = ((vmObResultMbtiDescLengthGt0) ? (View.VISIBLE) : (View.GONE));
                    // read vm.obResult.descrption.length() > 0 ? View.VISIBLE : View.GONE
                    vmObResultDescrptionVisibility = ((vmObResultDescrptionLengthGt0) ? (View.VISIBLE) : (View.GONE));
                    vmObResultKeyWordsB4LengthGt0 = ((vmObResultKeyWordsB4Length) > (0));
                    vmObResultKeyWordsB2LengthGt0 = ((vmObResultKeyWordsB2Length) > (0));
                    vmObResultKeyWordsB1LengthGt0 = ((vmObResultKeyWordsB1Length) > (0));
                    vmObResultKeyWordsB3LengthGt0 = ((vmObResultKeyWordsB3Length) > (0));
                if((dirtyFlags & 0x34L) != 0) {
                    if(vmObResultKeyWordsB4LengthGt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(vmObResultKeyWordsB2LengthGt0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(vmObResultKeyWordsB1LengthGt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(vmObResultKeyWordsB3LengthGt0) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // Each keyword decides its own view, so a result with only b1 and b2 shows
                    // tvLeftFeatureResultMeasure and tvRightFeatureResultMeasure and hides the
                    // other two.
                    vmObResultKeyWordsB4Visibility = ((vmObResultKeyWordsB4LengthGt0) ? (View.VISIBLE) : (View.GONE));
                    vmObResultKeyWordsB2Visibility = ((vmObResultKeyWordsB2LengthGt0) ? (View.VISIBLE) : (View.GONE));
                    vmObResultKeyWordsB1Visibility = ((vmObResultKeyWordsB1LengthGt0) ? (View.VISIBLE) : (View.GONE));
                    vmObResultKeyWordsB3Visibility = ((vmObResultKeyWordsB3LengthGt0) ? (View.VISIBLE) : (View.GONE));
            }
            if (((dirtyFlags & 0x38L) != 0)) {
                    if (vm != null) {
                        // read vm.showInvite
                        vmShowInvite = vm.getShowSkip();
                    }
                    updateRegistration(3, vmShowInvite);

                    vmShowInviteGet = ((vmShowInvite) != null) ? vmShowInvite.get() : false;
                if((dirtyFlags & 0x38L) != 0) {
                    if(vmShowInviteGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read vm.showInvite ? View.VISIBLE : View.GONE
                    vmShowInviteVisibility = ((vmShowInviteGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // b1 goes to the left feature, b2 to the right, b3 to the second left and b4 to the second
        // right. Each title and divider takes the visibility of its text: an empty descrption
        // hides tvDescResultMeasure, its title and vDiv1 together, an empty mbtiDesc hides the
        // character text, its title and vDiv2.
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.tvCharacterResultMeasure, vmObResultMbtiDesc);
            this.tvCharacterResultMeasure.setVisibility(vmObResultMbtiDescVisibility);
            this.tvCharacterTitleResultMeasure.setVisibility(vmObResultMbtiDescVisibility);
            TextViewBindingAdapter.setText(this.tvDescResultMeasure, vmObResultDescrption);
            this.tvDescResultMeasure.setVisibility(vmObResultDescrptionVisibility);
            this.tvDescTitleResultMeasure.setVisibility(vmObResultDescrptionVisibility);
            TextViewBindingAdapter.setText(this.tvLeft2FeatureResultMeasure, vmObResultKeyWordsB3);
            this.tvLeft2FeatureResultMeasure.setVisibility(vmObResultKeyWordsB3Visibility);
            TextViewBindingAdapter.setText(this.tvLeftFeatureResultMeasure, vmObResultKeyWordsB1);
            this.tvLeftFeatureResultMeasure.setVisibility(vmObResultKeyWordsB1Visibility);
            TextViewBindingAdapter.setText(this.tvRight2FeatureResultMeasure, vmObResultKeyWordsB4);
            this.tvRight2FeatureResultMeasure.setVisibility(vmObResultKeyWordsB4Visibility);
            TextViewBindingAdapter.setText(this.tvRightFeatureResultMeasure, vmObResultKeyWordsB2);
            this.tvRightFeatureResultMeasure.setVisibility(vmObResultKeyWordsB2Visibility);
            this.vDiv1ResultMeasure.setVisibility(vmObResultDescrptionVisibility);
            this.vDiv2ResultMeasure.setVisibility(vmObResultMbtiDescVisibility);
        }
        // The continue button is written whenever the grade, the vm or the invalidate bit was set.
        if ((dirtyFlags & 0x32L) != 0) {
            this.tvContinueResultMeasure.setVisibility(vmUserCurrentGradeVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.tvInviteResultMeasure.setVisibility(vmShowInviteVisibility);
        }
        // The start button is written whenever showEnter, the vm or the invalidate bit was set.
        if ((dirtyFlags & 0x31L) != 0) {
            this.tvStartResultMeasure.setVisibility(vmShowEnterVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
