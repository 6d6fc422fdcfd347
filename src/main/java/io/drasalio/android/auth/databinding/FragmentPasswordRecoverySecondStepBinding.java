/*
 * Declares the typed handle for the second password recovery step: it holds the
 * PasswordRecoveryViewModel that the layout's expressions read, and leaves setViewModel to the
 * concrete subclass. Its inflate and bind entry points both use the default binding component, and
 * the registered mapper picks the concrete class that callers receive. The getter only returns the
 * stored field.
 */
package io.drasalio.android.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.auth.R;
import io.drasalio.auth.presentation.screen.passwordRecovery.PasswordRecoveryViewModel;

/**
 * Abstract binding of fragment_password_recovery_second_step: the new password, its confirmation and the reset button. No view of it has an id.
 */
public abstract class FragmentPasswordRecoverySecondStepBinding extends ViewDataBinding {
    @Bindable
    protected PasswordRecoveryViewModel mViewModel;

    protected FragmentPasswordRecoverySecondStepBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PasswordRecoveryViewModel viewModel);

    @Nullable
    public PasswordRecoveryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPasswordRecoverySecondStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and asks the registered mapper for the binding that
        // matches its root tag.
        return ViewDataBinding.<FragmentPasswordRecoverySecondStepBinding>inflateInternal(inflater, R.layout.fragment_password_recovery_second_step, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPasswordRecoverySecondStepBinding bind(@NonNull View view) {
        return (FragmentPasswordRecoverySecondStepBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_password_recovery_second_step);
    }
}
