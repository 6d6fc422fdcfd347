/*
 * Holds the views of the fragment_add_visitor_message_item layout: a label text, a Material
 * TextInputLayout and the TextInputEditText inside it for the message. Instances come from the
 * inflate overloads, which inflate R.layout.fragment_add_visitor_message_item through
 * ViewDataBinding.inflateInternal, or from bind, which attaches to a view that is already
 * inflated. Each overload without a component delegates with
 * DataBindingUtil.getDefaultComponent(). A subclass looks up the three views and passes them to
 * the protected constructor.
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

public abstract class FragmentAddVisitorMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText inputMessage;

  /**
   * The Material wrapper around inputMessage; hints and error text are set on this layout rather
   * than on the edit text.
   */
  @NonNull
  public final TextInputLayout layoutText;

  @NonNull
  public final TextView messageLabel;

  /**
   * The parameters follow the field order of input, wrapper and label, which a subclass must keep
   * when it passes the views in.
   */
  protected FragmentAddVisitorMessageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText inputMessage, TextInputLayout layoutText,
      TextView messageLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputMessage = inputMessage;
    this.layoutText = layoutText;
    this.messageLabel = messageLabel;
  }

  /**
   * Passing the parent with attachToRoot false gives the item its parent-based layout params
   * without adding it, as list and container code usually expects.
   */
  @NonNull
  public static FragmentAddVisitorMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddVisitorMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddVisitorMessageItemBinding>inflateInternal(inflater, R.layout.fragment_add_visitor_message_item, root, attachToRoot, component);
  }

  /**
   * With a null parent, the root's layout params from the XML are not applied until the view is
   * attached.
   */
  @NonNull
  public static FragmentAddVisitorMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddVisitorMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddVisitorMessageItemBinding>inflateInternal(inflater, R.layout.fragment_add_visitor_message_item, null, false, component);
  }

  public static FragmentAddVisitorMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddVisitorMessageItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAddVisitorMessageItemBinding)bind(component, view, R.layout.fragment_add_visitor_message_item);
  }
}
