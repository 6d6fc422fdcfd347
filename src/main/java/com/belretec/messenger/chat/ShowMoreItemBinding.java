/*
 * Binds the show-more row's root view, its progress bar and its title text. getRoot hands back the
 * root, while bind leaves the view lookup to ShowMoreItemBinder.INSTANCE and casts what it
 * returns.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of its layout that ShowMoreItemBinder binds, as the view-binding generator makes them.
 */
public final class ShowMoreItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ProgressBar progressMoreArticles;
  @NonNull
  public final TextView textViewItemTitle;

  public ShowMoreItemBinding(@NonNull View rootView, @NonNull ProgressBar progressMoreArticles, @NonNull TextView textViewItemTitle) {
    this.rootView = rootView;
    this.progressMoreArticles = progressMoreArticles;
    this.textViewItemTitle = textViewItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreItemBinding bind(@NonNull View rootView) {
    // Whatever invoke returns must be a ShowMoreItemBinding, or this cast throws
    // ClassCastException.
    return (ShowMoreItemBinding) ShowMoreItemBinder.INSTANCE.invoke(rootView);
  }
}
