/*
 * Binds the date-time picker layout, which declares no variables. mapBindings collects the root
 * and three views with ids into a four-slot array. The private constructor casts slots 1 to 3 to a
 * text view, a material button and the picker and gives them to the superclass. After that only
 * the dirty flag changes: invalidateAll sets it and asks for a rebind, and executeBindings clears
 * it.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;

import io.drasalio.drasalio2.BR;
import io.drasalio.drasalio2.R;

/**
 * Binds layout/component_date_time_picker: each view by its id, included layouts by their root tag.
 */
public class ComponentDateTimePickerBindingImpl extends ComponentDateTimePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.dateButton, 2);
        // The slot numbers fix the cast order in the constructor: header is 1, dateButton is 2 and
        // datePicker is 3.
        sViewsWithIds.put(R.id.datePicker, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ComponentDateTimePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComponentDateTimePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (MaterialButton) bindings[2]
            , (SingleDateAndTimePicker) bindings[3]
            );
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
