/*
 * Concrete binding for the Parakey fragment layout: it finds the views, and its only dynamic work
 * is setting one label to the label_parakey string followed by " |". Having no variables and no
 * observed fields, it writes that text in the first binding pass after the constructor's
 * invalidateAll, and again whenever invalidateAll is called.
 */
package io.drasalio.android.acs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.acs.R;

public class FragmentParakeyBindingImpl extends FragmentParakeyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five views are found by id and land in slots 2 to 6. Slot 0 is the root, and slot 1 is
        // the tagged label that the constructor hands over as tvAccessCardParakeyLabel.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 2);
        sViewsWithIds.put(R.id.tvAccessCardLabel, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvSubtitle, 5);
        sViewsWithIds.put(R.id.btnPrimaryAction, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentParakeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the one tagged label and the five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentParakeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed; the slot order here
        // matches the base constructor's parameter order, not the slot numbers.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the label carries a binding tag, so it is the only view besides the root whose tag
        // is cleared.
        this.tvAccessCardParakeyLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only bit, and it means the whole layout needs rebinding.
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
        // No variables exist for this layout, so the id and value are ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvAccessCardParakeyLabelResourcesGetStringR_stringLabel_parakey = null;

        // The text is built from the label's own resources at bind time; for example, if the
        // resource resolves to S, the label shows "S |".
        if ((dirtyFlags & 0x1L) != 0) {

                // read tvAccessCardParakeyLabel.getResources().getString(R.string.label_parakey) + " |"
                tvAccessCardParakeyLabelResourcesGetStringR_stringLabel_parakey = this.tvAccessCardParakeyLabel.getResources().getString(io.drasalio.android.acs.R.string.label_parakey) + " |";
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccessCardParakeyLabel, tvAccessCardParakeyLabelResourcesGetStringR_stringLabel_parakey);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
