/*
 * Connects the two password fields to the view model in both directions. Edits flow out through
 * text watchers installed once in the constructor, which copy each field's text into the new
 * password or confirmation flow. Values flow back in executeBindings, which registers four flows
 * as local fields 0 to 3, so any emission reaches onFieldChange, marks the binding dirty and leads
 * to a rebind. Every view model access is null guarded, so with no view model set the views keep
 * their state and input and clicks are ignored.
 */
package io.drasalio.android.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.drasalio.android.auth.BR;
import io.drasalio.auth.presentation.screen.passwordRecovery.PasswordRecoveryViewModel;
import io.drasalio.core.dataBinding.bindingAdapter.TextInputAdaptersKt;

/**
 * Binds layout/fragment_password_recovery_second_step (views by their binding tags): the new password and its confirmation both ways with their errors, and the reset button.
 */
public class FragmentPasswordRecoverySecondStepBindingImpl extends FragmentPasswordRecoverySecondStepBinding {

    @NonNull
    private final TextInputLayout mboundView1;
    @NonNull
    private final TextInputEditText mboundView2;
    @NonNull
    private final TextInputLayout mboundView3;
    @NonNull
    private final TextInputEditText mboundView4;
    @NonNull
    private final MaterialButton mboundView5;

    /**
     * Starts nonzero so the binding counts as pending from construction; the constructor's
     * invalidateAll then resets it to the single dirty bit, 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentPasswordRecoverySecondStepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: slot 0 for the root and slots 1 to 5 for the tagged views
        // that the next constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private FragmentPasswordRecoverySecondStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each flow registered in executeBindings.
        super(bindingComponent, root, 4);
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView2 = (TextInputEditText) bindings[2];
        this.mboundView3 = (TextInputLayout) bindings[3];
        this.mboundView4 = (TextInputEditText) bindings[4];
        this.mboundView5 = (MaterialButton) bindings[5];
        setRootTag(root);
        // The listener runs on each text change and writes the text into the view model's flow;
        // TextViewBindingAdapter.setText in executeBindings skips unchanged text, so the round
        // trip does not loop or move the cursor.
        TextViewBindingAdapter.setTextWatcher(mboundView2, null, null, null, () -> {
            if (mViewModel != null) mViewModel.getNewPassword().setValue(TextViewBindingAdapter.getTextString(mboundView2));
        });
        TextViewBindingAdapter.setTextWatcher(mboundView4, null, null, null, () -> {
            if (mViewModel != null) mViewModel.getConfirmPassword().setValue(TextViewBindingAdapter.getTextString(mboundView4));
        });
        // Reads mViewModel at click time and invokes the function value it exposes.
        mboundView5.setOnClickListener(v -> { if (mViewModel != null) mViewModel.getOnResetPasswordClick().invoke(); });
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
        if (BR.viewModel == variableId) {
            setViewModel((PasswordRecoveryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PasswordRecoveryViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A change in any of the four flows sets the same single bit, so the whole layout
            // rebinds; returning true has the base class schedule that rebind.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so a change reported while this pass runs sets the bit again and
            // stays pending.
            mDirtyFlags = 0;
        }
        PasswordRecoveryViewModel viewModel = mViewModel;
        // Passing null when there is no view model drops that slot's earlier registration, so a
        // replaced view model's flows stop triggering rebinds.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModel == null ? null : viewModel.getNewPassword());
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModel == null ? null : viewModel.getNewPasswordError());
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModel == null ? null : viewModel.getConfirmPassword());
        ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModel == null ? null : viewModel.getConfirmPasswordError());
        if (viewModel == null) {
            return;
        }
        TextViewBindingAdapter.setText(mboundView2, viewModel.getNewPassword().getValue());
        // Errors go to the TextInputLayout wrappers in slots 1 and 3, and text goes to the edit
        // fields inside them.
        TextInputAdaptersKt.configureError(mboundView1, viewModel.getNewPasswordError().getValue());
        TextViewBindingAdapter.setText(mboundView4, viewModel.getConfirmPassword().getValue());
        TextInputAdaptersKt.configureError(mboundView3, viewModel.getConfirmPasswordError().getValue());
    }
}
