/*
 * View binding for the no-results panel. It holds the panel's ConstraintLayout root and its
 * message text view. SearchArticlesBinding.bind creates it directly, after checking that both text
 * views exist.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NoResultsBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final TextView textNoResults;

  public NoResultsBinding(ConstraintLayout constraintLayout, TextView textView) {
    this.root = constraintLayout;
    this.textNoResults = textView;
  }

  @Override
  public final View getRoot() {
    // Returns the panel's root ConstraintLayout.
    return this.root;
  }
}
