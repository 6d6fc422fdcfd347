/*
 * Concrete options binding: it maps the root, the container, five included option rows and the
 * header into one bindings array, and registers each row's binding as a contained child. Dirty
 * state is a bit mask: 0x20 requests a full pass, and 0x1 to 0x10 each mark one child changed.
 * invalidateAll, hasPendingBindings and setLifecycleOwner fan out to all five children.
 * executeBindings sets the row titles on a full pass and then runs each child's bindings.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import io.drasalio.drasalio2.BR;
import io.drasalio.drasalio2.R;

public class ComponentBookingOptionsBindingImpl extends ComponentBookingOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Eight slots match the bindings array. Slot 1, the options container, holds five includes
        // of component_booking_options_option whose bindings fill slots 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"component_booking_options_option", "component_booking_options_option", "component_booking_options_option", "component_booking_options_option", "component_booking_options_option"},
                new int[]{2, 3, 4, 5, 6},
                new int[]{R.layout.component_booking_options_option,
                        R.layout.component_booking_options_option,
                        R.layout.component_booking_options_option,
                        R.layout.component_booking_options_option,
                        R.layout.component_booking_options_option});
        sViewsWithIds = new SparseIntArray();
        // The header is the only plain id-mapped view, at slot 7.
        sViewsWithIds.put(R.id.header, 7);
    }

    private long mDirtyFlags = -1;

    public ComponentBookingOptionsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 container, 2 to 6 option bindings, 7 header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ComponentBookingOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields, one per child binding. The slots map as projector 2, flipchart 3,
        // catering 4, for-disabled 5 and EV charging 6, following the include order.
        super(bindingComponent, root, 5
                , (io.drasalio.drasalio2.databinding.ComponentBookingOptionsOptionBinding) bindings[4]
                , (io.drasalio.drasalio2.databinding.ComponentBookingOptionsOptionBinding) bindings[6]
                , (io.drasalio.drasalio2.databinding.ComponentBookingOptionsOptionBinding) bindings[3]
                , (io.drasalio.drasalio2.databinding.ComponentBookingOptionsOptionBinding) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (io.drasalio.drasalio2.databinding.ComponentBookingOptionsOptionBinding) bindings[2]
        );
        // Each child is marked as contained in this binding, so a child asked to run its pending
        // bindings defers to this binding, which runs it through executeBindingsOn.
        setContainedBinding(this.cateringOption);
        setContainedBinding(this.evChargingOption);
        setContainedBinding(this.flipchartOption);
        setContainedBinding(this.forDisabledOption);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags on the root and container are cleared before setRootTag records this binding on the
        // root.
        this.optionsContainer.setTag(null);
        setContainedBinding(this.projectorOption);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-pass bit; assigning rather than OR-ing drops any single-child bits,
            // since a full pass covers them.
            mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, so each re-runs its own bindings in the next pass.
        projectorOption.invalidateAll();
        flipchartOption.invalidateAll();
        cateringOption.invalidateAll();
        forDisabledOption.invalidateAll();
        evChargingOption.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then each child in turn; the first pending one answers
        // true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (projectorOption.hasPendingBindings()) {
            return true;
        }
        if (flipchartOption.hasPendingBindings()) {
            return true;
        }
        if (cateringOption.hasPendingBindings()) {
            return true;
        }
        if (forDisabledOption.hasPendingBindings()) {
            return true;
        }
        if (evChargingOption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // The owner is forwarded to every child, so all five rows use the same lifecycle.
        super.setLifecycleOwner(owner);
        projectorOption.setLifecycleOwner(owner);
        flipchartOption.setLifecycleOwner(owner);
        cateringOption.setLifecycleOwner(owner);
        forDisabledOption.setLifecycleOwner(owner);
        evChargingOption.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; any id is reported as set without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids 0 to 4 stand for the child bindings: 0 catering, 1 EV charging, 2
        // for-disabled, 3 projector, 4 flipchart; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeCateringOption((io.drasalio.drasalio2.databinding.ComponentBookingOptionsOptionBinding) object, fieldId);
            case 1:
                return onChangeEvChargingOption((io.drasalio.drasalio2.databinding.ComponentBookingOptionsOptionBinding) object, fieldId);
            case 2:
                return onChangeForDisabledOption((io.drasalio.drasalio2.databinding.ComponentBookingOptionsOptionBinding) object, fieldId);
            case 3:
                return onChangeProjectorOption((io.drasalio.drasalio2.databinding.ComponentBookingOptionsOptionBinding) object, fieldId);
            case 4:
                return onChangeFlipchartOption((io.drasalio.drasalio2.databinding.ComponentBookingOptionsOptionBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) of the child marks it dirty; for example, pending flags
     * 0x20 become 0x21. Other field ids return false.
     */
    private boolean onChangeCateringOption(ComponentBookingOptionsOptionBinding CateringOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, bit 0x2 for the EV charging row.
     */
    private boolean onChangeEvChargingOption(ComponentBookingOptionsOptionBinding EvChargingOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, bit 0x4 for the for-disabled row.
     */
    private boolean onChangeForDisabledOption(ComponentBookingOptionsOptionBinding ForDisabledOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, bit 0x8 for the projector row.
     */
    private boolean onChangeProjectorOption(ComponentBookingOptionsOptionBinding ProjectorOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, bit 0x10 for the flipchart row.
     */
    private boolean onChangeFlipchartOption(ComponentBookingOptionsOptionBinding FlipchartOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives mid-pass sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Titles are set only on a full pass; a lone child bit such as 0x1 skips this block and
        // only lets the children rebind below.
        if ((dirtyFlags & 0x20L) != 0) {
            this.cateringOption.setTitleText(getRoot().getResources().getString(R.string.label_amenity_flag_catering));
            this.evChargingOption.setTitleText(getRoot().getResources().getString(R.string.label_parking_flag_ev));
            this.flipchartOption.setTitleText(getRoot().getResources().getString(R.string.label_amenity_flag_flipchart));
            this.forDisabledOption.setTitleText(getRoot().getResources().getString(R.string.label_parking_flag_disabled));
            this.projectorOption.setTitleText(getRoot().getResources().getString(R.string.label_amenity_flag_projector));
        }
        // Children run after the titles are set, so new titles reach their views in this same
        // pass.
        executeBindingsOn(projectorOption);
        executeBindingsOn(flipchartOption);
        executeBindingsOn(cateringOption);
        executeBindingsOn(forDisabledOption);
        executeBindingsOn(evChargingOption);
    }

}
