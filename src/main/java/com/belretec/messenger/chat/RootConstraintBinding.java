/*
 * Wraps a ConstraintLayout root as a ViewBinding. It exposes no child views, and getRoot returns
 * the stored root.
 */
package com.belretec.messenger.chat;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootConstraintBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public RootConstraintBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
