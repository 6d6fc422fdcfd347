/*
 * Holds a received message row: the agent photo, the title, message and timestamp texts, and an
 * included link preview. inflate creates the row from its layout and hands it to bind, which
 * delegates the lookup to MessageReceivedBinderFunction.INSTANCE and casts its result.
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
 * The views of dixa_item_message_received that MessageReceivedBinderFunction binds, as the view-binding generator makes them.
 */
public final class DixaItemMessageReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AgentPhotoView imageViewAgentPhoto;
  /**
   * The link preview is an included layout, so it is held as its own nested binding.
   */
  @NonNull
  public final ListContainerBinding2 includeLinkPreview;
  @NonNull
  public final TextView textViewMessage;
  @NonNull
  public final TextView textViewTimeStamp;
  @NonNull
  public final TextView textViewTitle;

  /**
   * Public so that MessageReceivedBinderFunction can construct the binding from the views it
   * finds.
   */
  public DixaItemMessageReceivedBinding(@NonNull ConstraintLayout rootView, @NonNull AgentPhotoView imageViewAgentPhoto, @NonNull ListContainerBinding2 includeLinkPreview, @NonNull TextView textViewMessage, @NonNull TextView textViewTimeStamp, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewAgentPhoto = imageViewAgentPhoto;
    this.includeLinkPreview = includeLinkPreview;
    this.textViewMessage = textViewMessage;
    this.textViewTimeStamp = textViewTimeStamp;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaItemMessageReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params; attaching happens only in the step below.
    View root = inflater.inflate(R.layout.dixa_item_message_received, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DixaItemMessageReceivedBinding bind(@NonNull View rootView) {
    // A result of another type from MessageReceivedBinderFunction.INSTANCE.invoke throws
    // ClassCastException here.
    return (DixaItemMessageReceivedBinding) MessageReceivedBinderFunction.INSTANCE.invoke(rootView);
  }
}
