/*
 * List item for a file the user sent. bindView sizes and fills the attachment view and wires the
 * click handlers, while bindWithPayload swaps in an updated SendAttachment without a full rebind.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class SentFileItem(
    private var message: SendAttachment,
    private val clickHandler: (NamedItem) -> Unit,
    private val downloadClickHandler: (String, AnalyticsEvent2) -> Unit,
) : BaseItem(
    message
) {

    override val childBinder: (View) -> ViewBinding = SentFileBindingReference
    override val layoutRes = R.layout.dixa_item_sent_file
    /**
     * These values are read once at construction, so a message replaced in bindWithPayload does
     * not change them.
     */
    override val isIncoming = message.isMessageDetailsVisible
    override val messageState = message.deliveryState
    override val isOutgoing = message.isLast

    override fun bindView(viewBinding: ViewBinding) = with(viewBinding as AttachmentPairBinding) {
        val attachment = message.attachment
        firstAttachment.sizeFileAttachment()
        firstAttachment.bindAttachment(
            attachment = attachment,
            downloadState = message.downloadState
        ) {
            // The lambda reads message when clicked, so after a payload update it reports the
            // newer message's id and attachment.
            downloadClickHandler(message.messageId, message.attachment)
        }
        setClickListener { clickHandler(message) }
    }

    /**
     * Only a ContentSource payload holding a SendAttachment updates the message and the click
     * listener. The attachment view itself is not rebound here.
     */
    override fun bindWithPayload(payload: Any, view: View) {
        super.bindWithPayload(payload, view)
        if (payload is ContentSource) {
            val sentMessage = payload.content
            if (sentMessage is SendAttachment) {
                message = sentMessage
                setClickListener { clickHandler(sentMessage) }
            }
        }
    }

}
