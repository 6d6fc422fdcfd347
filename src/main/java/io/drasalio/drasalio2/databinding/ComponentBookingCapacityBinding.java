/*
 * Typed holder for the five views of the component_booking_capacity layout: a header, a capacity
 * TextView, subtract and add MaterialButtons, and a ConstraintLayout Barrier. Inflating from the
 * layout or binding an existing view both return this type. The overloads without a component
 * argument use DataBindingUtil's default component and forward to the deprecated versions that
 * accept one. A subclass resolves the views and hands them to the protected constructor in a fixed
 * parameter order.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.drasalio.drasalio2.R;

public abstract class ComponentBookingCapacityBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addCapacityButton;

  @NonNull
  public final TextView capacityTextView;

  @NonNull
  public final TextView header;

  @NonNull
  public final MaterialButton subtractCapacityButton;

  /**
   * Barrier is a layout helper rather than a visible view, but it is exposed like the others.
   */
  @NonNull
  public final Barrier topBarrier;

  /**
   * The parameter order must match the order subclasses pass views in; swapping two arguments of
   * the same type, such as the two buttons, would compile but cross the fields.
   */
  protected ComponentBookingCapacityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addCapacityButton, TextView capacityTextView, TextView header,
      MaterialButton subtractCapacityButton, Barrier topBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCapacityButton = addCapacityButton;
    this.capacityTextView = capacityTextView;
    this.header = header;
    this.subtractCapacityButton = subtractCapacityButton;
    this.topBarrier = topBarrier;
  }

  @NonNull
  public static ComponentBookingCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentBookingCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentBookingCapacityBinding>inflateInternal(inflater, R.layout.component_booking_capacity, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentBookingCapacityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentBookingCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new tree stays detached.
    return ViewDataBinding.<ComponentBookingCapacityBinding>inflateInternal(inflater, R.layout.component_booking_capacity, null, false, component);
  }

  public static ComponentBookingCapacityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentBookingCapacityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ComponentBookingCapacityBinding)bind(component, view, R.layout.component_booking_capacity);
  }
}
