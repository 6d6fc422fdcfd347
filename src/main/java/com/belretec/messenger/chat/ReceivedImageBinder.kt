/*
 * Builds a DixaItemReceivedImageBinding from an inflated received-image item by looking up six
 * required child views by resource ID. The lookups are nested, so each one runs only after the
 * previous one found its view. If any lookup returns null, it throws a NullPointerException naming
 * the first ID that was missing.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.imageview.ShapeableImageView

object ReceivedImageBinder : Function1<View, DixaItemReceivedImageBinding> {
    override fun invoke(view: View): DixaItemReceivedImageBinding {
        // id is reassigned before each lookup, so a failed lookup leaves its own ID here; for
        // example, a missing progress bar leaves R.id.progressBarDownloading for the error
        // message.
        var id = R.id.imageViewAgentPhoto
        val agentPhoto = ViewBindings.findChildViewById<AgentPhotoView>(view, id)
        if (agentPhoto != null) {
            id = R.id.imageViewDownloadIcon
            val imageview = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imageview != null) {
                id = R.id.imageViewPicture
                val shapeableimageview = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                if (shapeableimageview != null) {
                    id = R.id.progressBarDownloading
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                    if (progressBar != null) {
                        id = R.id.textViewTimeStamp
                        val textview = ViewBindings.findChildViewById<TextView>(view, id)
                        if (textview != null) {
                            id = R.id.viewButtonContainer
                            val buttonContainer = ViewBindings.findChildViewById<View>(view, id)
                            if (buttonContainer != null) {
                                // The root view itself must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                return DixaItemReceivedImageBinding(
                                    view as ConstraintLayout, agentPhoto, imageview, shapeableimageview,
                                    progressBar, textview, buttonContainer
                                )
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the ID's resource name goes into
        // the exception text.
        val name = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
