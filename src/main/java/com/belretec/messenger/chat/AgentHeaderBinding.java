/*
 * Binds the views of an agent header layout whose root is a MotionLayout, keeping each required
 * child in a final field. The static bind method looks up the children by resource ID in a fixed
 * order. The first lookup that finds nothing stops the search and throws a NullPointerException
 * naming that resource. A finished binding only hands back references, and getRoot returns the
 * root it was given.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView;

public final class AgentHeaderBinding implements ViewBinding {

  /**
   * The root passed to bind, already cast to MotionLayout; it is the same object as motionLayout.
   */
  public final MotionLayout rootView;

  public final ImageView imageOptions;

  public final AgentPhotoView imageViewAgentLeftPhoto;

  public final AgentPhotoView imageViewAgentPhoto;

  public final AgentPhotoView imageViewAgentRightPhoto;

  public final ImageView imageViewArrowBack;

  /**
   * Holds the same reference as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  public final MotionLayout motionLayout;

  public final TextView textViewSubTitle;

  public final TextView textViewTitle;

  public final TextView textViewUnseenMessagesBadge;

  public AgentHeaderBinding(MotionLayout rootView, ImageView imageOptions,
      AgentPhotoView imageViewAgentLeftPhoto,
      AgentPhotoView imageViewAgentPhoto,
      AgentPhotoView imageViewAgentRightPhoto, ImageView imageViewArrowBack,
      MotionLayout motionLayout, TextView textViewSubTitle,
      TextView textViewTitle, TextView textViewUnseenMessagesBadge) {
    this.rootView = rootView;
    this.imageOptions = imageOptions;
    this.imageViewAgentLeftPhoto = imageViewAgentLeftPhoto;
    this.imageViewAgentPhoto = imageViewAgentPhoto;
    this.imageViewAgentRightPhoto = imageViewAgentRightPhoto;
    this.imageViewArrowBack = imageViewArrowBack;
    this.motionLayout = motionLayout;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
    this.textViewUnseenMessagesBadge = textViewUnseenMessagesBadge;
  }

  @Override
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the binding from an inflated header root. The root must be a MotionLayout. The cast
   * runs after the first seven lookups succeed, so a root of another type throws
   * ClassCastException only at that point.
   */
  public static AgentHeaderBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each break leaves this labeled block early, skips the return and reaches the exception
    // below.
    missingId: {
      // Both barriers must be present for binding to succeed, even though neither is kept in a
      // field.
      id = R.id.barrierLeft;
      Barrier barrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeft == null) {
        break missingId;
      }

      id = R.id.barrierRight;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.imageOptions;
      ImageView imageOptions = ViewBindings.findChildViewById(rootView, id);
      if (imageOptions == null) {
        break missingId;
      }

      id = R.id.imageViewAgentLeftPhoto;
      AgentPhotoView imageViewAgentLeftPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAgentLeftPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewAgentPhoto;
      AgentPhotoView imageViewAgentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAgentPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewAgentRightPhoto;
      AgentPhotoView imageViewAgentRightPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAgentRightPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewArrowBack;
      ImageView imageViewArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowBack == null) {
        break missingId;
      }

      // This is the root itself, so it needs no lookup or null check.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUnseenMessagesBadge;
      TextView textViewUnseenMessagesBadge = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnseenMessagesBadge == null) {
        break missingId;
      }

      // The root is cast a second time here, giving the same object stored in motionLayout.
      return new AgentHeaderBinding((MotionLayout) rootView, imageOptions, imageViewAgentLeftPhoto,
          imageViewAgentPhoto, imageViewAgentRightPhoto, imageViewArrowBack, motionLayout,
          textViewSubTitle, textViewTitle, textViewUnseenMessagesBadge);
    }
    // Turns the last attempted ID into its full resource name. For example, if textViewTitle is
    // absent, the message ends with a name ending in id/textViewTitle, and
    // textViewUnseenMessagesBadge is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
