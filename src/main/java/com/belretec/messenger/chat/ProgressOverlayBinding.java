package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a progress overlay; it has no bind method, so build it through the constructor.
 */
public final class ProgressOverlayBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ProgressBar progressBar;


    /**
     * progressBar must be a child of root.
     */
    public ProgressOverlayBinding(ConstraintLayout root, ProgressBar progressBar2) {
        this.root = root;
        progressBar = progressBar2;
    }

    @Override 
    public final View getRoot() {
        return this.root;
    }
}
