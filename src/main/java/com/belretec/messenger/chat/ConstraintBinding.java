/*
 * ViewBinding that wraps one ConstraintLayout and returns it unchanged from getRoot; it keeps no
 * references to child views.
 */
package com.belretec.messenger.chat;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {

    public final ConstraintLayout root;

    public ConstraintBinding(ConstraintLayout constraintlayout) {
        root = constraintlayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
