/*
 * Binds a footer layout with a ConstraintLayout root. bind checks, in order, that the logo image,
 * four spacers and the footer text all exist, and throws a NullPointerException naming the first
 * one that is absent. Only the root is stored, so callers reach the children through it.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;

public final class FooterBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public FooterBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Found children are checked only for presence, because the constructor takes the root alone. A
   * root that is not a ConstraintLayout fails the cast at the return, but only after all six
   * lookups succeed.
   */
  public static FooterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewFooterLogo;
      ImageView imageViewFooterLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFooterLogo == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.spaceLeft;
      Space spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.spaceRight;
      Space spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = R.id.spaceTop;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.textViewFooter;
      TextView textViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFooter == null) {
        break missingId;
      }

      return new FooterBinding((ConstraintLayout) rootView);
    }
    // id still holds the lookup that failed, so the message names the first missing view. For
    // example, if spaceLeft is missing, spaceRight, spaceTop and textViewFooter are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
