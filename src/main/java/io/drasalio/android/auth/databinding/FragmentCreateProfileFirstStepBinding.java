/*
 * Binds the first create-profile screen's layout to typed view references and a
 * CreateProfileViewModel for data binding. The static inflate and bind factories all end in
 * ViewDataBinding calls with this layout's resource id. The shorter overloads fill in
 * DataBindingUtil's default component. The constructor stores each view passed to it in a final
 * field, so callers reach widgets directly instead of looking them up by id. The view model is
 * held in a bindable field that only subclasses can assign.
 */
package io.drasalio.android.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.drasalio.android.auth.R;
import io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel;

/**
 * Abstract because setViewModel has no body here, so any instance must come from a subclass that
 * implements it.
 */
public abstract class FragmentCreateProfileFirstStepBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSignUp;

  @NonNull
  public final TextInputEditText etNumberPrefix;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputLayout inputLayoutNumberPrefix;

  @NonNull
  public final TextInputLayout inputLayoutPhoneNumber;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final SwitchMaterial switchDisplayInPeople;

  @NonNull
  public final TextView tvDisplayInPeople;

  @NonNull
  public final TextView tvDisplayInPeopleExplanation;

  @NonNull
  public final TextView twMandatoryPhoneMessage;

  @NonNull
  public final TextView twPhoneErrorMessage;

  @NonNull
  public final TextView twPhoneTitle;

  @Bindable
  protected CreateProfileViewModel mViewModel;

  protected FragmentCreateProfileFirstStepBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSignUp, TextInputEditText etNumberPrefix,
      TextInputEditText etPhoneNumber, TextInputLayout firstNameInputLayout,
      TextInputLayout inputLayoutNumberPrefix, TextInputLayout inputLayoutPhoneNumber,
      TextInputLayout lastNameInputLayout, SwitchMaterial switchDisplayInPeople,
      TextView tvDisplayInPeople, TextView tvDisplayInPeopleExplanation,
      TextView twMandatoryPhoneMessage, TextView twPhoneErrorMessage, TextView twPhoneTitle) {
    // The superclass must be set up with the component, root view and local field count before the
    // view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignUp = btnSignUp;
    this.etNumberPrefix = etNumberPrefix;
    this.etPhoneNumber = etPhoneNumber;
    this.firstNameInputLayout = firstNameInputLayout;
    this.inputLayoutNumberPrefix = inputLayoutNumberPrefix;
    this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
    this.lastNameInputLayout = lastNameInputLayout;
    this.switchDisplayInPeople = switchDisplayInPeople;
    this.tvDisplayInPeople = tvDisplayInPeople;
    this.tvDisplayInPeopleExplanation = tvDisplayInPeopleExplanation;
    this.twMandatoryPhoneMessage = twMandatoryPhoneMessage;
    this.twPhoneErrorMessage = twPhoneErrorMessage;
    this.twPhoneTitle = twPhoneTitle;
  }

  /**
   * Accepts null, which lets a caller detach the view model from the layout.
   */
  public abstract void setViewModel(@Nullable CreateProfileViewModel viewModel);

  @Nullable
  public CreateProfileViewModel getViewModel() {
    // Returns null when no view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentCreateProfileFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateProfileFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_create_profile_first_step; attachToRoot follows
    // LayoutInflater rules, so with a null root nothing is attached.
    return ViewDataBinding.<FragmentCreateProfileFirstStepBinding>inflateInternal(inflater, R.layout.fragment_create_profile_first_step, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateProfileFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateProfileFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is neither attached nor given layout params from
    // any container.
    return ViewDataBinding.<FragmentCreateProfileFirstStepBinding>inflateInternal(inflater, R.layout.fragment_create_profile_first_step, null, false, component);
  }

  @NonNull
  public static FragmentCreateProfileFirstStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateProfileFirstStepBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout, and casts because the base bind returns a
    // plain ViewDataBinding.
    return (FragmentCreateProfileFirstStepBinding)bind(component, view, R.layout.fragment_create_profile_first_step);
  }
}
