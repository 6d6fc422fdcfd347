/*
 * Binds a sent text message into a list row and reports clicks to clickHandler. The flags and
 * delivery state are taken from the message once, in init, and served through BaseItem's
 * overrides; bindWithPayload can swap in a newer SendMessage, after which clicks report that
 * message.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class SentMessageItem(
    sentMessage: SendMessage,
    val clickHandler: (ChatEvent) -> Unit
) : BaseItem(sentMessage) {
    val showTime: Boolean
    val showAvatar: Boolean
    val deliveryState: UiEffect
    val payloadBinder = MessageSentBinder.instance

    override val layoutRes: Int
        get() = R.layout.dixa_item_message_sent

    /**
     * isOutgoing returns showTime, which holds the message's isLast value.
     */
    override val isOutgoing: Boolean
        get() = showTime

    /**
     * isIncoming returns showAvatar, which holds isMessageDetailsVisible.
     */
    override val isIncoming: Boolean
        get() = showAvatar

    override val messageState: UiEffect
        get() = deliveryState

    override val childBinder: (View) -> ViewBinding
        get() = payloadBinder

    init {
        showTime = sentMessage.isLast
        showAvatar = sentMessage.isMessageDetailsVisible
        deliveryState = sentMessage.deliveryState
    }

    fun bindContent(binding: CardTextBinding) {
        // The cast expects item to be a SendMessage; this class only ever stores that type in it.
        val message = this.item as SendMessage
        binding.text.setText(message.text)
        // The listener reads item when clicked, so it reports whatever item holds at that moment.
        this.setClickListener { handleClick(this, it) }
    }

    override fun bindView(binding: ViewBinding) {
        this.bindContent(binding as CardTextBinding)
    }

    public override fun bindWithPayload(payload: Any, view: View) {
        super.bindWithPayload(payload, view)
        // Payloads other than a ContentSource holding a SendMessage leave item and the listener
        // unchanged; only the base class handles them.
        if (payload is ContentSource) {
            val content = payload.getContent()
            if (content is SendMessage) {
                this.item = content
                // This listener reports the content captured here rather than reading item.
                setClickListener { handlePayloadClick(this, content, it) }
            }
        }
    }

    private fun handleClick(sentItem: SentMessageItem, view: View) {
        sentItem.clickHandler.invoke(sentItem.item)
    }

    private fun handlePayloadClick(sentItem: SentMessageItem, event: ChatEvent, view: View) {
        sentItem.clickHandler.invoke(event)
    }
}
