/*
 * Binds a customer satisfaction item layout: given its root view, it looks up each required child
 * by resource id, binds the included comment editor, and returns them together in one binding
 * object. The lookups run in a fixed order inside nested null checks. The id variable is
 * reassigned right before each lookup, so when a child is missing, control falls through with id
 * still naming that first missing view, and the thrown exception reports it. The root must be a
 * FrameLayout, since it is cast before the binding is built.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.belretec.messenger.R
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.card.MaterialCardView

/**
 * A stateless singleton function object, so the same instance can be passed wherever a (View) ->
 * binding factory is expected.
 */
object CustomerSatisfactionBinderFunction : (View) -> DixaItemCustomerSatisfactionBinding {

    override fun invoke(view: View): DixaItemCustomerSatisfactionBinding {
        // id is reused for every lookup and read again after the nesting ends to name the missing
        // view. Each assignment must stay directly before its own lookup, or the error message
        // would name the wrong id.
        var id = R.id.agentPhotoView
        // A null result means no matching child was found. It stops the descent into the nested
        // checks and sends control to the throw at the end.
        val agentPhotoView = ViewBindings.findChildViewById<AgentPhotoView>(view, id)
        if (agentPhotoView != null) {
            id = R.id.cardViewSelectedButtonBackground
            val cardViewSelectedButtonBackground = ViewBindings.findChildViewById<MaterialCardView>(view, id)
            if (cardViewSelectedButtonBackground != null) {
                id = R.id.constraintLayoutButtonContainer
                val constraintLayoutButtonContainer =
                    ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (constraintLayoutButtonContainer != null) {
                    // The icons are checked in the order Fifth, First, Fourth, Second, Third. If
                    // several are missing, the first one in this order is the one reported.
                    id = R.id.imageViewIconFifth
                    val imageViewIconFifth = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (imageViewIconFifth != null) {
                        id = R.id.imageViewIconFirst
                        val imageViewIconFirst = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (imageViewIconFirst != null) {
                            id = R.id.imageViewIconFourth
                            val imageViewIconFourth = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (imageViewIconFourth != null) {
                                id = R.id.imageViewIconSecond
                                val imageViewIconSecond = ViewBindings.findChildViewById<ImageView>(view, id)
                                if (imageViewIconSecond != null) {
                                    id = R.id.imageViewIconThird
                                    val imageViewIconThird = ViewBindings.findChildViewById<ImageView>(view, id)
                                    if (imageViewIconThird != null) {
                                        id = R.id.imageViewSelectedButtonIcon
                                        val imageViewSelectedButtonIcon =
                                            ViewBindings.findChildViewById<ImageView>(view, id)
                                        if (imageViewSelectedButtonIcon != null) {
                                            // The comment editor is an included layout. Only its
                                            // root is looked up here, as a plain View, and it is
                                            // then bound separately.
                                            id = R.id.includeAddComment
                                            val addCommentView = ViewBindings.findChildViewById<View>(view, id)
                                            if (addCommentView != null) {
                                                // The included root is wrapped in its own binding,
                                                // which is passed as a single field instead of its
                                                // children being flattened into this binding.
                                                val includeAddComment = CommentEditorBinding.bind(addCommentView)
                                                // The labels follow the same Fifth, First, Fourth,
                                                // Second, Third order as the icons. That order
                                                // decides which missing label gets reported first.
                                                id = R.id.textViewButtonLabelFifth
                                                val textViewButtonLabelFifth =
                                                    ViewBindings.findChildViewById<TextView>(view, id)
                                                if (textViewButtonLabelFifth != null) {
                                                    id = R.id.textViewButtonLabelFirst
                                                    val textViewButtonLabelFirst =
                                                        ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (textViewButtonLabelFirst != null) {
                                                        id = R.id.textViewButtonLabelFourth
                                                        val textViewButtonLabelFourth =
                                                            ViewBindings.findChildViewById<TextView>(view, id)
                                                        if (textViewButtonLabelFourth != null) {
                                                            id = R.id.textViewButtonLabelSecond
                                                            val textViewButtonLabelSecond =
                                                                ViewBindings.findChildViewById<TextView>(view, id)
                                                            if (textViewButtonLabelSecond != null) {
                                                                id = R.id.textViewButtonLabelThird
                                                                val textViewButtonLabelThird =
                                                                    ViewBindings.findChildViewById<TextView>(view, id)
                                                                if (textViewButtonLabelThird != null) {
                                                                    id = R.id.textViewTitle
                                                                    val textViewTitle =
                                                                        ViewBindings.findChildViewById<TextView>(view, id)
                                                                    if (textViewTitle != null) {
                                                                        // Reached only when every lookup succeeded. The
                                                                        // arguments must match the binding constructor's
                                                                        // order. Many of them share a type, ImageView or
                                                                        // TextView, so swapping two of them would still
                                                                        // compile but would bind the wrong view to a field.
                                                                        return DixaItemCustomerSatisfactionBinding(
                                                                            view as FrameLayout,
                                                                            agentPhotoView,
                                                                            cardViewSelectedButtonBackground,
                                                                            imageViewIconFifth,
                                                                            imageViewIconFirst,
                                                                            imageViewIconFourth,
                                                                            imageViewIconSecond,
                                                                            imageViewIconThird,
                                                                            imageViewSelectedButtonIcon,
                                                                            includeAddComment,
                                                                            textViewButtonLabelFifth,
                                                                            textViewButtonLabelFirst,
                                                                            textViewButtonLabelFourth,
                                                                            textViewButtonLabelSecond,
                                                                            textViewButtonLabelThird,
                                                                            textViewTitle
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
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. getResourceName turns the numeric id into its
        // package:type/entry name; for example, if only the title is missing, it gives the name
        // for R.id.textViewTitle.
        val resourceName = view.resources.getResourceName(id)
        // The missing child is signalled by a NullPointerException, so no binding is ever returned
        // with an absent view.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
