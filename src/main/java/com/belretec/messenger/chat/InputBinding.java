/*
 * Holds the chat answer field, its input layout and label, the send button and a progress bar,
 * each set once by the constructor and then read as final fields. getRoot returns the
 * ConstraintLayout that holds them.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of its layout that ChatInputBinder binds, as the view-binding generator makes them.
 */
public final class InputBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialButton buttonSend;
  @NonNull
  public final AppCompatEditText editTextAnswer;
  @NonNull
  public final TextInputLayout inputLayoutAnswer;
  @NonNull
  public final ProgressBar progressChatInput;
  @NonNull
  public final AppCompatTextView textViewAnswerLabel;

  /**
   * The five arguments after the root each have a distinct type, and none is a subtype of another.
   * Passing them out of order therefore fails to compile rather than binding the wrong view.
   */
  public InputBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonSend, @NonNull AppCompatEditText editTextAnswer, @NonNull TextInputLayout inputLayoutAnswer, @NonNull ProgressBar progressChatInput, @NonNull AppCompatTextView textViewAnswerLabel) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editTextAnswer = editTextAnswer;
    this.inputLayoutAnswer = inputLayoutAnswer;
    this.progressChatInput = progressChatInput;
    this.textViewAnswerLabel = textViewAnswerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
