/*
 * Turns a chosen option id into a ChatMenuResponseSubmitted event for the menu item's message and
 * passes it to onSelect.
 */
package com.belretec.messenger.chat

import java.util.UUID

class OptionSelectReference(private val menuItem: ChatMenuItem) : (String) -> Unit {
    override fun invoke(optionId: String) {
        val responseId = UUID.randomUUID().toString()
        val messageId = menuItem.item.messageId
        val event = ChatMenuResponseSubmitted(responseId, messageId, optionId)
        menuItem.onSelect(event)
    }
}
