/*
 * Binds the error screen: bind checks that the refresh button, agent photo and both error texts
 * exist under the root, then keeps only the root and the refresh button. A missing child stops
 * binding with an exception naming it.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;

/**
 * View binding for the error layout with a refresh button.
 */
public final class ErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton refreshButton;

    public ErrorBinding(@NonNull final ConstraintLayout root,
                        @NonNull final AppCompatButton refreshButton) {
        this.root = root;
        this.refreshButton = refreshButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * Each lookup sets id before it runs, so a null result leaves id naming the missing child; the
     * image and the two text views are required but not kept.
     */
    @NonNull
    public static ErrorBinding bind(@NonNull final View rootView) {
        int id;
        View view = rootView;
        id = R.id.buttonRefresh;
        final AppCompatButton refreshButton = ViewBindings.findChildViewById(view, id);
        if (refreshButton != null) {
            id = R.id.imageViewAgentPhotoError;
            final ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.textViewErrorSubTitle;
                final TextView subTitleView = ViewBindings.findChildViewById(view, id);
                if (subTitleView != null) {
                    id = R.id.textViewErrorTitle;
                    final TextView titleView = ViewBindings.findChildViewById(view, id);
                    if (titleView != null) {
                        // The cast runs only after all four children are found, so a root that is
                        // not a ConstraintLayout throws ClassCastException only when every child
                        // is present.
                        return new ErrorBinding((ConstraintLayout) view, refreshButton);
                    }
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
