/*
 * ViewBinding over a single FrameLayout, which getRoot returns directly; no child views are bound.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    public final FrameLayout root;

    public FrameBinding(FrameLayout framelayout) {
        root = framelayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
