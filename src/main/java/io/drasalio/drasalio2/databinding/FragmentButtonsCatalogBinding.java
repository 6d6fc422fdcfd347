/*
 * Declares the handle for the buttons catalog layout, which has two variables rather than named
 * views: the owning fragment and a nullable enabled flag. Subclasses implement the setters, and
 * the getters return the last value stored. The static methods inflate the layout or wrap an
 * existing one.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.app.controller.debug.ButtonsCatalogFragment;

import io.drasalio.drasalio2.R;

/** The binding of layout/fragment_buttons_catalog, with the views and variables that its callers use. */
public abstract class FragmentButtonsCatalogBinding extends ViewDataBinding {
  @Nullable
  protected ButtonsCatalogFragment mFragment;

  /**
   * Boxed, so it can be null as well as true or false; getEnabledState returns null before any
   * set.
   */
  @Nullable
  protected Boolean mEnabledState;

  protected FragmentButtonsCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFragment(@Nullable ButtonsCatalogFragment fragment);

  @Nullable
  public ButtonsCatalogFragment getFragment() {
    return mFragment;
  }

  public abstract void setEnabledState(@Nullable Boolean enabledState);

  @Nullable
  public Boolean getEnabledState() {
    return mEnabledState;
  }

  @NonNull
  public static FragmentButtonsCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentButtonsCatalogBinding>inflateInternal(inflater, R.layout.fragment_buttons_catalog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentButtonsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentButtonsCatalogBinding>inflateInternal(inflater, R.layout.fragment_buttons_catalog, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for an existing root view of this layout, using the default
   * component.
   */
  public static FragmentButtonsCatalogBinding bind(@NonNull View view) {
    return (FragmentButtonsCatalogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_buttons_catalog);
  }
}
