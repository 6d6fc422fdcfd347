/*
 * Declares the binding type for the date layout and exposes its date text view. The static inflate
 * and bind methods build the binding, or look it up, through DataBindingUtil's default component
 * and cast it to this type.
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

import io.drasalio.drasalio2.R;

/** The binding of layout/component_date, with the views and variables that its callers use. */
public abstract class ComponentDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTextView;

  protected ComponentDateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once by the constructor. The concrete binding passes in the view it found under the
    // dateTextView id.
    this.dateTextView = dateTextView;
  }

  @NonNull
  public static ComponentDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ComponentDateBinding>inflateInternal(inflater, R.layout.component_date, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentDateBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ComponentDateBinding>inflateInternal(inflater, R.layout.component_date, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ComponentDateBinding bind(@NonNull View view) {
    // Builds the binding for this layout's id over a view that is already inflated, instead of
    // inflating a new one.
    return (ComponentDateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.component_date);
  }
}
