/*
 * Gives a chat-menu row's views as typed fields, so code can reach them without looking each one
 * up. bind passes the row's root view to ChatMenuItemBinder.INSTANCE and returns the binding that
 * binder makes, while the public constructor simply stores the seven views it is given.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView;
import com.google.android.material.card.MaterialCardView;

/**
 * The views of its layout that ChatMenuItemBinder binds, as the view-binding generator makes them.
 */
public final class ChatMenuBinding implements ViewBinding {
  /**
   * The row's root is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialCardView cardViewMessage;
  @NonNull
  public final AgentPhotoView imageViewSystemPhoto;
  @NonNull
  public final RecyclerView recyclerViewMenuOptions;
  @NonNull
  public final TextView textViewMessage;
  @NonNull
  public final TextView textViewTimeStamp;
  @NonNull
  public final TextView textViewTitle;

  /**
   * Each argument is stored as given, with no lookup or check of its own.
   */
  public ChatMenuBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardViewMessage, @NonNull AgentPhotoView imageViewSystemPhoto, @NonNull RecyclerView recyclerViewMenuOptions, @NonNull TextView textViewMessage, @NonNull TextView textViewTimeStamp, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.cardViewMessage = cardViewMessage;
    this.imageViewSystemPhoto = imageViewSystemPhoto;
    this.recyclerViewMenuOptions = recyclerViewMenuOptions;
    this.textViewMessage = textViewMessage;
    this.textViewTimeStamp = textViewTimeStamp;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This adds no logic of its own: the result is whatever ChatMenuItemBinder.INSTANCE builds from
   * the given view.
   */
  @NonNull
  public static ChatMenuBinding bind(@NonNull View rootView) {
    return ChatMenuItemBinder.INSTANCE.invoke(rootView);
  }
}
