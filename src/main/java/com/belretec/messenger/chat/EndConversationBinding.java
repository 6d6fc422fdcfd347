/*
 * Holds the views of the end-conversation layout: the cancel and end buttons, the close button, a
 * progress bar and an error text, under a ConstraintLayout root. The class looks up no views
 * itself; whoever builds it finds each one and passes it to the public constructor.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * The views of its layout that EndConversationViewBinder binds, as the view-binding generator makes them.
 */
public final class EndConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialButton buttonCancel;
  @NonNull
  public final MaterialButton buttonEndConversation;
  @NonNull
  public final ImageButton imageViewCloseEndConversation;
  @NonNull
  public final ProgressBar progressBarEndConversation;
  @NonNull
  public final AppCompatTextView textViewError;

  /**
   * Every argument is stored as given. The annotations ask for non-null views, but nothing here
   * checks them.
   */
  public EndConversationBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonEndConversation, @NonNull ImageButton imageViewCloseEndConversation, @NonNull ProgressBar progressBarEndConversation, @NonNull AppCompatTextView textViewError) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonEndConversation = buttonEndConversation;
    this.imageViewCloseEndConversation = imageViewCloseEndConversation;
    this.progressBarEndConversation = progressBarEndConversation;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
