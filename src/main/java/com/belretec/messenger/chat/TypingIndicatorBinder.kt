/*
 * Binds an inflated typing indicator layout to a DixaTypingIndicatorBinding after checking that
 * each required child view exists. It acts as a callable reference to
 * DixaTypingIndicatorBinding.bind, so it can be passed wherever a function from a View to the
 * binding is expected.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.FunctionReferenceImpl

public object TypingIndicatorBinder : FunctionReferenceImpl(
        1,
        DixaTypingIndicatorBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lcom/belretec/messenger/chat/databinding/DixaTypingIndicatorBinding;",
        0
), Function1<Any?, Any?> {
    /**
     * Lookups run in a fixed order and stop at the first missing view. Only the three dots and the
     * agent photo are passed to the binding; the card and the chatbot star are checked for
     * presence only.
     */
    public override fun invoke(p1: Any?): Any? {
        val view = p1 as View
        // Holds the id of the child currently checked, so a missing one can be reported
        var id: Int
        id = R.id.cardViewTypingIndicator
        if (ViewBindings.findChildViewById<MaterialCardView>(view, id) != null) {
            id = R.id.dot1
            val dot1 = ViewBindings.findChildViewById<ImageView>(view, id)
            if (dot1 != null) {
                id = R.id.dot2
                val dot2 = ViewBindings.findChildViewById<ImageView>(view, id)
                if (dot2 != null) {
                    id = R.id.dot3
                    val dot3 = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (dot3 != null) {
                        id = R.id.imageViewAgentPhoto
                        val agentPhoto = ViewBindings.findChildViewById<AgentPhotoView>(view, id)
                        if (agentPhoto != null) {
                            id = R.id.imageViewChatbotStar
                            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                                // The root view must be a ConstraintLayout, otherwise this cast
                                // throws.
                                return DixaTypingIndicatorBinding(view as ConstraintLayout, dot1, dot2, dot3, agentPhoto)
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup fails, and id then names the view that was
        // missing. For example, a missing dot2 gives a message ending in the resource name of
        // dot2.
        throw NullPointerException(("Missing required view with ID: ".plus(view.resources.getResourceName(id))))
    }
}
