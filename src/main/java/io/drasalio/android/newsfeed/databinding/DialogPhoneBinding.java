/*
 * Holds typed references to the views of the dialog_phone layout, so callers reach the button, the
 * two input fields and the text views without looking them up. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_phone. bind casts what the inherited bind
 * returns for a view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor first lets the superclass
 * record the root and the local field count, then stores the ten views, so a concrete subclass
 * such as DialogPhoneBindingImpl must supply every one. No bindable variable is declared, so the
 * layout only exposes views.
 */
package io.drasalio.android.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.drasalio.android.newsfeed.R;

public abstract class DialogPhoneBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText etNumberPrefix;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputLayout inputLayoutNumberPrefix;

  @NonNull
  public final TextInputLayout inputLayoutPhoneNumber;

  @NonNull
  public final TextView twErrorMessage;

  @NonNull
  public final TextView twPhoneTitle;

  @NonNull
  public final TextView twSubtitle;

  @NonNull
  public final TextView twTitle;

  /**
   * _localFieldCount tells the superclass how many observable fields it tracks.
   * DialogPhoneBindingImpl passes 0 because nothing in this layout is observed.
   */
  protected DialogPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, View divider, TextInputEditText etNumberPrefix,
      TextInputEditText etPhoneNumber, TextInputLayout inputLayoutNumberPrefix,
      TextInputLayout inputLayoutPhoneNumber, TextView twErrorMessage, TextView twPhoneTitle,
      TextView twSubtitle, TextView twTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.divider = divider;
    this.etNumberPrefix = etNumberPrefix;
    this.etPhoneNumber = etPhoneNumber;
    this.inputLayoutNumberPrefix = inputLayoutNumberPrefix;
    this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
    this.twErrorMessage = twErrorMessage;
    this.twPhoneTitle = twPhoneTitle;
    this.twSubtitle = twSubtitle;
    this.twTitle = twTitle;
  }

  @NonNull
  public static DialogPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with whatever default component DataBindingUtil
    // currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogPhoneBinding>inflateInternal(inflater, R.layout.dialog_phone, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view gets no parent layout parameters and is
    // not attached; the caller must add it somewhere.
    return ViewDataBinding.<DialogPhoneBinding>inflateInternal(inflater, R.layout.dialog_phone, null, false, component);
  }

  public static DialogPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_phone, and the layout id passed here
    // tells the superclass which binding to build.
    return (DialogPhoneBinding)bind(component, view, R.layout.dialog_phone);
  }
}
