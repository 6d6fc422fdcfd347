/*
 * Wraps the typing-dots layout. inflate builds the layout and passes its root to bind, which finds
 * the three dot images by id and keeps them with the root that getRoot returns.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;

/**
 * The views of dixa_typing_dots, the three dots that TypingIndicatorView animates, as the
 * view-binding generator makes them.
 */
public final class TypingIndicatorViewBinding implements ViewBinding {
  private final View rootView;
  public final ImageView dot1;
  public final ImageView dot2;
  public final ImageView dot3;

  private TypingIndicatorViewBinding(View rootView, ImageView dot1, ImageView dot2, ImageView dot3) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TypingIndicatorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout's own root. Only when
    // attachToParent is set is the root added to parent, and that happens afterwards.
    View root = inflater.inflate(R.layout.dixa_typing_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypingIndicatorViewBinding bind(@NonNull View rootView) {
    // ids and dots share indexes, so dots[i] is the view for ids[i], and the constructor receives
    // them in dot1, dot2, dot3 order.
    int[] ids = {R.id.dot1, R.id.dot2, R.id.dot3};
    ImageView[] dots = new ImageView[3];
    for (int i = 0; i < 3; i++) {
      dots[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (dots[i] == null) {
        // The first missing dot ends the loop. With dot2 absent, the message names dot2's resource
        // and dot3 is never looked up.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new TypingIndicatorViewBinding(rootView, dots[0], dots[1], dots[2]);
  }
}
