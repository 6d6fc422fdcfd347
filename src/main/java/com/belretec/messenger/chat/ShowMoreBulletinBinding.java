package com.belretec.messenger.chat;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of dixa_item_show_more_bulletin_board (the tree lacks it; written from
 * ShowMoreBulletinBinder, which builds it, and ShowMoreBulletinItem, which reads it).
 */
public final class ShowMoreBulletinBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout constraintLayout;
    public final TextView textView;

    public ShowMoreBulletinBinding(ConstraintLayout root, ConstraintLayout constraintLayout, TextView textView) {
        this.root = root;
        this.constraintLayout = constraintLayout;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
