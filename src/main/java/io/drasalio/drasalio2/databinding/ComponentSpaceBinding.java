/*
 * Wraps the component_space layout, whose only exposed view is a Space. The inflate overloads
 * inflate R.layout.component_space through ViewDataBinding.inflateInternal, and bind attaches to a
 * view that is already inflated. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the version that takes one.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class ComponentSpaceBinding extends ViewDataBinding {
  @NonNull
  public final Space space;

  /**
   * The subclass passes the Space it mapped; the base class receives the component, the root and
   * the observed-field count.
   */
  protected ComponentSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.space = space;
  }

  /**
   * A non-null root with attachToRoot false sizes the Space from the parent's layout params
   * without adding it.
   */
  @NonNull
  public static ComponentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentSpaceBinding>inflateInternal(inflater, R.layout.component_space, root, attachToRoot, component);
  }

  /**
   * Passes null and false, so the Space is returned detached and without parent-derived layout
   * params.
   */
  @NonNull
  public static ComponentSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentSpaceBinding>inflateInternal(inflater, R.layout.component_space, null, false, component);
  }

  public static ComponentSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentSpaceBinding)bind(component, view, R.layout.component_space);
  }
}
