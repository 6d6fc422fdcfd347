/*
 * Declares the abstract binding for the list_item_payment_method layout. It holds the checkmark,
 * method image and primary text views, plus two bindable values (a method image and a primary
 * text) that the concrete subclass pushes into those views. Every static inflate overload ends in
 * inflateInternal with that layout id, while bind wraps a view tree already inflated from it. The
 * getters read the protected fields directly, so they return the last value passed to a setter
 * even before the views have been rebound.
 */
package io.drasalio.drasalio2.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class ListItemPaymentMethodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkmarkImageView;

  @NonNull
  public final ImageView methodImageView;

  @NonNull
  public final TextView primaryTextView;

  /**
   * Written only by the subclass's setMethodImage. It is null until the first set, and null is
   * also an accepted value.
   */
  @Bindable
  protected Drawable mMethodImage;

  @Bindable
  protected String mPrimaryText;

  /**
   * Stores the views the subclass resolved from the inflated layout; _localFieldCount tells the
   * base class how many observable fields the subclass tracks.
   */
  protected ListItemPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkmarkImageView, ImageView methodImageView, TextView primaryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkmarkImageView = checkmarkImageView;
    this.methodImageView = methodImageView;
    this.primaryTextView = primaryTextView;
  }

  public abstract void setMethodImage(@Nullable Drawable methodImage);

  @Nullable
  public Drawable getMethodImage() {
    return mMethodImage;
  }

  public abstract void setPrimaryText(@Nullable String primaryText);

  @Nullable
  public String getPrimaryText() {
    return mPrimaryText;
  }

  @NonNull
  public static ListItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil, which is null unless one was
    // registered there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the parent is used only to build the root's
    // layout parameters and the view is returned unattached.
    return ViewDataBinding.<ListItemPaymentMethodBinding>inflateInternal(inflater, R.layout.list_item_payment_method, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so they take
    // effect only once the caller adds the view to a container.
    return ViewDataBinding.<ListItemPaymentMethodBinding>inflateInternal(inflater, R.layout.list_item_payment_method, null, false, component);
  }

  public static ListItemPaymentMethodBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one; the view must come from
    // list_item_payment_method for the cast in the next overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPaymentMethodBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemPaymentMethodBinding)bind(component, view, R.layout.list_item_payment_method);
  }
}
