/*
 * Binding whose constructor takes a root layout and two text views but stores only the root, so
 * the texts are not reachable through it.
 */
package com.belretec.messenger.chat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding that keeps only its root layout.
 */
public final class InfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public InfoBinding(@NonNull final ConstraintLayout rootLayout,
                       @NonNull final MaterialTextView firstText,
                       @NonNull final MaterialTextView secondText) {
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the same layout passed as the first constructor argument.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
