/*
 * A chat list item that shows a sent image attachment and reports clicks through clickHandler. Its
 * incoming, outgoing and state flags are copied from the SendAttachment. A full bind goes through
 * bindImageView, while bindWithPayload swaps in an updated attachment and rebinds the click
 * listener.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class SentImageItem(
    val message: SendAttachment,
    private val sessionToken: String,
    private val clickHandler: (ChatEvent) -> Unit
) :
    BaseItem(message) {
    override val childBinder: (View) -> ViewBinding =
        SentImageBindingFactory

    override val isIncoming = message.isMessageDetailsVisible
    override val isOutgoing: Boolean = message.isLast
    override val messageState: UiEffect = message.deliveryState

    companion object {
        fun onItemClicked(item: SentImageItem, it: View) {
            // This click reports the message passed to the constructor.
            item.clickHandler.invoke(item.message)
        }

        fun onPayloadClicked(item: SentImageItem, second: NamedItem, it: View) {
            item.clickHandler.invoke(second)
        }
    }

    fun bindImageView(binding: ImagePairBinding) {
        // Clears the old drawable first, so a reused view does not show a previous image while the
        // new one loads.
        binding.primaryImage.setImageDrawable(null)
        binding.primaryImage.sizeImageAttachment()
        // Reads the attachment from item, which bindWithPayload may have replaced, and passes the
        // session token along with the load.
        binding.primaryImage.loadAttachmentImage(
            (item as SendAttachment).attachment,
            sessionToken
        )
        setClickListener { view -> onItemClicked(this, view) }
    }

    override fun bindView(binding: ViewBinding) {
        // The cast throws ClassCastException if the binding is not an ImagePairBinding.
        bindImageView(binding as ImagePairBinding)
    }

    override val layoutRes: Int = R.layout.dixa_item_sent_image

    override fun bindWithPayload(payload: Any, view: View) {
        super.bindWithPayload(payload, view)
        // Other payload types, and content that is not a SendAttachment, get only the base
        // handling.
        if (payload is ContentSource) {
            (payload.getContent() as? SendAttachment)?.let { content ->
                item = content
                // The new listener reports the payload's content instead of the original message.
                setClickListener { view ->
                    onPayloadClicked(
                        this,
                        content,
                        view
                    )
                }
            }
        }
    }

}
