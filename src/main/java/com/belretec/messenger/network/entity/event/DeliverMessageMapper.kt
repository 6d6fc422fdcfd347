/*
 * Converts an outgoing conversation item into the DeliverMessage event sent over the socket.
 * toDeliverMessage first picks a payload by the item's concrete type, together with the sender to
 * attribute it to. It then maps that sender to the event's sender variant. Only items that come
 * from the user side are accepted: any request type or unlisted item type throws
 * IllegalStateException. So does a sender that is not an AgentId, UserSender or SystemIdentifier.
 * The abstract class holds no state, so it is used only through its companion function.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.AgentId
import com.belretec.messenger.chat.Attachment
import com.belretec.messenger.chat.ChatInputRequest
import com.belretec.messenger.chat.ChatInputResponse
import com.belretec.messenger.chat.ChatMenuRequest
import com.belretec.messenger.chat.ChatMenuResponse
import com.belretec.messenger.chat.ContactFormMessage
import com.belretec.messenger.chat.ContactFormRequest
import com.belretec.messenger.chat.ConversationItem
import com.belretec.messenger.chat.CustomerSatisfactionRequest
import com.belretec.messenger.chat.CustomerSatisfactionResponse
import com.belretec.messenger.chat.FormFieldType
import com.belretec.messenger.chat.FormRequest
import com.belretec.messenger.chat.FormResponse
import com.belretec.messenger.chat.SystemIdentifier
import com.belretec.messenger.chat.TextMessage
import com.belretec.messenger.chat.UserSender

abstract class DeliverMessageMapper {
    companion object {
        @JvmStatic
        fun toDeliverMessage(value: ConversationItem): WsEventDto.DeliverMessage {
            // The when yields a Pair that is destructured into sender and payload. Attachment and
            // TextMessage keep their own sender, so they can be attributed to an agent or the
            // system. Every other accepted type is attributed to UserSender. Only Attachment,
            // TextMessage and CustomerSatisfactionResponse pass the item's timestamp; the contact
            // form, menu, input and form responses send timestamp = null. The five request types,
            // like any type not listed, throw IllegalStateException with the item's toString in
            // the message.
            val (sender, payload) = when (value) {
                is Attachment -> value.sender to WsEventDto.DeliverMessage.Payload.Attachment(
                    messageId = value.messageId,
                    conversationId = value.conversationId,
                    content = WsEventDto.DeliverMessage.Payload.Attachment.Content(
                        url = value.url,
                        name = value.name,
                        contentType = value.contentType,
                        size = value.size,
                        checksum = value.checksum
                    ),
                    timestamp = value.timestamp
                )
                is TextMessage -> value.sender to WsEventDto.DeliverMessage.Payload.Text(
                    messageId = value.messageId,
                    conversationId = value.conversationId,
                    content = WsEventDto.DeliverMessage.Payload.Text.Content(
                        title = value.title,
                        text = value.text,
                        contentType = value.contentType
                    ),
                    timestamp = value.timestamp
                )
                is CustomerSatisfactionResponse -> UserSender to WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse(
                    messageId = value.messageId,
                    conversationId = value.conversationId,
                    content = WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content(
                        replyToMessageId = value.replyToMessageWithId,
                        score = value.score,
                        comment = value.comment
                    ),
                    timestamp = value.timestamp
                )
                is ContactFormMessage -> UserSender to WsEventDto.DeliverMessage.Payload.ContactFormResponse(
                    messageId = value.messageId,
                    conversationId = value.conversationId,
                    content = WsEventDto.DeliverMessage.Payload.ContactFormResponse.Content(
                        replyToMessageId = value.replyToMessageWithId,
                        email = value.email,
                        message = value.message,
                        name = value.name
                    ),
                    timestamp = null
                )
                is ChatMenuResponse -> UserSender to WsEventDto.DeliverMessage.Payload.ChatMenuResponse(
                    messageId = value.messageId,
                    conversationId = value.conversationId,
                    content = WsEventDto.DeliverMessage.Payload.ChatMenuResponse.Content(
                        replyToMessageId = value.replyToMessageWithId,
                        chosenOptionId = value.chosenOptionId
                    ),
                    timestamp = null
                )
                is ChatInputResponse -> UserSender to WsEventDto.DeliverMessage.Payload.ChatInputResponse(
                    messageId = value.messageId,
                    conversationId = value.conversationId,
                    content = WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content(
                        replyToMessageId = value.replyToMessageWithId,
                        answer = value.answer
                    ),
                    timestamp = null
                )
                is FormResponse -> UserSender to WsEventDto.DeliverMessage.Payload.FormResponse(
                    messageId = value.messageId,
                    conversationId = value.conversationId,
                    content = WsEventDto.DeliverMessage.Payload.FormResponse.Content(
                        id = value.formId,
                        formVersion = value.formVersion,
                        replyToMessageId = value.replyToMessageWithId,
                        fields = value.responses.mapValues { (_, responseField) ->
                            WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField(
                                type = responseField.type,
                                value = responseField.value,
                                files = responseField.values?.map {
                                    // mapValues keeps every form key, so {"avatar" -> field with
                                    // two files} becomes {"avatar" -> ResponseField with a
                                    // two-element files list}. Each entry's checksum, size, url,
                                    // contentType and name are carried over, while type and value
                                    // pass straight through. When a field's values is null, the ?.
                                    // gives files = null rather than an empty list.
                                    WsEventDto.DeliverMessage.Payload.FormResponse.File(
                                        checksum = it.checksum,
                                        size = it.size,
                                        url = it.url,
                                        contentType = it.contentType,
                                        name = it.name
                                    )
                                },
                            )
                        },
                    ),
                    timestamp = null
                )
                is FormRequest,
                is ChatInputRequest,
                is ChatMenuRequest,
                is ContactFormRequest,
                is CustomerSatisfactionRequest ->
                    throw IllegalStateException("SDK can't send $value")
                else -> throw IllegalStateException("SDK can't send $value")
            }
            // The sender is mapped only after a payload exists, so an unsupported item fails
            // before its sender is looked at. AgentId becomes Agent with its id, SystemIdentifier
            // becomes System keeping id and subType, and any other sender throws
            // IllegalStateException naming it.
            return WsEventDto.DeliverMessage(
                sender = when (sender) {
                    is AgentId -> WsEventDto.DeliverMessage.Sender.Agent(agentId = sender.id)
                    // UserSender is matched by equality with that value, not by type, and the
                    // resulting User() carries no fields.
                    UserSender -> WsEventDto.DeliverMessage.Sender.User()
                    is SystemIdentifier -> WsEventDto.DeliverMessage.Sender.System(id = sender.id, subType = sender.subType)
                    else -> throw IllegalStateException("SDK can't send as $sender")
                },
                payload = payload
            )
        }
    }
}
