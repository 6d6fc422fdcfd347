/*
 * Declares the binding type for the date-time picker layout, exposing its header text, date button
 * and SingleDateAndTimePicker view. The constructor stores the three views in final fields. The
 * static inflate and bind methods obtain the binding through DataBindingUtil's default component
 * and cast it to this type.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;

import io.drasalio.drasalio2.R;

/** The binding of layout/component_date_time_picker, with the views and variables that its callers use. */
public abstract class ComponentDateTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final MaterialButton dateButton;

  @NonNull
  public final SingleDateAndTimePicker datePicker;

  /**
   * The order of the view parameters must match the order in which the concrete binding passes
   * them: header, then date button, then picker.
   */
  protected ComponentDateTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView header, MaterialButton dateButton, SingleDateAndTimePicker datePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.dateButton = dateButton;
    this.datePicker = datePicker;
  }

  @NonNull
  public static ComponentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect and no parent layout params are applied.
    return ViewDataBinding.<ComponentDateTimePickerBinding>inflateInternal(inflater, R.layout.component_date_time_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ComponentDateTimePickerBinding>inflateInternal(inflater, R.layout.component_date_time_picker, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ComponentDateTimePickerBinding bind(@NonNull View view) {
    return (ComponentDateTimePickerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_date_time_picker);
  }
}
