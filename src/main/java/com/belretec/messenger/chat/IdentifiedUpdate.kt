/*
 * An update identified by message id, timestamp and conversation id, compared by all three.
 * getTypeName returns the conversation id.
 */
package com.belretec.messenger.chat

public class IdentifiedUpdate(
  public val messageId: String,
  public val timestamp: String,
  private val conversationId: String,
) : BaseEntity(), FormTyped {
  public override fun getTypeName(): String = conversationId

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is IdentifiedUpdate) {
      return false
    }
    if (messageId != other.messageId) {
      return false
    }
    if (timestamp != other.timestamp) {
      return false
    }
    if (conversationId != other.conversationId) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    // All three fields feed the hash, so objects equal under equals get equal hashes.
    val hash = HashUtils.combineHash(messageId.hashCode() * 31, 31, timestamp)
    return conversationId.hashCode() + hash
  }

  public override fun toString(): String = "MessageSent(messageId=$messageId, timestamp=$timestamp, conversationId=$conversationId)"
}
