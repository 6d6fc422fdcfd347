package com.belretec.messenger.chat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The comment include of the article details (a card with the comment editor and the thank-you
 * text), as ArticleDetailsBinding builds it.
 */
public final class CommentInclude implements ViewBinding {
  @NonNull
  public final MaterialCardView root;
  @NonNull
  public final CommentEditorBinding commentEditor;
  @NonNull
  public final AppCompatTextView thankYouLabel;

  public CommentInclude(@NonNull MaterialCardView root, @NonNull CommentEditorBinding commentEditor,
      @NonNull AppCompatTextView thankYouLabel) {
    this.root = root;
    this.commentEditor = commentEditor;
    this.thankYouLabel = thankYouLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
