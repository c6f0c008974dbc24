/*
 * Binds a MeasureViewModel to the measure pager layout: it gives the model's adapter to the
 * ViewPager2 and shows the close icon only above grade 1. mDirtyFlags uses 0x1 for the
 * userCurrentGrade observable, 0x2 for the vm variable and 0x4 for a full invalidation. setVm and
 * the change callback only set bits and request a rebind; executeBindings takes and clears them
 * under the lock and updates the views. The grade is read again on any dirty bit, but the adapter
 * only on the vm or invalidate bit, so a grade change leaves the pager's adapter in place.
 */
package com.cynevel.android.planet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.cynevel.android.planet.R;
import com.cynevel.android.planet.measure.MeasurePagerAdapter;
import com.cynevel.android.planet.measure.MeasureViewModel;

import com.cynevel.android.planet.BR;

public class PlanetFragmentVpMeasureBindingImpl extends PlanetFragmentVpMeasureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The animation view and guideline are found by id in slots 3 and 4; the root, pager and
        // close icon come from binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.lottie_vp_measure_planet, 3);
        sViewsWithIds.put(R.id.guideline_vp_measure_planet, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PlanetFragmentVpMeasureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlanetFragmentVpMeasureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used only for userCurrentGrade under local id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.ivCloseMeasurePlanet.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vpMeasurePlanet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, 0x7 and 0x6, so the next pass writes both the close icon
                // and the adapter.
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
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 is in both masks, so a new model replaces the pager's adapter and re-registers
            // the grade observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserCurrentGrade((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUserCurrentGrade(androidx.databinding.ObservableInt VmUserCurrentGrade, int fieldId) {
        // Only a whole-value change marks the grade dirty; returning true lets the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        ObservableInt vmUserCurrentGrade = null;
        int vmUserCurrentGradeGet = 0;
        MeasurePagerAdapter vmAdapter = null;
        MeasureViewModel vm = mVm;
        boolean vmUserCurrentGradeGt1 = false;
        int ivCloseMeasurePlanetVisibility = 0;

        // Taking and clearing the flags together means a change during this pass triggers another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x7L) != 0) {

            if (((dirtyFlags & 0x6L) != 0)) {

                    // With a null vm the adapter stays null and is set as null below, so the pager
                    // is left with no adapter.
                    if (vm != null) {
                        // read vm.adapter
                        vmAdapter = vm.getPagerAdapter();
                    }
            }

                    if (vm != null) {
                        // read vm.userCurrentGrade
                        vmUserCurrentGrade = vm.getLevel();
                    }
                    updateRegistration(0, vmUserCurrentGrade);

                    // A missing vm or observable reads as 0. Grades 0 and 1 give GONE; grade 2 or
                    // higher gives VISIBLE.
                    vmUserCurrentGradeGet = ((vmUserCurrentGrade) != null) ? vmUserCurrentGrade.get() : 0;
                    // read vm.userCurrentGrade > 1
                    vmUserCurrentGradeGt1 = ((vmUserCurrentGradeGet) > (1));
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmUserCurrentGradeGt1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read vm.userCurrentGrade > 1 ? View.VISIBLE : View.GONE
                    ivCloseMeasurePlanetVisibility = ((vmUserCurrentGradeGt1) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.ivCloseMeasurePlanet.setVisibility(ivCloseMeasurePlanetVisibility);
        }
        // Runs only on the vm or invalidate bit, so a grade-only change (0x1) never calls
        // setAdapter again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.vpMeasurePlanet.setAdapter(vmAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
