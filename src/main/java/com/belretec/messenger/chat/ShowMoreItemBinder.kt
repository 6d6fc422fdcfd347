/*
 * Binds a show-more list item view: the root must be a ConstraintLayout, and the progress bar, the
 * title and the bottom divider are looked up by ID in turn. The first missing view stops the
 * lookup and throws a NullPointerException naming its resource. Only the root, the progress bar
 * and the title go into the returned ShowMoreItemBinding.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R

object ShowMoreItemBinder : Function1<View, ShowMoreItemBinding> {
    override fun invoke(p0: View): ShowMoreItemBinding {
        // A root of another type fails here with a ClassCastException.
        val rootView = p0 as ConstraintLayout
        val viewId = R.id.progressMoreArticles
        val progressMoreArticles = ViewBindings.findChildViewById<ProgressBar>(p0, viewId)
        if (progressMoreArticles != null) {
            val viewId1 = R.id.textViewItemTitle
            val textViewItemTitle = ViewBindings.findChildViewById<TextView>(p0, viewId1)
            if (textViewItemTitle != null) {
                val viewId2 = R.id.viewBottomDivider
                val viewBottomDivider = ViewBindings.findChildViewById<View>(p0, viewId2)
                // The divider is checked for presence but not stored.
                if (viewBottomDivider != null) {
                    return ShowMoreItemBinding(rootView, progressMoreArticles, textViewItemTitle)
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(viewId2)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(viewId1)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(viewId)))
        }
    }
}
