/*
 * Gives typed access to the views of the layout_setting_checkbox layout and declares two string
 * variables for it, a title and a text. Callers get an instance from an inflate overload or from
 * bind. They then pass strings through setTitle and setText, and the concrete subclass turns those
 * calls into deferred view updates. The getters return the last values stored in mTitle and mText,
 * not what the views currently show.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class LayoutSettingCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox accessSettingCheckbox;

  @NonNull
  public final TextView textSettingCheckbox;

  @NonNull
  public final TextView titleSettingCheckbox;

  /**
   * Last value given to setTitle; the subclass stores it before scheduling a rebind, so getTitle
   * returns it at once even while the view still shows the old title.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mText;

  protected LayoutSettingCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox accessSettingCheckbox, TextView textSettingCheckbox, TextView titleSettingCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessSettingCheckbox = accessSettingCheckbox;
    this.textSettingCheckbox = textSettingCheckbox;
    this.titleSettingCheckbox = titleSettingCheckbox;
  }

  /**
   * The subclass stores the value and schedules a rebind rather than writing to the view directly,
   * so the view changes on the next binding pass, not during this call.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setText(@Nullable String Text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutSettingCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the library default, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSettingCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingCheckboxBinding>inflateInternal(inflater, R.layout.layout_setting_checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSettingCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingCheckboxBinding>inflateInternal(inflater, R.layout.layout_setting_checkbox, null, false, component);
  }

  public static LayoutSettingCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutSettingCheckboxBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library resolving this layout id to this binding class; a view
    // inflated from another layout would not yield this type.
    return (LayoutSettingCheckboxBinding)bind(component, view, R.layout.layout_setting_checkbox);
  }
}
