/*
 * Binds the two views of a merge layout. inflate adds the layout's children straight into the
 * given parent, then bind looks them up under that parent, so the parent becomes the binding's
 * root. bind throws NullPointerException naming a missing id when either view is absent, so a
 * returned binding always holds both views non-null.
 */
package com.belretec.messenger.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;

/**
 * The views of dixa_agent_photo_layout (a merge layout: its views sit in the parent they are
 * inflated into), as the view-binding generator makes them.
 */
public final class DixaAgentPhotoLayoutBinding implements ViewBinding {
  private final View rootView;
  public final ImageView imageViewAgentPhoto;
  public final TextView textViewAgentInitial;

  private DixaAgentPhotoLayoutBinding(View rootView, ImageView imageViewAgentPhoto, TextView textViewAgentInitial) {
    this.rootView = rootView;
    this.imageViewAgentPhoto = imageViewAgentPhoto;
    this.textViewAgentInitial = textViewAgentInitial;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaAgentPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout must be attached to parent as it inflates, because a merge layout has no root
    // view of its own to stand alone.
    inflater.inflate(R.layout.dixa_agent_photo_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DixaAgentPhotoLayoutBinding bind(@NonNull View rootView) {
    // findChildViewById searches the views below rootView, not rootView itself.
    ImageView photo = ViewBindings.findChildViewById(rootView, R.id.imageViewAgentPhoto);
    TextView initial = ViewBindings.findChildViewById(rootView, R.id.textViewAgentInitial);
    if (photo == null || initial == null) {
      // If both views are missing, only the photo's id is named, as it is checked first.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(
          photo == null ? R.id.imageViewAgentPhoto : R.id.textViewAgentInitial));
    }
    return new DixaAgentPhotoLayoutBinding(rootView, photo, initial);
  }
}
