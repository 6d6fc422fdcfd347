/*
 * Typed holder for the three views of the component_booking_availability layout: a header
 * TextView, a HorizontalScrollView and a LinearLayout container. The static inflate methods build
 * a new view tree from that layout, while the bind methods wrap a view that is already inflated.
 * Each short overload supplies DataBindingUtil's default component and delegates to the deprecated
 * overload that takes it explicitly. Subclasses pass the looked-up views into the protected
 * constructor.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class ComponentBookingAvailabilityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout availabilityContainer;

  @NonNull
  public final HorizontalScrollView availabilityScroll;

  @NonNull
  public final TextView header;

  /**
   * Stores the views a subclass resolved; _localFieldCount is forwarded to ViewDataBinding for its
   * observed-field bookkeeping.
   */
  protected ComponentBookingAvailabilityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout availabilityContainer,
      HorizontalScrollView availabilityScroll, TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availabilityContainer = availabilityContainer;
    this.availabilityScroll = availabilityScroll;
    this.header = header;
  }

  @NonNull
  public static ComponentBookingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentBookingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentBookingAvailabilityBinding>inflateInternal(inflater, R.layout.component_booking_availability, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentBookingAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentBookingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated tree is returned unattached, so the caller decides where to add
    // it.
    return ViewDataBinding.<ComponentBookingAvailabilityBinding>inflateInternal(inflater, R.layout.component_booking_availability, null, false, component);
  }

  public static ComponentBookingAvailabilityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentBookingAvailabilityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding framework which binding class to create for this view.
    return (ComponentBookingAvailabilityBinding)bind(component, view, R.layout.component_booking_availability);
  }
}
