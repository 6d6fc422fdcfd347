/*
 * Holds a helper that applies a visibility value to an image view.
 */
package com.belretec.messenger.chat

import android.widget.ImageView

object ViewUtils {
    fun applyVisibility(view1: ImageView, view1Name: String, view2: ImageView, view2Name: String, visibility: Int) {
        view1.visibility = visibility
    }
}
