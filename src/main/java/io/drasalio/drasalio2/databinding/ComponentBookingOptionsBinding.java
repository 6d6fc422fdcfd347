/*
 * Typed holder for the component_booking_options layout. The layout contains a header, a
 * LinearLayout container and five included option rows: catering, EV charging, flipchart,
 * for-disabled and projector. Each row is exposed as its own ComponentBookingOptionsOptionBinding,
 * so a caller reaches each row's views and setters, such as its title, without searching the tree.
 * Static inflate and bind methods create or attach the binding; those without a component argument
 * use DataBindingUtil's default and delegate to the deprecated ones.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class ComponentBookingOptionsBinding extends ViewDataBinding {
  /**
   * These are nested bindings rather than views: each wraps one included option layout and has its
   * own pending-binding state.
   */
  @NonNull
  public final ComponentBookingOptionsOptionBinding cateringOption;

  @NonNull
  public final ComponentBookingOptionsOptionBinding evChargingOption;

  @NonNull
  public final ComponentBookingOptionsOptionBinding flipchartOption;

  @NonNull
  public final ComponentBookingOptionsOptionBinding forDisabledOption;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final ComponentBookingOptionsOptionBinding projectorOption;

  /**
   * Five parameters share one type, so the argument order is the only thing tying each included
   * row to its field.
   */
  protected ComponentBookingOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentBookingOptionsOptionBinding cateringOption,
      ComponentBookingOptionsOptionBinding evChargingOption,
      ComponentBookingOptionsOptionBinding flipchartOption,
      ComponentBookingOptionsOptionBinding forDisabledOption, TextView header,
      LinearLayout optionsContainer, ComponentBookingOptionsOptionBinding projectorOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cateringOption = cateringOption;
    this.evChargingOption = evChargingOption;
    this.flipchartOption = flipchartOption;
    this.forDisabledOption = forDisabledOption;
    this.header = header;
    this.optionsContainer = optionsContainer;
    this.projectorOption = projectorOption;
  }

  @NonNull
  public static ComponentBookingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentBookingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentBookingOptionsBinding>inflateInternal(inflater, R.layout.component_booking_options, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentBookingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentBookingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentBookingOptionsBinding>inflateInternal(inflater, R.layout.component_booking_options, null, false, component);
  }

  public static ComponentBookingOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentBookingOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ComponentBookingOptionsBinding)bind(component, view, R.layout.component_booking_options);
  }
}
