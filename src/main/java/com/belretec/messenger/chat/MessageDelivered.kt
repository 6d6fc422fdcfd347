/*
 * Data record of a delivered message, keyed by conversation and message ids, with an optional
 * timestamp.
 */
package com.belretec.messenger.chat

data class MessageDelivered(val conversationId: String, val timestamp: String?, val messageId: String): BaseEntity2(), FormTyped {
  override fun getTypeName() = conversationId
}
