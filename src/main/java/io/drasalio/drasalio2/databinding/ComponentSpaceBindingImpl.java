/*
 * Concrete binding for component_space, in which the Space is itself the root and fills the only
 * slot of the bindings array. It declares no variables and observes no fields, so its dirty flags
 * only go from set to cleared: the constructor calls invalidateAll, which sets bit 0 and requests
 * a rebind, and executeBindings later resets the flags without touching any view.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ComponentSpaceBindingImpl extends ComponentSpaceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-to-slot map, so mapBindings is asked for one
        // slot, and that slot holds the root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set; invalidateAll narrows it to 0x1 and executeBindings brings it to
     * 0.
     */
    private long mDirtyFlags = -1L;

    public ComponentSpaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ComponentSpaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[0]
            );
        // Clears the Space's tag once mapping is done; setRootTag then records this binding on the
        // root view.
        this.space.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so after construction this returns true until
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything, because the layout declares
        // no variables.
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
