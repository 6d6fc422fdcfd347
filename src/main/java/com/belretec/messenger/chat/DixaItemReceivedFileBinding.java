/*
 * Holds a received file row: a file attachment view, the agent photo and a timestamp. inflate
 * creates the row and passes it to bind. Unlike the other item bindings here, bind looks up each
 * child itself. It searches three ids in a fixed order and throws, naming the first id not found,
 * when any lookup returns null.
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
import androidx.viewbinding.ViewBindings;
import com.belretec.messenger.R;
import com.belretec.messenger.chat.ui.view.FileAttachmentView;
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView;

/**
 * The views of dixa_item_received_file that ReceivedFileItem binds, as the view-binding generator makes them.
 */
public final class DixaItemReceivedFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final FileAttachmentView fileAttachmentView;
  @NonNull
  public final AgentPhotoView imageViewAgentPhoto;
  @NonNull
  public final TextView textViewTimeStamp;

  public DixaItemReceivedFileBinding(@NonNull ConstraintLayout rootView, @NonNull FileAttachmentView fileAttachmentView, @NonNull AgentPhotoView imageViewAgentPhoto, @NonNull TextView textViewTimeStamp) {
    this.rootView = rootView;
    this.fileAttachmentView = fileAttachmentView;
    this.imageViewAgentPhoto = imageViewAgentPhoto;
    this.textViewTimeStamp = textViewTimeStamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaItemReceivedFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dixa_item_received_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout with all three ids among its descendants.
   * ViewBindings.findChildViewById starts at the root's children, so the root itself is never
   * matched.
   */
  @NonNull
  public static DixaItemReceivedFileBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so it always holds the id being searched. For example, if
    // the attachment and photo are found but the timestamp is not, id is R.id.textViewTimeStamp at
    // the exception.
    int id = R.id.fileAttachmentView;
    FileAttachmentView fileAttachmentView = ViewBindings.findChildViewById(rootView, id);
    if (fileAttachmentView != null) {
      id = R.id.imageViewAgentPhoto;
      AgentPhotoView imageViewAgentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAgentPhoto != null) {
        id = R.id.textViewTimeStamp;
        TextView textViewTimeStamp = ViewBindings.findChildViewById(rootView, id);
        if (textViewTimeStamp != null) {
          // The cast throws ClassCastException when the root is another kind of view, even after
          // all three lookups succeed.
          return new DixaItemReceivedFileBinding((ConstraintLayout) rootView, fileAttachmentView, imageViewAgentPhoto, textViewTimeStamp);
        }
      }
    }
    // Reached only when a lookup returned null. The numeric id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
