/*
 * Holds a system message row's avatar, its title, message, sub-text and timestamp texts, and two
 * nested bindings for the article badge and the link list. Each is set once by the constructor and
 * then read as a final field, and getRoot returns the row's ConstraintLayout.
 */
package com.belretec.messenger.chat;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView;

/**
 * The views of dixa_item_message_received_system (a system message's row), named as
 * ReceivedSystemMessageItem reads them. Written from ReceivedSystemMessageBinder, which builds it; no
 * file declares it.
 */
public final class MessageReceivedSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AgentPhotoView avatar;
  /**
   * articleBadge and linksContainer are nested bindings rather than views. Their own views are
   * reached through their fields, and their roots through their getRoot.
   */
  @NonNull
  public final ArticleBadgeBinding articleBadge;
  @NonNull
  public final ListContainerBinding2 linksContainer;
  @NonNull
  public final TextView textViewMessage;
  @NonNull
  public final TextView textViewSubText;
  @NonNull
  public final TextView textViewTimeStamp;
  @NonNull
  public final TextView textViewTitle;

  /**
   * The four TextView arguments share a type, so putting the message, sub-text, timestamp and
   * title in another order still compiles and fills the wrong views. Keep the order shown here.
   */
  public MessageReceivedSystemBinding(@NonNull ConstraintLayout rootView, @NonNull AgentPhotoView avatar,
      @NonNull ArticleBadgeBinding articleBadge, @NonNull ListContainerBinding2 linksContainer,
      @NonNull TextView textViewMessage, @NonNull TextView textViewSubText, @NonNull TextView textViewTimeStamp,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.articleBadge = articleBadge;
    this.linksContainer = linksContainer;
    this.textViewMessage = textViewMessage;
    this.textViewSubText = textViewSubText;
    this.textViewTimeStamp = textViewTimeStamp;
    this.textViewTitle = textViewTitle;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
