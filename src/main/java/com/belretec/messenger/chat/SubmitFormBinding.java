/*
 * View binding for an already inflated submit form. bind finds the body text, input container,
 * title and submit button under the given root by id, then stores them with the root
 * ConstraintLayout, which getRoot returns.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;
import com.google.android.material.button.MaterialButton;

public final class SubmitFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView formBody;

  @NonNull
  public final LinearLayoutCompat formInputs;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Stores the views without checks; bind is what confirms that each one exists.
   */
  public SubmitFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView formBody,
      @NonNull LinearLayoutCompat formInputs, @NonNull TextView formTitle,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.formBody = formBody;
    this.formInputs = formInputs;
    this.formTitle = formTitle;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitFormBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the code after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.form_body;
      TextView formBody = ViewBindings.findChildViewById(rootView, id);
      if (formBody == null) {
        break missingId;
      }

      id = R.id.form_inputs;
      LinearLayoutCompat formInputs = ViewBindings.findChildViewById(rootView, id);
      if (formInputs == null) {
        break missingId;
      }

      id = R.id.form_title;
      TextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.submit_form_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // All four views were found; the passed root must itself be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new SubmitFormBinding((ConstraintLayout) rootView, formBody, formInputs, formTitle,
          submitButton);
    }
    // For example, if form_title is absent, formBody and formInputs are discarded,
    // submit_form_button is never tried, and the message ends with form_title's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
