/*
 * Creates a ShowMoreItemBinding from an inflated list-item view by checking its children in a
 * fixed order: progress bar, title text, bottom divider. The first child not found raises a
 * NullPointerException naming its resource name, and the root itself must be a ConstraintLayout or
 * the cast throws. Only the root, the progress bar and the title end up in the binding.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R

/** Binds the show-more item of the knowledge base article list. */
class ShowMoreItemBinder2 : (View) -> ShowMoreItemBinding {

    override fun invoke(view: View): ShowMoreItemBinding {

        val constraintLayout = view as ConstraintLayout
        val progressMoreArticles = R.id.progressMoreArticles
        val progressMoreArticles2 = ViewBindings.findChildViewById<ProgressBar>(view, progressMoreArticles)

        if (progressMoreArticles2 != null) {
            val textViewItemTitle = R.id.textViewItemTitle
            val textViewItemTitle2 = ViewBindings.findChildViewById<TextView>(view, textViewItemTitle)
            if (textViewItemTitle2 != null) {
                val viewBottomDivider = R.id.viewBottomDivider
                val viewBottomDivider2 = ViewBindings.findChildViewById<View>(view, viewBottomDivider)
                // The divider must exist even though it is not kept in the binding.
                if (viewBottomDivider2 != null) {
                    return ShowMoreItemBinding(
                        constraintLayout,
                        progressMoreArticles2,
                        textViewItemTitle2
                    )
                }
                // Reached when the progress bar and the title were found but the divider is
                // missing.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(viewBottomDivider)
                    )
                )
            }
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(textViewItemTitle)
                )
            )
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(progressMoreArticles)
            )
        )
    }

    companion object {
        /**
         * Shared instance; invoke keeps no fields, so one object serves every call.
         */
        val INSTANCE = ShowMoreItemBinder2()
    }
}
