/*
 * Shows or hides the text initial on an AgentPhotoView depending on how a Glide image request
 * ends. The initial stands in for the photo when the photo cannot be loaded.
 */
package com.belretec.messenger.chat

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView

class AgentPhotoLoadListener(private val agentPhotoView: AgentPhotoView) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        with(agentPhotoView) {
            // The initial becomes visible on any failure, whatever the exception, so a failed
            // photo leaves the initial in view.
            binding.textViewAgentInitial.isVisible = true
        }
        // Returning false lets Glide go on with its normal failure handling, such as putting an
        // error drawable on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        with(agentPhotoView) {
            // Hides the initial once a drawable arrives, so it does not sit over the photo.
            binding.textViewAgentInitial.isVisible = false
        }
        // Returning false lets Glide put the resource on the target itself.
        return false
    }
}
