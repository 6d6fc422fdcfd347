/*
 * Builds a BoardSheetBinding from a bottom-sheet fragment by taking the first child of its base
 * container and looking up the close button, title and web view inside it, each lookup running
 * only after the previous one succeeds.
 */
package com.belretec.messenger.chat

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R

class BoardSheetBinder : (BaseBottomSheetFragment) -> BoardSheetBinding {

    override fun invoke(fragment: BaseBottomSheetFragment): BoardSheetBinding {
        val root = fragment.requireView().findViewById<View>(R.id.baseFragmentContainer)
        val container = root as ViewGroup
        // first() throws NoSuchElementException if the container has no children.
        val containerChild = container.children.first()
        // id of the view looked up last, reported if it is missing
        var id = R.id.imageViewCloseBoardItem
        val closeButton =
            ViewBindings.findChildViewById<ImageButton>(containerChild, id)
        if (closeButton != null) {
            id = R.id.textViewTitle
            val title = ViewBindings.findChildViewById<TextView>(containerChild, id)
            if (title != null) {
                id = R.id.webViewContent
                val webView = ViewBindings.findChildViewById<WebView>(containerChild, id)
                if (webView != null) {
                    // The cast throws ClassCastException unless the container's first child is a
                    // NestedScrollView.
                    return BoardSheetBinding(containerChild as NestedScrollView, closeButton, title, webView)
                }
            }
        }
        // id still holds the lookup that failed, so the message names the first missing view.
        val resourceName = containerChild.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
