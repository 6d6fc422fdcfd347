/*
 * Binds a search bar layout with a ConstraintLayout root, keeping the search field, back arrow,
 * top section and input layout in fields. bind looks up five children in order and throws a
 * NullPointerException naming the first one that is missing. The help message text view must
 * exist, but it is not stored.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchBarBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final AppCompatEditText editTextSearch;

  public final AppCompatImageView imageViewArrowBack;

  public final ConstraintLayout layoutTopSection;

  public final TextInputLayout textInputLayoutSearch;

  public SearchBarBinding(ConstraintLayout rootView,
      AppCompatEditText editTextSearch,
      AppCompatImageView imageViewArrowBack, ConstraintLayout layoutTopSection,
      TextInputLayout textInputLayoutSearch) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageViewArrowBack = imageViewArrowBack;
    this.layoutTopSection = layoutTopSection;
    this.textInputLayoutSearch = textInputLayoutSearch;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout. The cast at the return throws ClassCastException
   * otherwise, but only after all five lookups succeed.
   */
  public static SearchBarBinding bind(View rootView) {
    int id;
    // Each break leaves this labeled block early, skips the return and reaches the exception
    // below.
    missingId: {
      id = R.id.editTextSearch;
      AppCompatEditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageViewArrowBack;
      AppCompatImageView imageViewArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowBack == null) {
        break missingId;
      }

      id = R.id.layoutTopSection;
      ConstraintLayout layoutTopSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopSection == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSearch;
      TextInputLayout textInputLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSearch == null) {
        break missingId;
      }

      // This view is required for binding to succeed, even though the binding keeps no reference
      // to it.
      id = R.id.textViewHelpMessage;
      TextView textViewHelpMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewHelpMessage == null) {
        break missingId;
      }

      return new SearchBarBinding((ConstraintLayout) rootView, editTextSearch, imageViewArrowBack,
          layoutTopSection, textInputLayoutSearch);
    }
    // id still holds the failed lookup. For example, if textInputLayoutSearch is absent, the
    // message ends with that view's resource name, and textViewHelpMessage is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
