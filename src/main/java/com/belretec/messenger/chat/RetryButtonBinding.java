/*
 * Holds an already inflated constraint layout and its button so callers reach both without
 * lookups; getRoot returns the layout.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding with a root layout and a button.
 */
public final class RetryButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button button;

    public RetryButtonBinding(@NonNull final ConstraintLayout rootLayout,
                              @NonNull final Button button) {
        this.rootLayout = rootLayout;
        this.button = button;
    }

    /**
     * The button is never the root, so it is reachable only through its field, while hosts attach
     * the whole layout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
