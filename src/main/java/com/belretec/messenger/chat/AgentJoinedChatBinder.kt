/*
 * Builds the view binding for an agent-joined item from an inflated item view by looking up its
 * child views by id in a fixed order. Every lookup must succeed, and the first missing id stops
 * the work with a NullPointerException whose message carries that id's resource name.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView

object AgentJoinedChatBinder : (View) -> DixaItemAgentJoinedChatBinding {

    /**
     * The root view must itself be a ConstraintLayout, or the cast at the end throws
     * ClassCastException after all lookups have passed.
     */
    override fun invoke(view: View): DixaItemAgentJoinedChatBinding {
        val agentPhotoView = ViewBindings.findChildViewById<AgentPhotoView>(view, R.id.agentPhotoView)
        if (agentPhotoView != null) {
            val textViewJoinedConversation = ViewBindings.findChildViewById<TextView>(view,
                    R.id.textViewJoinedConversation)
            if (textViewJoinedConversation != null) {
                val viewDividerEnd = ViewBindings.findChildViewById<View>(view, R.id.viewDividerEnd)
                if (viewDividerEnd != null) {
                    val viewDividerStart = ViewBindings.findChildViewById<View>(view, R.id.viewDividerStart)
                    if (viewDividerStart != null) {
                        // Reached only once all four ids were found; the photo and text views go
                        // to the binding together with the root.
                        return DixaItemAgentJoinedChatBinding(view as ConstraintLayout,
                                agentPhotoView, textViewJoinedConversation)
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.viewDividerStart)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.viewDividerEnd)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textViewJoinedConversation)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.agentPhotoView)))
        }
    }
}
