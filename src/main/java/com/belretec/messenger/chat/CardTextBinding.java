/*
 * Holds a material card and a text view; getRoot returns the card, so the card is the view hosts
 * attach.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding with a card root and a text view.
 */
public final class CardTextBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final TextView text;

    public CardTextBinding(@NonNull final MaterialCardView card,
                           @NonNull final TextView text) {
        this.card = card;
        this.text = text;
    }

    /**
     * The text view is reachable only through its field, never through getRoot.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.card;
    }
}
