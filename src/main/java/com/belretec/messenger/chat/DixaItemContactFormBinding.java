/*
 * Holds the views of a contact form row: name, email and details fields with their labels, an
 * input layout around the email field, a submit button and a progress bar. inflate creates the row
 * and calls bind, which hands the lookup to ContactFormBinder and casts the returned binding.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.belretec.messenger.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of dixa_item_contact_form that ContactFormBinder binds, as the view-binding generator makes them.
 */
public final class DixaItemContactFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialButton buttonLeaveMessage;
  @NonNull
  public final AppCompatEditText editTextEnterDetails;
  @NonNull
  public final AppCompatEditText editTextYourEmail;
  @NonNull
  public final AppCompatEditText editTextYourName;
  /**
   * Only the email field has a TextInputLayout field here; the name and details fields are exposed
   * as bare edit texts.
   */
  @NonNull
  public final TextInputLayout inputLayoutYourEmail;
  @NonNull
  public final ProgressBar progressContactForm;
  @NonNull
  public final AppCompatTextView textViewEnterDetails;
  @NonNull
  public final AppCompatTextView textViewYourEmail;
  @NonNull
  public final AppCompatTextView textViewYourName;

  /**
   * Public so that ContactFormBinder can build the binding. After the root, the nine views are
   * taken in alphabetical order of field name.
   */
  public DixaItemContactFormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonLeaveMessage, @NonNull AppCompatEditText editTextEnterDetails, @NonNull AppCompatEditText editTextYourEmail, @NonNull AppCompatEditText editTextYourName, @NonNull TextInputLayout inputLayoutYourEmail, @NonNull ProgressBar progressContactForm, @NonNull AppCompatTextView textViewEnterDetails, @NonNull AppCompatTextView textViewYourEmail, @NonNull AppCompatTextView textViewYourName) {
    this.rootView = rootView;
    this.buttonLeaveMessage = buttonLeaveMessage;
    this.editTextEnterDetails = editTextEnterDetails;
    this.editTextYourEmail = editTextYourEmail;
    this.editTextYourName = editTextYourName;
    this.inputLayoutYourEmail = inputLayoutYourEmail;
    this.progressContactForm = progressContactForm;
    this.textViewEnterDetails = textViewEnterDetails;
    this.textViewYourEmail = textViewYourEmail;
    this.textViewYourName = textViewYourName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaItemContactFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent without attaching it, leaving attachment to the explicit
    // step below.
    View root = inflater.inflate(R.layout.dixa_item_contact_form, parent, false);
    // parent must be non-null if attachToParent is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DixaItemContactFormBinding bind(@NonNull View rootView) {
    // ClassCastException results if ContactFormBinder.INSTANCE.invoke returns another type.
    return (DixaItemContactFormBinding) ContactFormBinder.INSTANCE.invoke(rootView);
  }
}
