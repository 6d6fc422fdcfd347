/*
 * Holds the agent-joined row's root, photo and text views. inflate creates the row from its layout
 * and hands it to bind, which leaves the lookup to AgentJoinedChatBinder and casts what that
 * returns.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.belretec.messenger.R;
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView;

/**
 * The views of dixa_item_agent_joined_chat that AgentJoinedChatBinder binds, as the view-binding generator makes them.
 */
public final class DixaItemAgentJoinedChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AgentPhotoView agentPhotoView;
  @NonNull
  public final TextView textViewJoinedConversation;

  /**
   * Public so that the binder function in this package can build the binding from the views it has
   * found.
   */
  public DixaItemAgentJoinedChatBinding(@NonNull ConstraintLayout rootView, @NonNull AgentPhotoView agentPhotoView, @NonNull TextView textViewJoinedConversation) {
    this.rootView = rootView;
    this.agentPhotoView = agentPhotoView;
    this.textViewJoinedConversation = textViewJoinedConversation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaItemAgentJoinedChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without attaching the view. Attaching happens in the next step, and only when asked.
    View root = inflater.inflate(R.layout.dixa_item_agent_joined_chat, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DixaItemAgentJoinedChatBinding bind(@NonNull View rootView) {
    // The cast expects AgentJoinedChatBinder.INSTANCE.invoke to return this binding type; any
    // other result throws ClassCastException.
    return (DixaItemAgentJoinedChatBinding) AgentJoinedChatBinder.INSTANCE.invoke(rootView);
  }
}
