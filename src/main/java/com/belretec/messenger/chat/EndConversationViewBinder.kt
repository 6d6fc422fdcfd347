/*
 * Builds the end-conversation screen's binding from a fragment by looking up each required child
 * view under the fragment's container view. The lookups run one after another, and each is made
 * only if every earlier one found its view. The first view that is missing stops the build with a
 * NullPointerException that names that view's resource id. An EndConversationBinding is created
 * only after every lookup has succeeded.
 */
package com.belretec.messenger.chat

import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.belretec.messenger.R
import com.google.android.material.button.MaterialButton

/**
 * Being a function type, an instance can be passed wherever a function from
 * BaseViewBindingFragment to EndConversationBinding is expected.
 */
class EndConversationViewBinder : (BaseViewBindingFragment) -> EndConversationBinding {
    override fun invoke(fragment: BaseViewBindingFragment): EndConversationBinding {
        // Every lookup below searches under this one view, so the ids must belong to views inside
        // the fragment's container child.
        val root = fragment.baseContainerChild
        // The order of the checks matters: if both buttonCancel and textViewTitle are missing,
        // only buttonCancel is reported, because the later lookups never run.
        val buttonCancel = ViewBindings.findChildViewById<MaterialButton>(root, R.id.buttonCancel)
        if (buttonCancel != null) {
            val buttonEndConversation = ViewBindings.findChildViewById<MaterialButton>(root, R.id.buttonEndConversation)
            if (buttonEndConversation != null) {
                val imageViewCloseEndConversation = ViewBindings.findChildViewById<ImageButton>(root, R.id.imageViewCloseEndConversation)
                if (imageViewCloseEndConversation != null) {
                    val linearLayoutContent = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.linearLayoutContent)
                    if (linearLayoutContent != null) {
                        val progressBarEndConversation = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progress_bar_end_conversation)
                        if (progressBarEndConversation != null) {
                            val textViewError = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.textViewError)
                            if (textViewError != null) {
                                val textViewInfo = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.textViewInfo)
                                if (textViewInfo != null) {
                                    val textViewTitle = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.textViewTitle)
                                    if (textViewTitle != null) {
                                        // The root itself must be a ConstraintLayout, or this cast
                                        // throws ClassCastException even though all eight lookups
                                        // succeeded.
                                        return EndConversationBinding(root as ConstraintLayout, buttonCancel, buttonEndConversation, imageViewCloseEndConversation, progressBarEndConversation, textViewError)
                                    }
                                    else {
                                        // getResourceName turns the integer id into its full
                                        // package-qualified name, so the message shows a readable
                                        // identifier instead of a number.
                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textViewTitle)}")
                                    }
                                }
                                else {
                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textViewInfo)}")
                                }
                            }
                            else {
                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textViewError)}")
                            }
                        }
                        else {
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.progress_bar_end_conversation)}")
                        }
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.linearLayoutContent)}")
                    }
                }
                else {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.imageViewCloseEndConversation)}")
                }
            }
            else {
                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.buttonEndConversation)}")
            }
        }
        else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.buttonCancel)}")
        }
    }

}
