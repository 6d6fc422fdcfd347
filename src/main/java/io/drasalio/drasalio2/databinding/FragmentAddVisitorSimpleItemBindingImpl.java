/*
 * Binds the single labelled text-field item. A text input, its enclosing input layout and a label
 * are located by id and stored by the parent class. Nothing is bound from data, so setVariable
 * rejects every id and executeBindings only marks the binding clean; the triple item binding nests
 * three instances of this one.
 */
package io.drasalio.drasalio2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.drasalio.drasalio2.BR;
import io.drasalio.drasalio2.R;

/**
 * Binds layout/fragment_add_visitor_simple_item: each view by its id, included layouts by their root tag.
 */
public class FragmentAddVisitorSimpleItemBindingImpl extends FragmentAddVisitorSimpleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow the order of the parent constructor's parameters. mapBindings is
        // asked for 4 slots because slot 0 holds the root view.
        sViewsWithIds.put(R.id.inputText, 1);
        sViewsWithIds.put(R.id.layout_text, 2);
        sViewsWithIds.put(R.id.textLabel, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddVisitorSimpleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAddVisitorSimpleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[2]
            , (TextView) bindings[3]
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

    /**
     * Stays true from construction until the first executeBindings, because the constructor ends
     * by calling invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that the layout has no variable with this id, so a
        // value passed here is dropped.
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
