/*
 * Builds a CardTextBinding from an inflated sent-message view whose root must be a
 * MaterialCardView containing a TextView with the textViewMessage id.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.google.android.material.card.MaterialCardView

class MessageSentBinder : (View) -> CardTextBinding {
    /**
     * The cast throws ClassCastException if the root view is of another type, and a missing
     * message view raises NullPointerException with the resource name in the message.
     */
    override fun invoke(view: View) = CardTextBinding(
        view as MaterialCardView,
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewMessage)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewMessage)}")
    )

    /**
     * Shared instance; the binder holds no state.
     */
    companion object { val instance = MessageSentBinder() }
}
