/*
 * Abstract binding for the second create-profile layout. It holds six views taken from that layout
 * and the CreateProfileViewModel variable, and offers static factories that either inflate
 * fragment_create_profile_second_step or bind a view tree already inflated from it. A concrete
 * subclass must implement setViewModel; getViewModel only returns the stored field. The factories
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads, which do the actual work.
 */
package io.drasalio.android.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.drasalio.android.auth.R;
import io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel;

public abstract class FragmentCreateProfileSecondStepBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnNext;
    @NonNull
    public final TextInputEditText etReply;
    @NonNull
    public final MaterialCardView infoBackground;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextInputLayout textInputAboutMe;
    @NonNull
    public final TextView tvSkip;
    @Bindable
    protected CreateProfileViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. The views
     * arrive already cast from the subclass's bindings array.
     */
    protected FragmentCreateProfileSecondStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnNext, TextInputEditText etReply, MaterialCardView infoBackground, ImageView ivAvatar,
        TextInputLayout textInputAboutMe, TextView tvSkip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etReply = etReply;
        this.infoBackground = infoBackground;
        this.ivAvatar = ivAvatar;
        this.textInputAboutMe = textInputAboutMe;
        this.tvSkip = tvSkip;
    }

    public abstract void setViewModel(@Nullable CreateProfileViewModel viewModel);

    @Nullable
    public CreateProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCreateProfileSecondStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreateProfileSecondStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding for it. attachToRoot decides
        // whether the inflated tree is added to root, or only uses root for layout parameters.
        return ViewDataBinding.<FragmentCreateProfileSecondStepBinding>inflateInternal(inflater, R.layout.fragment_create_profile_second_step, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCreateProfileSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreateProfileSecondStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned tree is detached, and layout
        // parameters that depend on a parent are not applied to its root.
        return ViewDataBinding.<FragmentCreateProfileSecondStepBinding>inflateInternal(inflater, R.layout.fragment_create_profile_second_step, null, false, component);
    }

    @NonNull
    public static FragmentCreateProfileSecondStepBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreateProfileSecondStepBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree that was inflated from this layout. The cast relies on that
        // layout id producing this binding type.
        return (FragmentCreateProfileSecondStepBinding)bind(component, view, R.layout.fragment_create_profile_second_step);
    }
}
