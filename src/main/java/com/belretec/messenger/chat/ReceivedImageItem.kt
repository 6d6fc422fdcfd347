/*
 * Chat row for an image attachment received from an agent. Binding fills the agent avatar, loads
 * the image with the session token and shows the timestamp only when the item asks for it. It then
 * styles the download button from the item's downloadState. A click, debounced, reports the
 * message id and attachment to clickListener.
 */
package com.belretec.messenger.chat

import androidx.viewbinding.ViewBinding
import android.view.View
import com.belretec.messenger.R

class ReceivedImageItem(
    receivedAttachment: ReceivedAttachment,
    private val sessionToken: String,
    private val clickListener: (String, AnalyticsEvent2) -> Unit
) : BindableItem<ReceivedAttachment>(receivedAttachment) {

    private val binder = ReceivedImageBinder

    override fun getLayoutId() = R.layout.dixa_item_received_image

    override fun getBindingFactory() = binder

    override fun setBinding(viewBinding: ViewBinding) {
        val binding = viewBinding as DixaItemReceivedImageBinding
        // Resetting first keeps nothing from an earlier bind in the avatar view.
        binding.imageViewAgentPhoto.reset()
        with(requireNotNull(item)) {
            binding.imageViewAgentPhoto.setAgent(agentInfo?.name.orEmpty(), agentInfo?.avatarUrl)
            binding.imageViewAgentPhoto.visibility = View.VISIBLE

            // Clearing the old picture before loading means no stale image shows while the new one
            // loads.
            binding.imageViewPicture.setImageDrawable(null)
            binding.imageViewPicture.sizeImageAttachment()
            binding.imageViewPicture.loadAttachmentImage(attachment, sessionToken)

            binding.textViewTimeStamp.visibility = if (timestampVisible) View.VISIBLE else View.GONE
            // The text is only formatted when it will be shown.
            if (timestampVisible) binding.textViewTimeStamp.text =
                SentIntervalFormatter.formatSentInterval(this, binding.root.context)

            binding.viewButtonContainer.setOnClickListener(DebouncedClickListener2(::onButtonClick))
            val backgroundBinder: Int
            val downloadIconDrawableId: Int
            // Every branch assigns both values. NOT_STARTED and IN_PROGRESS share the neutral
            // border and download icon; SUCCEED and FAILED get their own border and icon.
            when (downloadState) {
                RequestState.IN_PROGRESS -> {
                    backgroundBinder = R.drawable.dixa_attachment_border_white_80
                    downloadIconDrawableId = R.drawable.ic_dixa_download_file
                }
                RequestState.NOT_STARTED -> {
                    backgroundBinder = R.drawable.dixa_attachment_border_white_80
                    downloadIconDrawableId = R.drawable.ic_dixa_download_file
                }
                RequestState.SUCCEED -> {
                    backgroundBinder = R.drawable.dixa_attachment_border_success
                    downloadIconDrawableId = R.drawable.ic_dixa_attachment_download_success
                }
                RequestState.FAILED -> {
                    backgroundBinder = R.drawable.dixa_attachment_border_error
                    downloadIconDrawableId = R.drawable.ic_dixa_attachment_download_failure
                }
            }

            binding.imageViewDownloadIcon.setImageDrawable(binding.getDrawable(downloadIconDrawableId))
            // While IN_PROGRESS the icon is hidden and the progress bar takes its place; in every
            // other state it is the reverse.
            binding.imageViewDownloadIcon.setVisible(downloadState != RequestState.IN_PROGRESS)
            binding.progressBarDownloading.setVisible(downloadState == RequestState.IN_PROGRESS)
            binding.viewButtonContainer.background = binding.getDrawable(backgroundBinder)
        }
    }

    /**
     * Reads the item at click time; it throws IllegalArgumentException if none is bound.
     */
    private fun onButtonClick(view: View) {
        with(requireNotNull(item)) {
            clickListener(messageId, attachment)
        }
    }
}
