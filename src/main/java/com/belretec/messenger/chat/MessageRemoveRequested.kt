/*
 * Message that asks for removal of the message with the given id.
 */
package com.belretec.messenger.chat

data class MessageRemoveRequested(val messageId: String) : BaseMessage()
