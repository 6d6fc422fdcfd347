/*
 * Binds the form's text field input: the label, the error label and the text field, under a
 * LinearLayoutCompat root. inflate makes dixa_form_text_field_input and passes its root to bind.
 * bind looks up the three views in turn and either builds the binding or throws a
 * NullPointerException naming the first id with no view.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of dixa_form_text_field_input, as the view-binding generator makes them. Written from
 * FormTextFieldView; no file declares it.
 */
public final class FormTextFieldInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;
  @NonNull
  public final MaterialTextView errorLabel;
  @NonNull
  public final MaterialTextView label;
  @NonNull
  public final TextInputEditText textField;

  private FormTextFieldInputBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialTextView errorLabel,
      @NonNull MaterialTextView label, @NonNull TextInputEditText textField) {
    this.rootView = rootView;
    this.errorLabel = errorLabel;
    this.label = label;
    this.textField = textField;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FormTextFieldInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for its layout params. The root is added to it through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dixa_form_text_field_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormTextFieldInputBinding bind(@NonNull View rootView) {
    // Lookups run error_label, then label, then text_field, and id is updated before each one. So
    // if only text_field is missing, id is left at text_field for the message below.
    int id = R.id.error_label;
    MaterialTextView errorLabel = ViewBindings.findChildViewById(rootView, id);
    if (errorLabel != null) {
      id = R.id.label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label != null) {
        id = R.id.text_field;
        TextInputEditText textField = ViewBindings.findChildViewById(rootView, id);
        if (textField != null) {
          // This cast needs the root to be a LinearLayoutCompat.
          return new FormTextFieldInputBinding((LinearLayoutCompat) rootView, errorLabel, label, textField);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
