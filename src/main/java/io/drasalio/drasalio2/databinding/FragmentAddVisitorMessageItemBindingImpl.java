/*
 * Concrete binding for fragment_add_visitor_message_item. mapBindings fills a four-slot array:
 * slot 0 is the root LinearLayout, and slots 1 to 3 come from the id map. The private constructor
 * passes these slots to the abstract parent in field order. With no variables and no observed
 * fields, the dirty flags are only set by invalidateAll, first from the constructor, and cleared
 * by executeBindings, which changes no view.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentAddVisitorMessageItemBindingImpl extends FragmentAddVisitorMessageItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.layout_text maps to slot 2, which becomes the layoutText field; the XML id keeps
        // its underscore while the field name does not.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.messageLabel, 1);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.layout_text, 2);
        sViewsWithIds.put(io.drasalio.drasalio2.R.id.inputMessage, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentAddVisitorMessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root plus the three mapped ids; adding an id to the map would also
        // mean raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAddVisitorMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's parameters: inputMessage from slot 3, then
        // layoutText from 2, then messageLabel from 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root LinearLayout is kept privately with its tag cleared; setRootTag then records
        // this binding on the root view.
        this.mboundView0.setTag(null);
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
            // A nonzero value means a rebind is still due; it is 1 right after construction and 0
            // once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id without keeping the value, because the layout
        // declares no variables.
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
