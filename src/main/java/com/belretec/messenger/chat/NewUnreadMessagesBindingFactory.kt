/*
 * Builds a ListContainerBinding from an inflated view. It first checks that the new-messages label
 * and both dividers exist, and if any is missing it fails at once with that id's resource name.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R

object NewUnreadMessagesBindingFactory : Function1<View, ListContainerBinding> {
    override fun invoke(view: View): ListContainerBinding {
        // The views are checked in a fixed order: label, end divider, start divider. Only the
        // first missing one is reported.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.textViewNewMessages) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textViewNewMessages)))
        } else if (ViewBindings.findChildViewById<View>(view, R.id.viewDividerEnd) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.viewDividerEnd)))
        } else if (ViewBindings.findChildViewById<View>(view, R.id.viewDividerStart) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.viewDividerStart)))
        } else {
            // Throws ClassCastException if the root view is not a ConstraintLayout.
            return ListContainerBinding((view as ConstraintLayout))
        }
    }
}
