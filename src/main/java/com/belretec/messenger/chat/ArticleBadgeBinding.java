package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The article badge include (include_article_badge) of a received system message: its sources list and
 * the chevron that turns when the list opens. Written from ReceivedSystemMessageBinder, which builds it,
 * and ReceivedSystemMessageItem; no file declares it.
 */
public final class ArticleBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView articleSourcesList;
  @NonNull
  public final ImageView chevron;

  public ArticleBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView articleSourcesList,
      @NonNull ImageView chevron) {
    this.rootView = rootView;
    this.articleSourcesList = articleSourcesList;
    this.chevron = chevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
