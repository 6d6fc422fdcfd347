/*
 * Holds one conversation entry under its JSON key names and maps it to the domain Conversation.
 * The nested Agent, LastMessage, Sender, Payload and Content types mirror nested JSON objects key
 * by key. Nullable properties mark values that may be null or absent on the wire.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.network.entity.event.WsEventDto
import com.belretec.messenger.chat.AgentInfo
import com.belretec.messenger.chat.Conversation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationDto(
  @Json(name = "conversation_id") val id: String,
  @Json(name = "unseen_messages_count") val unseenMessagesCount: Int,
  @Json(name = "org_name") val organizationName: String,
  @Json(name = "agent") val agent: ConversationDto.Agent?,
  @Json(name = "last_message") val lastMessage: WsEventDto.DeliverMessage?,
) {
  /**
   * Converts lastMessage once and uses the result twice: as the conversation's message and,
   * through its detail, as the last argument. A null lastMessage makes both of them null.
   */
  fun toConversation(): Conversation {
    val message = lastMessage?.toDomain()
    return Conversation(
      id,
      unseenMessagesCount,
      organizationName,
      message,
      agent?.let {
        // Only the agent's name and avatar URL are carried over. The agent id is dropped, the
        // third AgentInfo value is always null, and a null agent gives a null AgentInfo.
        AgentInfo(it.name, it.avatarUrl, null)
      },
      message?.detail
    )
  }

  @JsonClass(generateAdapter = true)
  data class Agent(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "avatar_url") val avatarUrl: String?,
  )

  @JsonClass(generateAdapter = true)
  data class LastMessage(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "sender") val sender: ConversationDto.LastMessage.Sender,
    @Json(name = "payload") val payload: ConversationDto.LastMessage.Payload,
  ) {
    @JsonClass(generateAdapter = true)
    data class Sender(
      @Json(name = "from") val from: String,
      @Json(name = "agent_id") val agentId: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Payload(
      @Json(name = "timestamp") val timestamp: String?,
      @Json(name = "conversation_id") val conversationId: String,
      @Json(name = "message_id") val messageId: String,
      @Json(name = "type") val type: String,
      @Json(name = "content") val content: ConversationDto.LastMessage.Payload.Content,
    ) {
      @JsonClass(generateAdapter = true)
      data class Content(
        @Json(name = "text") val text: String?,
        @Json(name = "name") val name: String?
      )
    }
  }
}
