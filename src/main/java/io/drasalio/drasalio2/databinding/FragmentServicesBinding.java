/*
 * Holds typed references for the services layout: a content container, an error-state block with
 * an image and a text, and four bindings of the same included items row. The static inflate and
 * bind methods resolve R.layout.fragment_services through ViewDataBinding, using either the
 * default binding component or a supplied one. Only a concrete subclass can construct an instance.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class FragmentServicesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout errorStateContainer;

  @NonNull
  public final ImageView errorStateImageView;

  @NonNull
  public final TextView errorStateTextView;

  /**
   * The four row fields share one type, so which row is which depends only on the argument each
   * receives from the subclass constructor.
   */
  @NonNull
  public final ViewItemsRowBinding rowBookings;

  @NonNull
  public final ViewItemsRowBinding rowExternal;

  @NonNull
  public final ViewItemsRowBinding rowPerks;

  @NonNull
  public final ViewItemsRowBinding rowServices;

  /**
   * Rows are stored in parameter order: bookings, external, perks, then services. A caller that
   * swaps two row arguments still compiles but attaches the wrong captions.
   */
  protected FragmentServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, LinearLayout errorStateContainer, ImageView errorStateImageView,
      TextView errorStateTextView, ViewItemsRowBinding rowBookings, ViewItemsRowBinding rowExternal,
      ViewItemsRowBinding rowPerks, ViewItemsRowBinding rowServices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.errorStateContainer = errorStateContainer;
    this.errorStateImageView = errorStateImageView;
    this.errorStateTextView = errorStateTextView;
    this.rowBookings = rowBookings;
    this.rowExternal = rowExternal;
    this.rowPerks = rowPerks;
    this.rowServices = rowServices;
  }

  /**
   * attachToRoot decides whether the inflated root view becomes a child of root or only takes
   * root's layout parameters.
   */
  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServicesBinding>inflateInternal(inflater, R.layout.fragment_services, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated view detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentServicesBinding>inflateInternal(inflater, R.layout.fragment_services, null, false, component);
  }

  public static FragmentServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout maps to this binding class.
    return (FragmentServicesBinding)bind(component, view, R.layout.fragment_services);
  }
}
