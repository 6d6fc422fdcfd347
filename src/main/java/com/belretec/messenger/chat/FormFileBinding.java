/*
 * Holds the views of one form file card: the file name and type, a status icon, a progress bar, an
 * error label and a delete button, inside a CardView root. bind hands the lookup to
 * FormFileBindingFactory's single instance and casts its result. The public constructor lets that
 * factory build the binding from the views it has found.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of its layout that FormFileBindingFactory binds, as the view-binding generator makes them.
 */
public final class FormFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;
  @NonNull
  public final AppCompatImageButton deleteButton;
  @NonNull
  public final MaterialTextView errorLabel;
  @NonNull
  public final MaterialTextView fileName;
  @NonNull
  public final MaterialTextView fileType;
  @NonNull
  public final ProgressBar progressBarLoading;
  @NonNull
  public final ImageView statusIcon;

  public FormFileBinding(@NonNull CardView rootView, @NonNull AppCompatImageButton deleteButton, @NonNull MaterialTextView errorLabel, @NonNull MaterialTextView fileName, @NonNull MaterialTextView fileType, @NonNull ProgressBar progressBarLoading, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.errorLabel = errorLabel;
    this.fileName = fileName;
    this.fileType = fileType;
    this.progressBarLoading = progressBarLoading;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFileBinding bind(@NonNull View rootView) {
    // The factory must return a FormFileBinding; any other type ends in a ClassCastException.
    return (FormFileBinding) FormFileBindingFactory.INSTANCE.invoke(rootView);
  }
}
