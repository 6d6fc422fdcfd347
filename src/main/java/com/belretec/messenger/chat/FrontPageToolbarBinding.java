/*
 * Holds the toolbar's outer layout, inner toolbar layout, close button and logo, each set once by
 * the constructor and then read as plain final fields. getRoot returns the outer layout, which is
 * the view to attach.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The front page's toolbar include (logo and close button), as FrontPageBindingFactory builds it.
 */
public final class FrontPageToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout constraintLayoutToolbar;
  @NonNull
  public final ImageButton imageViewCloseFrontPage;
  @NonNull
  public final ImageView imageViewToolbarLogo;

  public FrontPageToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutToolbar,
      @NonNull ImageButton imageViewCloseFrontPage,
      @NonNull ImageView imageViewToolbarLogo) {
    this.rootView = rootView;
    this.constraintLayoutToolbar = constraintLayoutToolbar;
    this.imageViewCloseFrontPage = imageViewCloseFrontPage;
    this.imageViewToolbarLogo = imageViewToolbarLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
