/*
 * Holds the feedback card's views: the positive and negative buttons, the reach-out text and the
 * button that starts a conversation. The card itself is kept in the public root field and returned
 * by getRoot. All views come in through the constructor, since nothing here looks them up.
 */
package com.belretec.messenger.chat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The feedback include of the article details (was the article helpful, and the button that
 * starts a conversation), as ArticleDetailsBinding builds it.
 */
public final class FeedbackButtonsBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;
  @NonNull
  public final AppCompatButton buttonInitConversation;
  @NonNull
  public final AppCompatButton buttonNegative;
  @NonNull
  public final AppCompatButton buttonPositive;
  @NonNull
  public final AppCompatTextView reachOutText;

  public FeedbackButtonsBinding(@NonNull MaterialCardView root, @NonNull AppCompatButton buttonInitConversation,
      @NonNull AppCompatButton buttonNegative, @NonNull AppCompatButton buttonPositive,
      @NonNull AppCompatTextView reachOutText) {
    this.root = root;
    this.buttonInitConversation = buttonInitConversation;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.reachOutText = reachOutText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns a plain View even though the field is a MaterialCardView; callers that need the card
    // type read root instead.
    return root;
  }
}
