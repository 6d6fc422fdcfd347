/*
 * Holds the views of one received-image chat row: the agent photo, the picture, the download icon
 * and progress bar, the time stamp and the button container. A row is made either by inflate,
 * which inflates dixa_item_received_image and then binds it, or by bind on a view that already
 * exists. Both end in ReceivedImageBinder's single instance, and its result is cast to this class.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.belretec.messenger.R;
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of dixa_item_received_image that ReceivedImageBinder binds, as the view-binding generator makes them.
 */
public final class DixaItemReceivedImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AgentPhotoView imageViewAgentPhoto;
  @NonNull
  public final ImageView imageViewDownloadIcon;
  @NonNull
  public final ShapeableImageView imageViewPicture;
  @NonNull
  public final ProgressBar progressBarDownloading;
  @NonNull
  public final TextView textViewTimeStamp;
  @NonNull
  public final View viewButtonContainer;

  /**
   * Public so that a binder outside this class can build it; each view is stored as given, and no
   * lookup happens here.
   */
  public DixaItemReceivedImageBinding(@NonNull ConstraintLayout rootView, @NonNull AgentPhotoView imageViewAgentPhoto, @NonNull ImageView imageViewDownloadIcon, @NonNull ShapeableImageView imageViewPicture, @NonNull ProgressBar progressBarDownloading, @NonNull TextView textViewTimeStamp, @NonNull View viewButtonContainer) {
    this.rootView = rootView;
    this.imageViewAgentPhoto = imageViewAgentPhoto;
    this.imageViewDownloadIcon = imageViewDownloadIcon;
    this.imageViewPicture = imageViewPicture;
    this.progressBarDownloading = progressBarDownloading;
    this.textViewTimeStamp = textViewTimeStamp;
    this.viewButtonContainer = viewButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaItemReceivedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply the root's layout
    // params; the root is then added by hand only when asked.
    View root = inflater.inflate(R.layout.dixa_item_received_image, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DixaItemReceivedImageBinding bind(@NonNull View rootView) {
    // The binder must return a DixaItemReceivedImageBinding; any other type ends in a
    // ClassCastException.
    return (DixaItemReceivedImageBinding) ReceivedImageBinder.INSTANCE.invoke(rootView);
  }
}
