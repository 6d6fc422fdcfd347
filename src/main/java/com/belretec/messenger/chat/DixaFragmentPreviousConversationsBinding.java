/*
 * Binds the previous-conversations sheet. bind finds the close button and then the list among the
 * root's children, and builds a binding whose root also serves as the layout field. If either
 * child is missing, it throws with the name of the first id not found.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;

/**
 * The views of dixa_fragment_previous_conversations, as the view-binding generator makes them.
 * Written from PreviousConversationsSheet; no file declares it.
 */
public final class DixaFragmentPreviousConversationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * The constructor sets this to the same object as rootView, so this field and getRoot() refer to
   * one layout.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutPreviousConversations;
  @NonNull
  public final ImageButton imageViewClosePreviousConversations;
  @NonNull
  public final RecyclerView recyclerViewPreviousConversations;

  private DixaFragmentPreviousConversationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageViewClosePreviousConversations,
      @NonNull RecyclerView recyclerViewPreviousConversations) {
    this.rootView = rootView;
    this.constraintLayoutPreviousConversations = rootView;
    this.imageViewClosePreviousConversations = imageViewClosePreviousConversations;
    this.recyclerViewPreviousConversations = recyclerViewPreviousConversations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaFragmentPreviousConversationsBinding bind(@NonNull View rootView) {
    // The close button is looked up before the list, so if both are missing the message names the
    // close button's id.
    int id = R.id.imageViewClosePreviousConversations;
    ImageButton close = ViewBindings.findChildViewById(rootView, id);
    if (close != null) {
      id = R.id.recyclerViewPreviousConversations;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list != null) {
        // rootView must be a ConstraintLayout; the cast throws ClassCastException otherwise.
        return new DixaFragmentPreviousConversationsBinding((ConstraintLayout) rootView, close, list);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
