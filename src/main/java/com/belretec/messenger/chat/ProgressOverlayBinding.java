/*
 * Binds one required progress bar, found by R.id.progressBarLoading, inside a ConstraintLayout
 * root; getRoot returns that root.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belretec.messenger.R;

/**
 * Holds a progress overlay (dixa_item_loading, the paged lists' loading row).
 */
public final class ProgressOverlayBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ProgressBar progressBar;


    public ProgressOverlayBinding(ConstraintLayout root, ProgressBar progressBar2) {
        this.root = root;
        progressBar = progressBar2;
    }

    @Override 
    public final View getRoot() {
        return this.root;
    }

    public static ProgressOverlayBinding bind(View view) {
        // Only one child is looked up, so the ID is used directly and the exception names it when
        // the bar is absent.
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBarLoading);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progressBarLoading)));
        }
        // The root cast runs after the lookup, so a missing bar is reported before a wrong root
        // type.
        return new ProgressOverlayBinding((ConstraintLayout) view, progressBar);
    }
}
