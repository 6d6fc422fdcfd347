/*
 * Turns a chosen option id into a ChatMenuResponseSubmitted with a fresh random response id. The
 * response replies to the receiver's item message and is passed to onSelect.
 */
package com.belretec.messenger.chat

import java.util.UUID

class ItemClickAction(
    private val receiver: ChatMenuItem,
) : Function1<String, Unit> {
    override fun invoke(optionId: String) {
        receiver.onSelect(
            ChatMenuResponseSubmitted(
                responseId = UUID.randomUUID().toString(),
                replyToMessageId = receiver.item.messageId,
                chosenOptionId = optionId,
            )
        )
    }
}
