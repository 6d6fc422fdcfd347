/*
 * Declares the binding type for the booking option layout. It exposes the radio button image view
 * and keeps the titleText variable, leaving that variable's setter to the concrete binding. The
 * static inflate and bind methods create a binding, or attach one to a view, through
 * DataBindingUtil's default component and cast the result to this type.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;

import io.drasalio.drasalio2.R;

/** The binding of layout/component_booking_options_option, with the views and variables that its callers use. */
public abstract class ComponentBookingOptionsOptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView radioButton;

  @Nullable
  protected String mTitleText;

  protected ComponentBookingOptionsOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }

  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  @NonNull
  public static ComponentBookingOptionsOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComponentBookingOptionsOptionBinding>inflateInternal(inflater, R.layout.component_booking_options_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentBookingOptionsOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the inflated view is neither attached nor given layout params
    // from a parent.
    return ViewDataBinding.<ComponentBookingOptionsOptionBinding>inflateInternal(inflater, R.layout.component_booking_options_option, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ComponentBookingOptionsOptionBinding bind(@NonNull View view) {
    return (ComponentBookingOptionsOptionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_booking_options_option);
  }
}
