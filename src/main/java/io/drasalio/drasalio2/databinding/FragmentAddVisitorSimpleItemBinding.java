/*
 * Holds the views of the fragment_add_visitor_simple_item layout: a label text, a Material
 * TextInputLayout and the TextInputEditText it wraps for free-text input. The inflate overloads
 * inflate R.layout.fragment_add_visitor_simple_item through ViewDataBinding.inflateInternal, and
 * bind wraps a view that is already inflated. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to their sibling that takes one. The views
 * arrive through the protected constructor from a subclass that has located them, and they stay
 * fixed in final fields.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.drasalio.drasalio2.R;

public abstract class FragmentAddVisitorSimpleItemBinding extends ViewDataBinding {
  /**
   * The editable field inside layoutText; reading the entered text goes through this view.
   */
  @NonNull
  public final TextInputEditText inputText;

  /**
   * The Material wrapper that owns the hint and error display for inputText.
   */
  @NonNull
  public final TextInputLayout layoutText;

  @NonNull
  public final TextView textLabel;

  /**
   * The parameters follow the field declaration order of input, wrapper and label, so a subclass
   * must pass the views in that sequence.
   */
  protected FragmentAddVisitorSimpleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText inputText, TextInputLayout layoutText,
      TextView textLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputText = inputText;
    this.layoutText = layoutText;
    this.textLabel = textLabel;
  }

  /**
   * A parent given with attachToRoot false supplies only layout params, and the caller remains
   * responsible for adding the view.
   */
  @NonNull
  public static FragmentAddVisitorSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddVisitorSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddVisitorSimpleItemBinding>inflateInternal(inflater, R.layout.fragment_add_visitor_simple_item, root, attachToRoot, component);
  }

  /**
   * Passes null and false, so the root is returned detached, with its XML layout params not yet
   * applied.
   */
  @NonNull
  public static FragmentAddVisitorSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddVisitorSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddVisitorSimpleItemBinding>inflateInternal(inflater, R.layout.fragment_add_visitor_simple_item, null, false, component);
  }

  public static FragmentAddVisitorSimpleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddVisitorSimpleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAddVisitorSimpleItemBinding)bind(component, view, R.layout.fragment_add_visitor_simple_item);
  }
}
