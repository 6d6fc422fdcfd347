/*
 * Holds a select field's label, its error label, the dropdown text view and its TextInputLayout
 * wrapper, each set once by the constructor and then read as final fields. getRoot returns the
 * vertical LinearLayoutCompat that stacks them.
 */
package com.belretec.messenger.chat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of dixa_form_select_input, which SelectFormField looks up itself, as the view-binding
 * generator makes them. Written from SelectFormField; no file declares it.
 */
public final class SelectFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;
  @NonNull
  public final MaterialTextView errorLabel;
  @NonNull
  public final MaterialTextView label;
  @NonNull
  public final AppCompatAutoCompleteTextView select;
  @NonNull
  public final TextInputLayout selectLayout;

  /**
   * errorLabel and label are both MaterialTextView, so swapping them compiles and shows errors
   * where the label belongs. The two select arguments have different types.
   */
  public SelectFormBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialTextView errorLabel,
      @NonNull MaterialTextView label, @NonNull AppCompatAutoCompleteTextView select,
      @NonNull TextInputLayout selectLayout) {
    this.rootView = rootView;
    this.errorLabel = errorLabel;
    this.label = label;
    this.select = select;
    this.selectLayout = selectLayout;
  }

  /**
   * Returns the private root, the only way to reach it.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
