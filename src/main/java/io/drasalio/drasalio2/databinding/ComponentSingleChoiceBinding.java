/*
 * Holds the two views of the component_single_choice layout: a header text and a material button
 * that presents the choice. Instances come from the inflate overloads, which inflate
 * R.layout.component_single_choice through ViewDataBinding.inflateInternal, or from bind, which
 * wraps a view that is already inflated. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and then delegates to its sibling that takes one.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.drasalio.drasalio2.R;

public abstract class ComponentSingleChoiceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton choiceButton;

  @NonNull
  public final TextView header;

  /**
   * Takes views that a subclass has already located, so both fields are final and non-null from
   * construction on.
   */
  protected ComponentSingleChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton choiceButton, TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choiceButton = choiceButton;
    this.header = header;
  }

  /**
   * Supplying the parent lets the inflated root get layout params that match the parent's type,
   * whether or not it is attached.
   */
  @NonNull
  public static ComponentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentSingleChoiceBinding>inflateInternal(inflater, R.layout.component_single_choice, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent (null, false), so root layout params from the XML stay unresolved
   * until the view is added somewhere.
   */
  @NonNull
  public static ComponentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentSingleChoiceBinding>inflateInternal(inflater, R.layout.component_single_choice, null, false, component);
  }

  public static ComponentSingleChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentSingleChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentSingleChoiceBinding)bind(component, view, R.layout.component_single_choice);
  }
}
