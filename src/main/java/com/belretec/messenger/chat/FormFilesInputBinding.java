/*
 * Binds the form's file input: a label, an error label, a RecyclerView of the chosen files and the
 * included add-file button. The button's own two labels are bound by the nested
 * AddFileButtonBinding. bind looks up the views one by one and binds the include as soon as it is
 * found. It builds the outer binding only once every view is there, and the nested binding, built
 * first, is stored in includeAddFile.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of dixa_form_files_input with its add-file button (dixa_form_add_file_button), as the
 * view-binding generator makes them. Written from FormFilesInput; no file declares it.
 */
public final class FormFilesInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;
  @NonNull
  public final MaterialTextView errorLabel;
  @NonNull
  public final RecyclerView formFiles;
  @NonNull
  public final AddFileButtonBinding includeAddFile;
  @NonNull
  public final MaterialTextView label;

  private FormFilesInputBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialTextView errorLabel,
      @NonNull RecyclerView formFiles, @NonNull AddFileButtonBinding includeAddFile,
      @NonNull MaterialTextView label) {
    this.rootView = rootView;
    this.errorLabel = errorLabel;
    this.formFiles = formFiles;
    this.includeAddFile = includeAddFile;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFilesInputBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so when a lookup fails, the code after the
    // ifs names that id. For example, if error_label and form_files are found but include_add_file
    // is not, id stays include_add_file.
    int id = R.id.error_label;
    MaterialTextView errorLabel = ViewBindings.findChildViewById(rootView, id);
    if (errorLabel != null) {
      id = R.id.form_files;
      RecyclerView formFiles = ViewBindings.findChildViewById(rootView, id);
      if (formFiles != null) {
        id = R.id.include_add_file;
        View includeAddFile = ViewBindings.findChildViewById(rootView, id);
        if (includeAddFile != null) {
          // A view missing inside the include throws from the nested bind with that inner id,
          // before label is looked up.
          AddFileButtonBinding addFile = AddFileButtonBinding.bind(includeAddFile);
          id = R.id.label;
          MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
          if (label != null) {
            // The root must be a LinearLayoutCompat, or this cast throws a ClassCastException.
            return new FormFilesInputBinding((LinearLayoutCompat) rootView, errorLabel, formFiles, addFile, label);
          }
        }
      }
    }
    // Reached only when one of the outer lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** dixa_form_add_file_button: the add-file label and the accepted files' description. */
  public static final class AddFileButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialTextView addFileLabel;
    @NonNull
    public final MaterialTextView descriptionLabel;

    private AddFileButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView addFileLabel,
        @NonNull MaterialTextView descriptionLabel) {
      this.rootView = rootView;
      this.addFileLabel = addFileLabel;
      this.descriptionLabel = descriptionLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Follows the same pattern as the outer bind: id moves from add_file_label to
     * description_label, so the exception names the first one missing. The root must be a
     * LinearLayout.
     */
    @NonNull
    public static AddFileButtonBinding bind(@NonNull View rootView) {
      int id = R.id.add_file_label;
      MaterialTextView addFileLabel = ViewBindings.findChildViewById(rootView, id);
      if (addFileLabel != null) {
        id = R.id.description_label;
        MaterialTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
        if (descriptionLabel != null) {
          return new AddFileButtonBinding((LinearLayout) rootView, addFileLabel, descriptionLabel);
        }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
