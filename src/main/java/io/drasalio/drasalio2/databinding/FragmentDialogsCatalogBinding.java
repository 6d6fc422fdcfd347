/*
 * Declares the handle for the dialogs catalog layout, whose only variable is the owning fragment.
 * The subclass supplies the setter, and the getter returns whatever was last stored, null at
 * first. The static methods inflate the layout or wrap an existing root.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.app.controller.debug.DialogsCatalogFragment;

import io.drasalio.drasalio2.R;

/** The binding of layout/fragment_dialogs_catalog, with the views and variables that its callers use. */
public abstract class FragmentDialogsCatalogBinding extends ViewDataBinding {
  /**
   * Written only through setFragment, which the concrete class implements; it is protected so that
   * class can assign it.
   */
  @Nullable
  protected DialogsCatalogFragment mFragment;

  protected FragmentDialogsCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFragment(@Nullable DialogsCatalogFragment fragment);

  @Nullable
  public DialogsCatalogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentDialogsCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates and binds in one step, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentDialogsCatalogBinding>inflateInternal(inflater, R.layout.fragment_dialogs_catalog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDialogsCatalogBinding>inflateInternal(inflater, R.layout.fragment_dialogs_catalog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDialogsCatalogBinding bind(@NonNull View view) {
    return (FragmentDialogsCatalogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dialogs_catalog);
  }
}
