/*
 * Binds a received message item layout from its root view, checking each required child in order
 * and returning one binding. The link preview is an included layout; its own list is looked up
 * inside it and wrapped into a nested binding. A missing child throws a NullPointerException
 * naming its resource. The root must be a ConstraintLayout and the preview root a
 * LinearLayoutCompat, since both are cast.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.belretec.messenger.R
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.card.MaterialCardView

object MessageReceivedBinderFunction : (View) -> DixaItemMessageReceivedBinding {

    override fun invoke(view: View): DixaItemMessageReceivedBinding {
        var id = R.id.cardViewMessage
        // The card is only required to exist; the found view is not stored in the binding.
        if (ViewBindings.findChildViewById<MaterialCardView>(view, id) != null) {
            id = R.id.imageViewAgentPhoto
            val agentPhotoView = ViewBindings.findChildViewById<AgentPhotoView>(view, id)
            if (agentPhotoView != null) {
                id = R.id.includeLinkPreview
                val linkPreviewView = ViewBindings.findChildViewById<View>(view, id)
                if (linkPreviewView != null) {
                    // A separate variable, i, holds the inner id. This leaves id set to
                    // includeLinkPreview and lets a missing list be reported through the preview
                    // view's resources.
                    var i = R.id.linkPreviewsList
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(linkPreviewView, i)
                    if (recyclerView != null) {
                        val linkPreview = ListContainerBinding2(linkPreviewView as LinearLayoutCompat, recyclerView)
                        id = R.id.textBox
                        val textBox = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
                        if (textBox != null) {
                            id = R.id.textViewMessage
                            var textViewMessage = ViewBindings.findChildViewById<TextView>(view, id)
                            if (textViewMessage != null) {
                                id = R.id.textViewTimeStamp
                                val textViewTimeStamp = ViewBindings.findChildViewById<TextView>(view, id)
                                if (textViewTimeStamp != null) {
                                    id = R.id.textViewTitle
                                    val textViewTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (textViewTitle != null) {
                                        return DixaItemMessageReceivedBinding(
                                            view as ConstraintLayout,
                                            agentPhotoView,
                                            linkPreview,
                                            textViewMessage,
                                            textViewTimeStamp,
                                            textViewTitle
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // The exception is thrown here directly, because falling through would
                        // report id, which still names the preview container rather than the
                        // missing list.
                        val resourceName = linkPreviewView.resources.getResourceName(i)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                }
            }
        }
        // Reached when any outer lookup fails, with id naming the first child found missing.
        val resourceName2 = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName2")
    }
}
