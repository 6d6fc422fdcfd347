/*
 * Connects the first password-recovery step to a PasswordRecoveryViewModel. Typed text goes to its
 * email flow, and the send button goes to its send callback. The email and email-error flows come
 * back onto the field and its layout. Listeners are installed once in the constructor. Every later
 * change sets a single dirty bit, and executeBindings rebinds both values together.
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
 * Binds layout/fragment_password_recovery_first_step (views by their binding tags): the e-mail both ways with its error, and the send button.
 */
public class FragmentPasswordRecoveryFirstStepBindingImpl extends FragmentPasswordRecoveryFirstStepBinding {

    @NonNull
    private final TextInputLayout mboundView1;
    @NonNull
    private final TextInputEditText mboundView2;
    @NonNull
    private final MaterialButton mboundView3;

    private long mDirtyFlags = -1L;

    public FragmentPasswordRecoveryFirstStepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots and no id map: the views are found by their binding tags and placed in slots
        // 1 to 3, with slot 0 holding the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FragmentPasswordRecoveryFirstStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the email flow and the email-error flow, registered as field ids 0 and
        // 1 in executeBindings.
        super(bindingComponent, root, 2);
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView2 = (TextInputEditText) bindings[2];
        this.mboundView3 = (MaterialButton) bindings[3];
        setRootTag(root);
        TextViewBindingAdapter.setTextWatcher(mboundView2, null, null, null, () -> {
            // This does nothing while no view model is set, so text typed before binding is not
            // stored.
            if (mViewModel != null) mViewModel.getEmail().setValue(TextViewBindingAdapter.getTextString(mboundView2));
        });
        mboundView3.setOnClickListener(v -> { if (mViewModel != null) mViewModel.getOnSendClick().invoke(); });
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
            // An emission from either flow marks the whole binding dirty.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the values are read, so an emission during this pass
            // schedules another one.
            mDirtyFlags = 0;
        }
        PasswordRecoveryViewModel viewModel = mViewModel;
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModel == null ? null : viewModel.getEmail());
        // Passing null unregisters the previous model's flows, which is why both registrations
        // come before the null return.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModel == null ? null : viewModel.getEmailError());
        if (viewModel == null) {
            return;
        }
        // setText skips an unchanged value, so the watcher's write does not echo back into the
        // field.
        TextViewBindingAdapter.setText(mboundView2, viewModel.getEmail().getValue());
        // The current error value is passed to the layout on every rebind, including null.
        TextInputAdaptersKt.configureError(mboundView1, viewModel.getEmailError().getValue());
    }
}
