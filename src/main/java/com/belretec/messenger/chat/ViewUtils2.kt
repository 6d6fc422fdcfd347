/*
 * Applies a View visibility constant, such as View.GONE, to the given text view.
 */
package com.belretec.messenger.chat

import android.widget.TextView

object ViewUtils2 {
    @JvmStatic
    fun setVisibility(view: TextView, str: String, saveLogo: TextView, str2: String, visibility: Int) {
        view.visibility = visibility
    }
}
