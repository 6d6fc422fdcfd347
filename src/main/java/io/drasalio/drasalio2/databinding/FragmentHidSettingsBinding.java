/*
 * Holds typed references to the three section titles and the seven included checkbox bindings of
 * the fragment_hid_settings layout, plus static inflate and bind entry points. All inflate and
 * bind overloads reach the ViewDataBinding library with R.layout.fragment_hid_settings. The
 * shorter ones supply DataBindingUtil.getDefaultComponent() and call their deprecated,
 * component-taking versions.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class FragmentHidSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView accessSettingsTitle1;

  @NonNull
  public final TextView accessSettingsTitle2;

  @NonNull
  public final TextView accessSettingsTitle3;

  /**
   * The acsSetting fields are bindings of the included layout_setting_checkbox, not views, so
   * callers set each row's title and text, or reach its widgets, through that binding.
   */
  @NonNull
  public final LayoutSettingCheckboxBinding acsSettingAlways;

  @NonNull
  public final LayoutSettingCheckboxBinding acsSettingBtHigh;

  @NonNull
  public final LayoutSettingCheckboxBinding acsSettingBtLow;

  @NonNull
  public final LayoutSettingCheckboxBinding acsSettingBtNormal;

  @NonNull
  public final LayoutSettingCheckboxBinding acsSettingForeground;

  @NonNull
  public final LayoutSettingCheckboxBinding acsSettingNfc;

  @NonNull
  public final LayoutSettingCheckboxBinding acsSettingUnlocked;

  protected FragmentHidSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessSettingsTitle1, TextView accessSettingsTitle2, TextView accessSettingsTitle3,
      LayoutSettingCheckboxBinding acsSettingAlways, LayoutSettingCheckboxBinding acsSettingBtHigh,
      LayoutSettingCheckboxBinding acsSettingBtLow,
      LayoutSettingCheckboxBinding acsSettingBtNormal,
      LayoutSettingCheckboxBinding acsSettingForeground, LayoutSettingCheckboxBinding acsSettingNfc,
      LayoutSettingCheckboxBinding acsSettingUnlocked) {
    // The superclass keeps the component, the root and the local field count; the subclass passes
    // 7 here, one for each included checkbox binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.accessSettingsTitle1 = accessSettingsTitle1;
    this.accessSettingsTitle2 = accessSettingsTitle2;
    this.accessSettingsTitle3 = accessSettingsTitle3;
    this.acsSettingAlways = acsSettingAlways;
    this.acsSettingBtHigh = acsSettingBtHigh;
    this.acsSettingBtLow = acsSettingBtLow;
    this.acsSettingBtNormal = acsSettingBtNormal;
    this.acsSettingForeground = acsSettingForeground;
    this.acsSettingNfc = acsSettingNfc;
    this.acsSettingUnlocked = acsSettingUnlocked;
  }

  @NonNull
  public static FragmentHidSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot keep LayoutInflater's meaning. A non-null root supplies layout params,
    // and the root view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHidSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHidSettingsBinding>inflateInternal(inflater, R.layout.fragment_hid_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHidSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHidSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy.
    return ViewDataBinding.<FragmentHidSettingsBinding>inflateInternal(inflater, R.layout.fragment_hid_settings, null, false, component);
  }

  @NonNull
  public static FragmentHidSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHidSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view tree that already exists; the cast succeeds only for views inflated from
    // fragment_hid_settings.
    return (FragmentHidSettingsBinding)bind(component, view, R.layout.fragment_hid_settings);
  }
}
