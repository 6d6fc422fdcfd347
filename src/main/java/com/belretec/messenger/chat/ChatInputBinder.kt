/*
 * Turns an inflated chat input item view into a DixaItemChatInputBinding by looking up each
 * required child by id, one at a time, in a fixed order. The lookups are nested so that the first
 * null ends the chain. missingId is set before each lookup, so the fall-through at the end names
 * exactly the view that was absent. The included edit block is resolved into an InputBinding
 * inside its own run block, with its own tracker, before the remaining root views are looked up. A
 * call either returns a complete binding or throws, either a NullPointerException for a missing
 * view or a ClassCastException from the layout casts.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout

/**
 * As a stateless object implementing the function type, it can be passed anywhere a (View) ->
 * DixaItemChatInputBinding is expected.
 */
object ChatInputBinder : (View) -> DixaItemChatInputBinding {
    /**
     * Precondition: root must itself be a ConstraintLayout, because the success path casts it.
     * Every looked-up id must also be found beneath it by ViewBindings.findChildViewById.
     */
    override fun invoke(root: View): DixaItemChatInputBinding {
        // Example: if cardViewMessage is absent, missingId has already been set to it, the nested
        // ifs are skipped, and the exception message carries the resource name of cardViewMessage.
        var missingId = R.id.cardViewAnswerResult
        val answerCard = ViewBindings.findChildViewById<MaterialCardView>(root, missingId)
        if (answerCard != null) {
            missingId = R.id.cardViewMessage
            val card = ViewBindings.findChildViewById<MaterialCardView>(root, missingId)
            if (card != null) {
                missingId = R.id.imageViewSystemPhoto
                val agentId = ViewBindings.findChildViewById<AgentPhotoView>(root, missingId)
                if (agentId != null) {
                    missingId = R.id.includeEditContent
                    val editContent = ViewBindings.findChildViewById<View>(root, missingId)
                    if (editContent != null) {
                        // views of the included edit block are looked up inside it and reported against it
                        val inputBinding = run {
                            // This is kept apart from missingId because a failure here is reported
                            // using editContent's resources, and it throws before control returns
                            // to the outer chain.
                            var missingInputId = R.id.buttonSend
                            val send = ViewBindings.findChildViewById<MaterialButton>(editContent, missingInputId)
                            if (send != null) {
                                missingInputId = R.id.editTextAnswer
                                val edit = ViewBindings.findChildViewById<AppCompatEditText>(editContent, missingInputId)
                                if (edit != null) {
                                    missingInputId = R.id.inputLayoutAnswer
                                    val inputText = ViewBindings.findChildViewById<TextInputLayout>(editContent, missingInputId)
                                    if (inputText != null) {
                                        missingInputId = R.id.progressChatInput
                                        val inputBar = ViewBindings.findChildViewById<ProgressBar>(editContent, missingInputId)
                                        if (inputBar != null) {
                                            missingInputId = R.id.textViewAnswerLabel
                                            val inputHeader = ViewBindings.findChildViewById<AppCompatTextView>(editContent, missingInputId)
                                            if (inputHeader != null) {
                                                // return@run leaves only the run block and hands the
                                                // InputBinding to inputBinding. editContent must be
                                                // a ConstraintLayout, or this cast throws.
                                                return@run InputBinding(
                                                    editContent as ConstraintLayout,
                                                    send,
                                                    edit,
                                                    inputText,
                                                    inputBar,
                                                    inputHeader
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when one of the five edit-block lookups returned null.
                            // The throw leaves invoke, so the root lookups from textBox onward
                            // never run.
                            val resourceName = editContent.resources.getResourceName(missingInputId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                        // Lookups resume against root only after the edit block has been bound, so
                        // a missing edit view is reported before any later missing root view.
                        missingId = R.id.textBox
                        if (ViewBindings.findChildViewById<LinearLayoutCompat>(root, missingId) != null) {
                            missingId = R.id.textViewMessage
                            val messageBody = ViewBindings.findChildViewById<TextView>(root, missingId)
                            if (messageBody != null) {
                                missingId = R.id.textViewResultAnswer
                                val answerBody = ViewBindings.findChildViewById<AppCompatTextView>(root, missingId)
                                if (answerBody != null) {
                                    missingId = R.id.textViewResultLabel
                                    val answerHeader = ViewBindings.findChildViewById<AppCompatTextView>(root, missingId)
                                    if (answerHeader != null) {
                                        missingId = R.id.textViewTimeStamp
                                        val meta = ViewBindings.findChildViewById<TextView>(root, missingId)
                                        if (meta != null) {
                                            missingId = R.id.textViewTitle
                                            if (ViewBindings.findChildViewById<TextView>(root, missingId) != null) {
                                                // Reached only when every root and edit-block lookup
                                                // has succeeded.
                                                return DixaItemChatInputBinding(
                                                    root as ConstraintLayout,
                                                    answerCard,
                                                    agentId,
                                                    inputBinding,
                                                    messageBody,
                                                    answerBody,
                                                    answerHeader,
                                                    meta
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is the shared failure exit for all root lookups: the id missingId held when its
        // lookup returned null is turned into its full resource name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
