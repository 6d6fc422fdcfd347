/*
 * Binds an inflated chat menu option layout by finding its card and text views under the root,
 * then wraps them together with the root as a FrameLayout.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.google.android.material.card.MaterialCardView

/** A viewBinding for the [R.layout.dixa_item_chat_menu_option] */
object MenuOptionBinder : (View) -> DixaItemChatMenuOptionBinding {

    /**
     * @param rootView the layout file is used in
     * @return a bound instance of the layout file
     * @see android.view.LayoutInflater
     */
    override fun invoke(rootView: View): DixaItemChatMenuOptionBinding {
        // If a required child view is missing, missingId fails immediately instead of leaving a
        // null field.
        val cardViewMessage =
            ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.cardViewMessage)
                ?: missingId(rootView, R.id.cardViewMessage)
        val textViewMessage =
            ViewBindings.findChildViewById<TextView>(rootView, R.id.textViewMessage)
                ?: missingId(rootView, R.id.textViewMessage)
        // A root view that is not a FrameLayout throws ClassCastException here.
        return DixaItemChatMenuOptionBinding(
            rootView as FrameLayout,
            cardViewMessage,
            textViewMessage
        )
    }

    /**
     * Returns Nothing, so the elvis branches above still type-check as non-null views.
     */
    private fun missingId(view: View, id: Int): Nothing {
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
