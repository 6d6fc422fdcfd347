/*
 * Holds only a constraint layout root and returns it from getRoot; no child views are bound.
 */
package com.belretec.messenger.chat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding with only a root layout.
 */
public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public ContainerBinding(@NonNull final ConstraintLayout root) {
        this.root = root;
    }

    /**
     * The root field and getRoot always yield the same view passed to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
