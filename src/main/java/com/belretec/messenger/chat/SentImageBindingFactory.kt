/*
 * Wraps a view that must be a ShapeableImageView in an ImagePairBinding, with the same view in
 * both slots; any other view type throws ClassCastException.
 */
package com.belretec.messenger.chat

import android.view.View
import com.google.android.material.imageview.ShapeableImageView

object SentImageBindingFactory : (View) -> ImagePairBinding {
    override fun invoke(view: View): ImagePairBinding {
        with(view as ShapeableImageView) {
            return ImagePairBinding(this, this)
        }
    }
}
