/*
 * Binds the second date-time picker layout, which declares no variables, to twelve views found by
 * id. mapBindings fills a thirteen-slot array with the root at 0 and the views at 1 to 12. The
 * private constructor casts each slot to its view type and passes them to the superclass in slot
 * order. Beyond that it only tracks a dirty flag, set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings under the instance lock.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import io.drasalio.app.view.widgets.TimePickerWidget;

import io.drasalio.drasalio2.BR;
import io.drasalio.drasalio2.R;

/**
 * Binds layout/component_date_time_picker_v2: each view by its id, included layouts by their root tag.
 */
public class ComponentDateTimePickerV2BindingImpl extends ComponentDateTimePickerV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnChange, 1);
        sViewsWithIds.put(R.id.dateSelector, 2);
        sViewsWithIds.put(R.id.dateTimeStart, 3);
        sViewsWithIds.put(R.id.dateTimeEnd, 4);
        // The id is text_date while the field it fills is textDate. The slot number, not the name,
        // links the two.
        sViewsWithIds.put(R.id.text_date, 5);
        sViewsWithIds.put(R.id.startDate, 6);
        sViewsWithIds.put(R.id.startTime, 7);
        sViewsWithIds.put(R.id.endDate, 8);
        sViewsWithIds.put(R.id.endTime, 9);
        sViewsWithIds.put(R.id.timePickerStart, 10);
        sViewsWithIds.put(R.id.timePickerEnd, 11);
        sViewsWithIds.put(R.id.btnSelectDate, 12);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ComponentDateTimePickerV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 is the largest slot, 12, plus one for the root. Adding an id needs both a
        // new slot above and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ComponentDateTimePickerV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 4 share one type and slots 5 to 9 share another, so a wrong slot in a cast
        // would compile and bind the wrong view.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TimePickerWidget) bindings[10]
            , (TimePickerWidget) bindings[11]
            , (MaterialButton) bindings[12]
            );
        setRootTag(root);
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
        // With zero local fields no observable is watched, so no change reaches this method and it
        // reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
