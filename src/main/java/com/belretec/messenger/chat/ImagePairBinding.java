/*
 * Pairs two shapeable image views and returns the first as the root, so the second is reachable
 * only through its field.
 */
package com.belretec.messenger.chat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding with two image views, the first being the root.
 */
public final class ImagePairBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView primaryImage;

    @NonNull
    public final ShapeableImageView secondaryImage;

    public ImagePairBinding(@NonNull final ShapeableImageView primaryImage,
                            @NonNull final ShapeableImageView secondaryImage) {
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

    /**
     * Constructor order decides the root, so passing the images the other way round changes which
     * view hosts attach.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.primaryImage;
    }
}
