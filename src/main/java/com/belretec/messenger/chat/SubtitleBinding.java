/*
 * ViewBinding for a ConstraintLayout root with one TextView child, exposed as subtitleView for
 * callers to fill. getRoot returns the layout itself.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SubtitleBinding implements ViewBinding {

    public final TextView subtitleView;
    public final ConstraintLayout root;

    public SubtitleBinding(ConstraintLayout constraintlayout, TextView textview) {
        root = constraintlayout;
        subtitleView = textview;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
