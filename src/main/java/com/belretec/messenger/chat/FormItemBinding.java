/*
 * Holds the icon, title and top divider of an inflated form list item; bind finds them inside the
 * ConstraintLayout root and getRoot returns that root.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;

public final class FormItemBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout layout;
    public final ImageView imageView;
    public final TextView textViewItemTitle;
    public final View viewTopDivider;


    public FormItemBinding(ConstraintLayout root, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, View view) {
        this.root = root;
        layout = constraintLayout;
        this.imageView = imageView;
        textViewItemTitle = textView;
        viewTopDivider = view;
    }

    @Override 
    public final View getRoot() {
        return this.root;
    }

    public static FormItemBinding bind(View view) {
        // The cast happens before the lookups, so a root of another type throws ClassCastException
        // rather than the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i follows the current lookup; with viewTopDivider absent, the first two finds succeed
        // and the exception names viewTopDivider.
        int i = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.textViewItemTitle;
            TextView textView = ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.viewTopDivider;
                View viewById = ViewBindings.findChildViewById(view, i);
                if (viewById != null) {
                    // The root is passed for both root and layout, so those two fields always hold
                    // the same object.
                    return new FormItemBinding(constraintLayout, constraintLayout, imageView, textView, viewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
