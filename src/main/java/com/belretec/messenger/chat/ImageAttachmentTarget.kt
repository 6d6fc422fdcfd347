/*
 * Glide target that shows a loaded image in a message attachment view and sizes the view before
 * the image is set. While loading it shows the placeholder, and on clear it drops the drawable.
 * When the resource is ready, the width is capped by both the maximum width dimension and the
 * screen width less both message margins, and the other side is scaled to keep the image's aspect
 * ratio.
 */
package com.belretec.messenger.chat

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.belretec.messenger.R

class ImageAttachmentTarget(private val imageView: ImageView) : CustomTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {
        // Clearing the view keeps it from still showing a drawable that Glide has released after
        // the request is cleared.
        imageView.setImageDrawable(null)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        imageView.setImageDrawable(placeholder)
    }

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        with(imageView) {
            val width = context.screenWidth
            val maxWidth =
                context.resources.getDimension(R.dimen.dixa_message_image_attachment_container_max_width)
            val marginWithSenderAvatar =
                context.resources.getDimension(R.dimen.dixa_message_from_sender_start_margin)
            val marginWithoutSenderAvatar =
                context.resources.getDimension(R.dimen.dixa_message_from_user_end_margin)
            val maxWidthWithMargin =
                maxWidth + (marginWithoutSenderAvatar + marginWithSenderAvatar)
            // Example: maxWidth 240 px and margins 48 + 16 give 304. A 360 px screen keeps 240,
            // and a 280 px screen gets 280 - 64 = 216.
            val targetWidth = if (width >= maxWidthWithMargin) {
                maxWidth
            } else {
                width - (marginWithoutSenderAvatar + marginWithSenderAvatar)
            }

            updateLayoutParams<ViewGroup.LayoutParams> {
                // Destructuring order is (height, width); in portrait the computed width becomes
                // the height and the scaled width uses targetWidth.
                val (targetHeight, targetWidth) = if ((resource.intrinsicHeight >
                    resource.intrinsicWidth)
                ) {
                    // Portrait: a 600×1200 image with targetWidth 240 gets height 240 and width
                    // 600·240/1200 = 120.
                    Pair(
                        targetWidth.toInt(),
                        (resource.intrinsicWidth * targetWidth / resource.intrinsicHeight).toInt()
                    )
                } else {
                    // Landscape or square: a 1200×600 image with targetWidth 240 gets width 240
                    // and height 600·240/1200 = 120.
                    Pair(
                        (resource.intrinsicHeight * targetWidth / resource.intrinsicWidth).toInt(),
                        targetWidth.toInt()
                    )
                }
                height = targetHeight
                this.width = targetWidth
            }
            // An animated GIF does not play until it is started.
            if (resource is GifDrawable) {
                resource.start()
            }
            setImageDrawable(resource)
        }
    }
}
