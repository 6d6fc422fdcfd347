/*
 * Declares the binding type for the second date-time picker layout. It exposes the layout's
 * buttons, its constraint-layout containers, its date and time text views and a start and an end
 * TimePickerWidget. The constructor keeps each view in a final field. The static inflate and bind
 * methods produce the binding through DataBindingUtil's default component and cast it to this
 * type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import io.drasalio.app.view.widgets.TimePickerWidget;

import io.drasalio.drasalio2.R;

/** The binding of layout/component_date_time_picker_v2, with the views and variables that its callers use. */
public abstract class ComponentDateTimePickerV2Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnChange;

  /**
   * dateSelector, dateTimeStart and dateTimeEnd are all ConstraintLayouts. Passing them in the
   * wrong order still compiles but swaps the fields.
   */
  @NonNull
  public final ConstraintLayout dateSelector;

  @NonNull
  public final ConstraintLayout dateTimeStart;

  @NonNull
  public final ConstraintLayout dateTimeEnd;

  /**
   * Filled from the view with id text_date.
   */
  @NonNull
  public final TextView textDate;

  /**
   * The five TextViews share one type, so only argument order decides which view lands in
   * startDate, startTime, endDate and endTime.
   */
  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TimePickerWidget timePickerStart;

  @NonNull
  public final TimePickerWidget timePickerEnd;

  @NonNull
  public final MaterialButton btnSelectDate;

  /**
   * Twelve views follow the local field count. The concrete binding passes them in the slot order
   * 1 to 12 of its id map.
   */
  protected ComponentDateTimePickerV2Binding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnChange, ConstraintLayout dateSelector, ConstraintLayout dateTimeStart, ConstraintLayout dateTimeEnd, TextView textDate, TextView startDate, TextView startTime, TextView endDate, TextView endTime, TimePickerWidget timePickerStart, TimePickerWidget timePickerEnd, MaterialButton btnSelectDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChange = btnChange;
    this.dateSelector = dateSelector;
    this.dateTimeStart = dateTimeStart;
    this.dateTimeEnd = dateTimeEnd;
    this.textDate = textDate;
    this.startDate = startDate;
    this.startTime = startTime;
    this.endDate = endDate;
    this.endTime = endTime;
    this.timePickerStart = timePickerStart;
    this.timePickerEnd = timePickerEnd;
    this.btnSelectDate = btnSelectDate;
  }

  @NonNull
  public static ComponentDateTimePickerV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComponentDateTimePickerV2Binding>inflateInternal(inflater, R.layout.component_date_time_picker_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentDateTimePickerV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached view with no parent layout params, which a caller then adds to a
    // container itself.
    return ViewDataBinding.<ComponentDateTimePickerV2Binding>inflateInternal(inflater, R.layout.component_date_time_picker_v2, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ComponentDateTimePickerV2Binding bind(@NonNull View view) {
    return (ComponentDateTimePickerV2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_date_time_picker_v2);
  }
}
