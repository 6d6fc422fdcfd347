/*
 * Defines the typed view holder for the fragment_airfob layout. It exposes the two TextViews and
 * the included card binding as final fields and keeps the bound AirfobFragmentViewModel in
 * mViewModel, which a subclass's setViewModel fills. Every static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_airfob, so callers receive the
 * concrete subclass for that layout.
 */
package io.drasalio.android.acs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.acs.presentation.airfob.AirfobFragmentViewModel;
import io.drasalio.android.acs.R;

public abstract class FragmentAirfobBinding extends ViewDataBinding {
  @NonNull
  public final TextView accessBtText;

  @NonNull
  public final TextView accessInfoText;

  @NonNull
  public final ItemCardBinding card;

  /**
   * Written by the subclass's setViewModel and read back through getViewModel; it stays null until
   * a view model is set.
   */
  @Bindable
  protected AirfobFragmentViewModel mViewModel;

  /**
   * The view arguments come from the subclass after it finds them in the inflated tree;
   * _localFieldCount is the number of observable slots the base class reserves.
   */
  protected FragmentAirfobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessBtText, TextView accessInfoText, ItemCardBinding card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessBtText = accessBtText;
    this.accessInfoText = accessInfoText;
    this.card = card;
  }

  public abstract void setViewModel(
      @Nullable AirfobFragmentViewModel viewModel);

  @Nullable
  public AirfobFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAirfobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so this call behaves like the four-argument
    // overload given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirfobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAirfobBinding>inflateInternal(inflater, R.layout.fragment_airfob, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAirfobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirfobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root unattached; the caller must
    // add it to a hierarchy itself.
    return ViewDataBinding.<FragmentAirfobBinding>inflateInternal(inflater, R.layout.fragment_airfob, null, false, component);
  }

  @NonNull
  public static FragmentAirfobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirfobBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already have been inflated from fragment_airfob, because the result is cast to
    // this type.
    return (FragmentAirfobBinding)bind(component, view, R.layout.fragment_airfob);
  }
}
