/*
 * Gives callers the settings layout's binding type: two nullable text variables, plus static ways
 * to obtain an instance. Setters are left abstract, so the generated subclass decides how a new
 * value is stored and when it is rebound. The factories inflate the layout or bind an existing
 * view, and each returns this type.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import io.drasalio.drasalio2.R;

/** The binding of layout/fragment_settings, with the views and variables that its callers use. */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * Last value passed to setAppLanguageText, or null if none has been set; subclasses write it.
   */
  @Nullable
  protected String mAppLanguageText;

  /**
   * Last value passed to setAppThemeText; null until set.
   */
  @Nullable
  protected String mAppThemeText;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass, which stores the value and schedules a rebind.
   */
  public abstract void setAppLanguageText(@Nullable String appLanguageText);

  @Nullable
  public String getAppLanguageText() {
    return mAppLanguageText;
  }

  public abstract void setAppThemeText(@Nullable String appThemeText);

  @Nullable
  public String getAppThemeText() {
    return mAppThemeText;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_settings with the default binding component. attachToRoot decides
    // whether the new view is added to root.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    // Builds or finds the binding for a view already inflated from this layout; the cast assumes
    // that layout.
    return (FragmentSettingsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_settings);
  }
}
