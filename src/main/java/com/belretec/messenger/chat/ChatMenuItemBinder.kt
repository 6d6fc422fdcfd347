/*
 * Builds a ChatMenuBinding from an inflated chat menu view by looking up each required child by
 * its ID. The lookups run in a fixed order. The first one that is not found stops the build with a
 * NullPointerException naming its resource, so a partial binding is never returned.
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

/**
 * Implements the function type directly, so the object can be passed wherever a View-to-binding
 * factory is expected.
 */
object ChatMenuItemBinder : (@JvmSuppressWildcards View) -> ChatMenuBinding {
  override fun invoke(view: View): ChatMenuBinding {
    val cardViewMessage = ViewBindings.findChildViewById<MaterialCardView>(view,
        R.id.cardViewMessage)
            ?: missingView(view, R.id.cardViewMessage)
    val imageViewSystemPhoto = ViewBindings.findChildViewById<AgentPhotoView>(view,
        R.id.imageViewSystemPhoto)
            ?: missingView(view, R.id.imageViewSystemPhoto)
    val recyclerViewMenuOptions = ViewBindings.findChildViewById<RecyclerView>(view,
        R.id.recyclerViewMenuOptions)
            ?: missingView(view, R.id.recyclerViewMenuOptions)
    // The text box must exist but is not part of the binding
    ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.textBox)
            ?: missingView(view, R.id.textBox)
    val textViewMessage = ViewBindings.findChildViewById<TextView>(view,
        R.id.textViewMessage)
            ?: missingView(view, R.id.textViewMessage)
    val textViewTimeStamp = ViewBindings.findChildViewById<TextView>(view,
        R.id.textViewTimeStamp)
            ?: missingView(view, R.id.textViewTimeStamp)
    val textViewTitle = ViewBindings.findChildViewById<TextView>(view, R.id.textViewTitle) ?:
        missingView(view, R.id.textViewTitle)

    // The root itself must be a ConstraintLayout; a root of any other type fails here with a
    // ClassCastException.
    return ChatMenuBinding(view as ConstraintLayout, cardViewMessage, imageViewSystemPhoto, recyclerViewMenuOptions, textViewMessage, textViewTimeStamp, textViewTitle)
  }

  /**
   * Returns Nothing, so each elvis branch type-checks as a non-null view; getResourceName turns
   * the ID into its resource name for the message.
   */
  private fun missingView(view: View, viewId: Int): Nothing =
          throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(viewId)}")
}
