/*
 * Sizes attachment views in a chat message against the screen width and loads image attachments
 * with Glide. Both sizing functions cap the width at a dimension resource and shrink it to the
 * screen width minus the sender start and user end margins on narrow screens. Both throw a
 * NullPointerException when the view has no layout params yet.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.belretec.messenger.R

/**
 * Makes the image square. For example, with a 1080 px screen, a 600 px maximum and 200 px of
 * margins, 1080 >= 800 gives 600. With a 700 px screen, the result is 700 - 200 = 500.
 */
internal fun ImageView.sizeImageAttachment() {
    val context = context
    val params = layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    val windowWidth = context.screenWidth.toFloat()
    val maxImageAttachmentSizePx = context.resources.getDimension(R.dimen.dixa_message_image_attachment_container_max_width)
    val minMarginsSizePx = context.resources.getDimension(R.dimen.dixa_message_from_sender_start_margin) +
            context.resources.getDimension(R.dimen.dixa_message_from_user_end_margin)

    val attachmentSize = if (windowWidth >= maxImageAttachmentSizePx + minMarginsSizePx) maxImageAttachmentSizePx else windowWidth - minMarginsSizePx
    val width = attachmentSize.toInt()
    params.height = width
    params.width = width

    // Assigning the params back through setLayoutParams makes the view request a new layout, so
    // the new size takes effect.
    layoutParams = params
}

internal fun ImageView.loadAttachmentImage(attachment: AnalyticsEvent2, sessionToken: String) {
    // Local files load straight from their uri. Remote files go through a GlideUrl that carries a
    // Bearer session token header, and any other attachment type throws.
    val source = when (attachment) {
        is LocalFile -> attachment.uri
        is RemoteFileInfo -> GlideUrl(
            attachment.url,
            LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer $sessionToken")
                .build()
        )
        else -> throw NoWhenBranchMatchedException()
    }

    Glide.with(this)
        .load(source)
        .fitCenter()
        .placeholder(R.drawable.ic_dixa_image_loading)
        .error(R.drawable.ic_dixa_image_failed)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(ImageAttachmentTarget(this))
}

/**
 * Only the width is changed, so the height stays as the layout defines it. The width follows the
 * same cap-or-shrink rule as for images.
 */
internal fun View.sizeFileAttachment() {
    val context = context

    val params = layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    val windowWidth = context.screenWidth.toFloat()
    val maxFileAttachmentSizePx = context.resources.getDimension(R.dimen.dixa_message_file_attachment_container_max_width)
    val minMarginsSizePx = context.resources.getDimension(R.dimen.dixa_message_from_sender_start_margin) +
            context.resources.getDimension(R.dimen.dixa_message_from_user_end_margin)

    val width = (if (windowWidth >= maxFileAttachmentSizePx + minMarginsSizePx) {
        maxFileAttachmentSizePx
    } else {
        windowWidth - minMarginsSizePx
    }).toInt()

    params.width = width
    layoutParams = params
}
