package com.belretec.messenger.chat;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of dixa_form_text_area_input, which TextAreaFormField looks up itself, as the
 * view-binding generator makes them. Written from TextAreaFormField; no file declares it.
 */
public final class TextAreaInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;
  @NonNull
  public final MaterialTextView errorLabel;
  @NonNull
  public final MaterialTextView label;
  @NonNull
  public final TextInputEditText textArea;

  public TextAreaInputBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialTextView errorLabel,
      @NonNull MaterialTextView label, @NonNull TextInputEditText textArea) {
    this.rootView = rootView;
    this.errorLabel = errorLabel;
    this.label = label;
    this.textArea = textArea;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
