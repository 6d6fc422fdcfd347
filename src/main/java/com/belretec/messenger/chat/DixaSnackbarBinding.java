/*
 * Binds the three views of the snackbar layout: a leading icon, the message text and a dismiss
 * icon. inflate makes dixa_snackbar and hands its root to bind, which looks up each view by id and
 * builds the binding. The constructor is private, so bind is the only way to get an instance.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;

/** The views of dixa_snackbar (icon, message, dismiss icon), as the view-binding generator makes them. */
public final class DixaSnackbarBinding implements ViewBinding {
  private final View rootView;
  public final ImageView imageViewDismiss;
  public final ImageView imageViewIcon;
  public final TextView textViewMessage;

  private DixaSnackbarBinding(View rootView, ImageView imageViewDismiss, ImageView imageViewIcon, TextView textViewMessage) {
    this.rootView = rootView;
    this.imageViewDismiss = imageViewDismiss;
    this.imageViewIcon = imageViewIcon;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dixa_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DixaSnackbarBinding bind(@NonNull View rootView) {
    // The order of these ids fixes each view's index below: 0 is the dismiss icon, 1 the leading
    // icon, 2 the message.
    int[] ids = {R.id.imageViewDismiss, R.id.imageViewIcon, R.id.textViewMessage};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first id with no view stops the loop with a NullPointerException that names that id's
      // resource, so later ids are not looked up.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // These casts assume the layout declares these view types at those ids.
    return new DixaSnackbarBinding(rootView, (ImageView) views[0], (ImageView) views[1], (TextView) views[2]);
  }
}
