/*
 * Exposes the views of the component_text_input layout: a header text, an EditText for input, a
 * text view for the input counter and a ConstraintLayout Barrier named bottomBarrier. The inflate
 * overloads inflate R.layout.component_text_input through ViewDataBinding.inflateInternal, while
 * bind wraps a view that is already inflated. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A subclass locates the views and passes them to the
 * protected constructor, which fixes them in final fields.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class ComponentTextInputBinding extends ViewDataBinding {
  /**
   * A Barrier is a virtual helper of ConstraintLayout: it positions other views but draws nothing
   * itself.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView inputCounterView;

  @NonNull
  public final EditText inputView;

  /**
   * Parameters follow the order in which the fields are declared, so a subclass must pass the
   * Barrier first and the EditText last.
   */
  protected ComponentTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier bottomBarrier, TextView header, TextView inputCounterView, EditText inputView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarrier = bottomBarrier;
    this.header = header;
    this.inputCounterView = inputCounterView;
    this.inputView = inputView;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout params and the caller must add the
   * returned root itself.
   */
  @NonNull
  public static ComponentTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentTextInputBinding>inflateInternal(inflater, R.layout.component_text_input, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's XML layout params are not resolved until the view is placed in a
   * container.
   */
  @NonNull
  public static ComponentTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentTextInputBinding>inflateInternal(inflater, R.layout.component_text_input, null, false, component);
  }

  public static ComponentTextInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentTextInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentTextInputBinding)bind(component, view, R.layout.component_text_input);
  }
}
