/*
 * Holds a menu option row whose root is a FrameLayout holding a card and its text. inflate creates
 * the row and passes it to bind, which relies on MenuOptionBinder for the lookup and casts the
 * result.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belretec.messenger.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The views of dixa_item_chat_menu_option that MenuOptionBinder binds, as the view-binding generator makes them.
 */
public final class DixaItemChatMenuOptionBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, so getRoot() returns that type rather than a ConstraintLayout.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final MaterialCardView cardViewMessage;
  @NonNull
  public final TextView textViewMessage;

  public DixaItemChatMenuOptionBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardViewMessage, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.cardViewMessage = cardViewMessage;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaItemChatMenuOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row parent-derived layout params before
    // any addView.
    View root = inflater.inflate(R.layout.dixa_item_chat_menu_option, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DixaItemChatMenuOptionBinding bind(@NonNull View rootView) {
    // The cast expects MenuOptionBinder.INSTANCE.invoke to return this binding; anything else
    // throws ClassCastException.
    return (DixaItemChatMenuOptionBinding) MenuOptionBinder.INSTANCE.invoke(rootView);
  }
}
