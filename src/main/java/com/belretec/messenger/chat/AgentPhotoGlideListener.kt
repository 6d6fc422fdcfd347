/*
 * Glide request listener that toggles the initial-letter text view of an agent photo view: the
 * initial is shown when the image load fails and hidden once a drawable is ready. Both callbacks
 * return false, so Glide still does its own handling afterwards, such as applying the error
 * placeholder or setting the loaded drawable on the target.
 */
package com.belretec.messenger.chat

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView

class AgentPhotoGlideListener(private val agentPhotoView: AgentPhotoView) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        agentPhotoView.binding.textViewAgentInitial.apply { visibility = View.VISIBLE }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        agentPhotoView.binding.textViewAgentInitial.apply { visibility = View.GONE }
        return false
    }
}
