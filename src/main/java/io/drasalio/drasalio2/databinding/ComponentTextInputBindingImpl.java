/*
 * Concrete binding for component_text_input. mapBindings walks the inflated tree into a five-slot
 * array, in which slot 0 is the root ConstraintLayout and slots 1 to 4 come from the id map. The
 * private constructor then hands the slots to the abstract parent in the order of its fields. The
 * layout has no variables or observed fields, so the dirty flags only go from set, after
 * invalidateAll, to cleared, in executeBindings.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ComponentTextInputBindingImpl extends ComponentTextInputBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot; for example R.id.header maps to 1, so bindings[1]
        // becomes the header field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.header, 1);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.inputCounterView, 2);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.bottomBarrier, 3);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.inputView, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ComponentTextInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 covers the root plus the four mapped ids; it must grow if another id is
        // added to the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ComponentTextInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's parameters: bottomBarrier comes from slot
        // 3 first, then header from 1, inputCounterView from 2 and inputView from 4.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root is kept privately and its tag is cleared; setRootTag then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 under the lock, so hasPendingBindings reports true until
                // requestRebind leads to executeBindings.
                mDirtyFlags = 0x1L;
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
        // Accepts any variable id without storing a value, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
