/*
 * Holds the eight views of one conversation row, each found once by bind so callers reach them as
 * fields instead of searching the view tree again. bind walks seven child ids in a fixed order and
 * stops at the first one it cannot find. It either builds the binding from the root plus the seven
 * views, or throws an exception naming the missing id. All fields are final and only the private
 * constructor sets them, so a binding keeps pointing at the tree it was bound from.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView;

/**
 * The views of dixa_conversations_item (a conversation's row), as the view-binding generator makes
 * them. Written from ConversationItemHolder and ConversationItemBinderFunction; no file declares it.
 */
public final class DixaConversationsItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). The constructor receives it already cast to
   * ConstraintLayout by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AgentPhotoView assignedAgentPhotoView;
  @NonNull
  public final ConstraintLayout constraintLayoutUnseenMessagesBadge;
  @NonNull
  public final View itemBottomDivider;
  @NonNull
  public final TextView textViewAgentName;
  @NonNull
  public final TextView textViewConversationDate;
  @NonNull
  public final TextView textViewLastMessage;
  @NonNull
  public final TextView textViewUnseenMessagesBadge;

  private DixaConversationsItemBinding(@NonNull ConstraintLayout rootView, @NonNull AgentPhotoView assignedAgentPhotoView,
      @NonNull ConstraintLayout constraintLayoutUnseenMessagesBadge, @NonNull View itemBottomDivider,
      @NonNull TextView textViewAgentName, @NonNull TextView textViewConversationDate,
      @NonNull TextView textViewLastMessage, @NonNull TextView textViewUnseenMessagesBadge) {
    this.rootView = rootView;
    this.assignedAgentPhotoView = assignedAgentPhotoView;
    this.constraintLayoutUnseenMessagesBadge = constraintLayoutUnseenMessagesBadge;
    this.itemBottomDivider = itemBottomDivider;
    this.textViewAgentName = textViewAgentName;
    this.textViewConversationDate = textViewConversationDate;
    this.textViewLastMessage = textViewLastMessage;
    this.textViewUnseenMessagesBadge = textViewUnseenMessagesBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout whose descendants carry every id below.
   * ViewBindings.findChildViewById searches from the root's children, so the root's own id never
   * counts as a match.
   */
  @NonNull
  public static DixaConversationsItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when the chain falls through it holds the first id
    // that was not found. For example, if the photo and badge exist but the divider does not, id
    // is R.id.itemBottomDivider when the exception is thrown.
    int id = R.id.assignedAgentPhotoView;
    AgentPhotoView photo = ViewBindings.findChildViewById(rootView, id);
    if (photo != null) {
      id = R.id.constraintLayoutUnseenMessagesBadge;
      ConstraintLayout badge = ViewBindings.findChildViewById(rootView, id);
      if (badge != null) {
        id = R.id.itemBottomDivider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
          id = R.id.textViewAgentName;
          TextView agentName = ViewBindings.findChildViewById(rootView, id);
          if (agentName != null) {
            id = R.id.textViewConversationDate;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date != null) {
              id = R.id.textViewLastMessage;
              TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
              if (lastMessage != null) {
                id = R.id.textViewUnseenMessagesBadge;
                TextView unseen = ViewBindings.findChildViewById(rootView, id);
                if (unseen != null) {
                  // The cast throws ClassCastException if the root is another kind of ViewGroup,
                  // even when all seven children were found.
                  return new DixaConversationsItemBinding((ConstraintLayout) rootView, photo, badge, divider, agentName,
                      date, lastMessage, unseen);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one lookup returned null. getResourceName turns that numeric id into its
    // resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
