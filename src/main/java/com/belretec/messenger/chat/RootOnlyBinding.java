/*
 * Wraps a ConstraintLayout root as a ViewBinding with no child views; getRoot returns the stored
 * root.
 */
package com.belretec.messenger.chat;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public RootOnlyBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
