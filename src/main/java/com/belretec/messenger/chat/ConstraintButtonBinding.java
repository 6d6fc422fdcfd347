/*
 * Holds a ConstraintLayout root and its button as a ViewBinding. The constructor takes both views
 * directly, and getRoot returns the stored root.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintButtonBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final Button button;

  public ConstraintButtonBinding(ConstraintLayout rootView, Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
