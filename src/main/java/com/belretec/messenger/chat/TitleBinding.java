/*
 * ViewBinding for a ConstraintLayout root holding one TextView, exposed as titleView. getRoot
 * returns the layout, and the constructor takes the root first.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {

    public final TextView titleView;
    public final ConstraintLayout root;

    public TitleBinding(ConstraintLayout constraintlayout, TextView textview) {
        root = constraintlayout;
        titleView = textview;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
