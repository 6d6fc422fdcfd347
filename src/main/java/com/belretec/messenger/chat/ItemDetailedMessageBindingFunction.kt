/*
 * Builds a DixaItemBaseDetailedMessageBinding from an inflated view by looking up seven required
 * child views by resource ID in turn. Each lookup stores its ID in id before searching, so the
 * first missing child breaks out of the run block and that ID's resource name goes into a
 * NullPointerException. When every child is found, the root is cast to ConstraintLayout and the
 * binding is returned straight out of the run block. The companion exposes one shared BINDER
 * instance.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.belretec.messenger.R

/**
     * A function to bind the view hierarchy to the generated view binding class [DixaItemBaseDetailedMessageBinding].
     */
public class ItemDetailedMessageBindingFunction : (View) -> DixaItemBaseDetailedMessageBinding {

    public override fun invoke(view: View): DixaItemBaseDetailedMessageBinding {
        // Holds the ID being looked up; after an early exit from run it names the missing view.
        var id: Int
        run {
            id = R.id.frameLayoutMessageContainer
            val frameLayoutMessageContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (frameLayoutMessageContainer == null) {
                // Leaves only the run block, falling through to the error path below.
                return@run
            }
            id = R.id.imageViewMessageStatus
            val imageViewMessageStatus = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imageViewMessageStatus == null) {
                return@run
            }
            id = R.id.progressBarDeliveryStatusSending
            val progressBarDeliveryStatusSending = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (progressBarDeliveryStatusSending == null) {
                return@run
            }
            id = R.id.textViewDeliveryStatusLabel
            val textViewDeliveryStatusLabel = ViewBindings.findChildViewById<TextView>(view, id)
            if (textViewDeliveryStatusLabel == null) {
                return@run
            }
            id = R.id.textViewTimeStamp
            val textViewTimeStamp = ViewBindings.findChildViewById<TextView>(view, id)
            if (textViewTimeStamp == null) {
                return@run
            }
            id = R.id.viewDividerEnd
            val viewDividerEnd = ViewBindings.findChildViewById<View>(view, id)
            if (viewDividerEnd == null) {
                return@run
            }
            id = R.id.viewDividerStart
            val viewDividerStart = ViewBindings.findChildViewById<View>(view, id)
            if (viewDividerStart == null) {
                return@run
            }

            // Non-local return from invoke; the cast throws ClassCastException if the root is not
            // a ConstraintLayout.
            return DixaItemBaseDetailedMessageBinding(view as ConstraintLayout, frameLayoutMessageContainer, imageViewMessageStatus, progressBarDeliveryStatusSending, textViewDeliveryStatusLabel, textViewTimeStamp, viewDividerEnd, viewDividerStart)
        }
        // Reached only when a lookup failed, e.g. id is R.id.textViewTimeStamp if that child is
        // absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public companion object {
        @JvmField public val BINDER: ItemDetailedMessageBindingFunction = ItemDetailedMessageBindingFunction()
    }
}
