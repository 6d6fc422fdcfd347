package com.belretec.messenger.chat

import android.view.View
import com.belretec.messenger.R

class SentFileItem(
    message: SendAttachment,
    private val clickHandler: MessageClickedHandler,
    private val downloadClickHandler: DownloadClickHandler,
) : BaseItem<SendAttachment, AttachmentPairBinding>(
    message
) {

    override val bindingFactory = AttachmentPairBinding::bind
    override val layoutRes = R.layout.dixa_item_sent_file
    override val showAvatar = message.showAvatar
    override val messageState = message.messageState
    override val showTimestamp = message.timestampVisible

    override fun binding(binding: AttachmentPairBinding) = with(binding) {
        val attachment = message.attachment
        fileAttachmentView.sizeFileAttachment()
        fileAttachmentView.bindAttachment(
            attachment = attachment,
            downloadState = message.downloadState
        ) {
            // Reads the message property when clicked, so it picks up a message replaced in bind.
            downloadClickHandler(message.messageId, message.attachment)
        }
        setClickListener { clickHandler(message) }
    }

    /**
     * A MessageSent payload carrying a SendAttachment replaces the item's message and click
     * listener, so later clicks and downloads use the sent version. Other payloads only go through
     * super.bind.
     */
    override fun bind(payload: Any, view: View) {
        super.bind(payload, view)
        if (payload is MessageSent) {
            val sentMessage = payload.message
            if (sentMessage is SendAttachment) {
                message = sentMessage
                setClickListener { clickHandler(sentMessage) }
            }
        }
    }

}
