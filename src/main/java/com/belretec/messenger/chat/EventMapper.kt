package com.belretec.messenger.chat

import com.belretec.messenger.network.entity.event.DeliverMessageMapper
import com.belretec.messenger.network.entity.event.WsEventDto

/**
 * Tries each WsEventDto subclass in turn with smart casts, so inside each branch the payload
 * fields of that subclass are in scope. Unknown enum codes never throw, but unmapped deliveries,
 * unknown validation rules and outgoing-only DTOs do.
 */
fun TitledItem.toDomain(): BaseEntity2 {
    return if (this is WsEventDto.DeliverMessage) {
        // Delegates to the DeliverMessage conversion; if that yields null, mapping stops with an
        // IllegalStateException naming the event id, and no domain event is produced.
        toDomain() ?: UnknownFailureDetail.let { error("Deliver message event $id could not be mapped") }
    } else if (this is WsEventDto.Pong) {
        // A pong keeps only the event id, which lets a reply be matched to the PingEvent that
        // toDto sends with the same id.
        PongEvent(id)
    } else if (this is WsEventDto.IdentityVerified) {
        // Identity verification carries no payload fields here and maps to one shared instance.
        AppStateValue.instance
    } else if (this is WsEventDto.ConversationStarted) {
        ConversationStartedEvent(
            timestamp = payload.timestamp,
            conversationId = payload.conversationId,
            organizationName = payload.organizationName,
        )
    } else if (this is WsEventDto.ConversationEnded) {
        // The end kind is matched against each ConversationEndType's type string; an unrecognised
        // or absent kind becomes NON_TERMINAL rather than failing.
        ConversationEndedEvent(
            timestamp = payload.timestamp,
            conversationId = payload.conversationId,
            kind = ConversationEndType.values().firstOrNull { it.type == kind }
                ?: ConversationEndType.NON_TERMINAL,
        )
    } else if (this is WsEventDto.MessageDelivered) {
        // Delivered, sent and seen receipts copy message id, conversation id and timestamp
        // unchanged; toDto rebuilds the same three DTOs from these domain types.
        MessageDelivered(
            messageId = payload.messageId,
            conversationId = payload.conversationId,
            timestamp = payload.timestamp,
        )
    } else if (this is WsEventDto.MessageSent) {
        ChatSent(
            messageId = payload.messageId,
            conversationId = payload.conversationId,
            timestamp = payload.timestamp,
        )
    } else if (this is WsEventDto.MessageSeen) {
        MessageSeen(
            messageId = payload.messageId,
            conversationId = payload.conversationId,
            timestamp = payload.timestamp,
        )
    } else if (this is WsEventDto.CommandExecutionFailed) {
        // Failures without a conversation id are reported as session errors
        if (payload.conversationId != null) {
            // Here the reason comes from the first CommandFailureReason whose type equals
            // errorCode, and UNKNOWN is used when no entry matches.
            ConversationError(
                timestamp = payload.timestamp,
                conversationId = payload.conversationId,
                reason = CommandFailureReason.values().firstOrNull {
                    it.type == payload.errorCode
                } ?: CommandFailureReason.UNKNOWN,
                commandId = payload.commandId
            )
        } else {
            // The errorCode picks the reason. "identification-required" also reads payload.kind,
            // where "CLAIMED" and "VERIFIED" map directly and any other value, including null,
            // gives ANONYMOUS. Codes other than the four listed give UnknownFailureDetail.
            SessionError(
                commandId = payload.commandId,
                timestamp = payload.timestamp,
                reason = when (payload.errorCode) {
                    "identity-not-verified" -> IdentityNotVerifiedDetail
                    "identity-verification-failed" -> EmptyResult
                    "identification-required" -> IdentificationRequired(
                        when (payload.kind) {
                            "CLAIMED" -> ArticleStatus.CLAIMED
                            "VERIFIED" -> ArticleStatus.VERIFIED
                            else -> ArticleStatus.ANONYMOUS
                        }
                    )
                    "form-submission-failed" -> {
                        // A null failedValidations list becomes an empty list, so a form failure
                        // with no details still maps.
                        FormSubmissionFailed2(
                            failedValidations = payload.failedValidations?.map {
                                // Each failed validation gets its FormValidationType by matching
                                // the type string, or UNKNOWN if none matches. Its rule is copied
                                // into the matching domain rule with the same error message and
                                // limit or values. A rule subtype not listed throws, and that
                                // fails the whole event.
                                FailedValidation(
                                    fieldId = it.fieldId,
                                    type = FormValidationType.values().firstOrNull { type ->
                                        type.type == it.type
                                    } ?: FormValidationType.UNKNOWN,
                                    validation = when (val validation = it.validation) {
                                        is WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Regex -> RegexValidationRule(
                                            validation.errorMessage,
                                            validation.value
                                        )

                                        is WsEventDto.DeliverMessage.Payload.FormRequest.Validation.Required -> RequiredValidation(
                                            validation.errorMessage
                                        )

                                        is WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize -> MaxSingleFileSize(
                                            validation.errorMessage,
                                            validation.limit,
                                        )

                                        is WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize -> MaxTotalFileSize(
                                            validation.errorMessage,
                                            validation.limit,
                                        )

                                        is WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MimeTypes -> MimeTypes(
                                            validMimeTypes = validation.validMimeTypes,
                                            errorMessage = validation.errorMessage,
                                        )

                                        is WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTextSize -> MaxTextSize(
                                            limit = validation.limit,
                                            errorMessage = validation.errorMessage
                                        )
                                        else -> UnknownFailureDetail.let { error("Unknown validation $validation") }
                                    }
                                )
                            } ?: emptyList()
                        )
                    }
                    else -> UnknownFailureDetail
                },
            )
        }
    } else if (this is WsEventDto.AgentAssigned) {
        // The payload's id field becomes agentId; the other fields are copied as they are.
        AgentAssigned(
            agentId = payload.id,
            name = payload.name,
            avatarUrl = payload.avatarUrl,
            timestamp = payload.timestamp,
            conversationId = payload.conversationId,
        )
    } else if (this is WsEventDto.AgentUnassigned) {
        AgentUnassigned(
            conversationId = payload.conversationId,
            timestamp = payload.timestamp,
            agentId = payload.agentId,
        )
    } else if (this is WsEventDto.TypingStarted) {
        // Agent senders keep their agent id, and system senders keep id and subType. Users and any
        // other sender type become UserSender.
        TypingStartedEvent(
            sender = when (sender) {
                is WsEventDto.DeliverMessage.Sender.Agent ->
                    AgentId(id = sender.agentId)
                is WsEventDto.DeliverMessage.Sender.User ->
                    UserSender
                is WsEventDto.DeliverMessage.Sender.System ->
                    SystemIdentifier(
                        id = sender.id,
                        subType = sender.subType,
                    )
                else -> UserSender
            },
            conversationId = payload.conversationId,
            timestamp = payload.timestamp,
        )
    } else if (this is WsEventDto.AgentAssignmentRequested) {
        AgentAssignmentRequest(
            timestamp = payload.timestamp,
            conversationId = payload.conversationId,
        )
    } else if (this is WsEventDto.MessagingAllowed) {
        // Messaging allowed and disallowed carry only the conversation id and timestamp.
        MessagingAllowed(conversationId = payload.conversationId, timestamp = payload.timestamp)
    } else if (this is WsEventDto.MessagingDisallowed) {
        MessagingDisallowed(conversationId = payload.conversationId, timestamp = payload.timestamp)
    } else if (this is WsEventDto.SenderJoined) {
        // The nested sender's id, type and subType are flattened into separate fields of the
        // domain event.
        SenderJoinedEvent(
            senderId = payload.sender.id,
            conversationId = payload.conversationId,
            senderType = payload.sender.type,
            senderSubType = payload.sender.subType,
            senderName = payload.senderName,
            avatarUrl = payload.avatarUrl,
            timestamp = payload.timestamp
        )
    } else if (this is WsEventDto.UserBanned) {
        // Ban and unban events keep only the timestamp and name no conversation.
        UserBannedEvent(timestamp = payload.timestamp)
    } else if (this is WsEventDto.UserUnbanned) {
        UserUnbannedEvent(timestamp = payload.timestamp)
    } else if (this is WsEventDto.FormSubmissionSuccessful) {
        FormSubmissionSuccessful(
            formId = payload.formId,
            conversationId = payload.conversationId,
            timestamp = payload.timestamp,
            messageId = payload.messageId
        )
    } else if (
        this is WsEventDto.IdentifyMe ||
        this is WsEventDto.StartConversation ||
        this is WsEventDto.EndConversation ||
        this is WsEventDto.Ping
    ) {
        // These four DTOs are only sent by the client, so receiving one is an error.
        error("Class $this should implement IBaseIncomingDto for unwrapping")
    } else {
        // Any other TitledItem, including an unlisted WsEventDto subclass, ends with
        // NoWhenBranchMatchedException rather than IllegalStateException.
        throw NoWhenBranchMatchedException()
    }
}

/**
 * Builds the wire DTO for events the client sends. Identity, conversation start and end, receipts,
 * ping and typing are built here. User message content goes through DeliverMessageMapper. Every
 * server-originated type, and any type not listed, throws IllegalStateException.
 */
fun BaseEntity2.toDto(): TitledItem {
    // The identity variant sets the payload type: Verified sends "verified-jwe" with its token,
    // anonymous sends "anonymous", and claimed sends "claim" with name and email. Start and end
    // pass null for their last payload field. Typing always goes out as a User sender with only
    // the conversation id, and ping reuses the event id.
    return when (this) {
        is IdentifyMe -> WsEventDto.IdentifyMe(
            payload = when (type) {
                is Verified ->
                    WsEventDto.IdentifyMe.Payload(
                        type = "verified-jwe",
                        token = type.token,
                    )
                is AnonymousIdentity ->
                    WsEventDto.IdentifyMe.Payload(
                        type = "anonymous",
                    )
                is ClaimedIdentity ->
                    WsEventDto.IdentifyMe.Payload(
                        type = "claim",
                        name = type.name,
                        email = type.email,
                    )
                else -> error("Unknown identity $type")
            }
        )
        is StartConversation ->
            WsEventDto.StartConversation(
                payload = WsEventDto.StartConversation.Payload(origin = origin, language = language, null)
            )
        is EndConversation ->
            WsEventDto.EndConversation(
                payload = WsEventDto.EndConversation.Payload(conversationId = conversationId, null)
            )
        is ChatInputResponse,
        is ChatMenuResponse,
        is ContactFormMessage,
        is ConversationItem,
        is Attachment,
        is CustomerSatisfactionResponse,
        is FormResponse ->
            DeliverMessageMapper.toDeliverMessage(this)
        is ChatSent ->
            WsEventDto.MessageSent(
                payload = WsEventDto.MessageSent.Payload(
                    messageId = this.messageId,
                    timestamp = this.timestamp,
                    conversationId = conversationId,
                )
            )
        is MessageDelivered ->
            WsEventDto.MessageDelivered(
                payload = WsEventDto.MessageDelivered.Payload(
                    messageId = this.messageId,
                    timestamp = this.timestamp,
                    conversationId = conversationId,
                )
            )
        is MessageSeen ->
            WsEventDto.MessageSeen(
                payload = WsEventDto.MessageSeen.Payload(
                    messageId = this.messageId,
                    conversationId = conversationId,
                    timestamp = this.timestamp,
                )
            )
        is FormSubmissionSuccessful,
        is AgentUnassigned,
        is AgentAssigned,
        is AgentAssignmentRequest,
        is ConversationEndedEvent,
        is ConversationStartedEvent,
        is AppStateValue,
        is MessagingAllowed,
        is MessagingDisallowed,
        is PongEvent,
        is SenderJoinedEvent,
        is ConversationError,
        is SessionError,
        is ChatMenuRequest,
        is ChatInputRequest,
        is ContactFormRequest,
        is CustomerSatisfactionRequest,
        is FormRequest,
        is UserBannedEvent,
        is UserUnbannedEvent,
        ->
            error("Class $this should implement IBaseOutgoingDto for unwrapping")
        is PingEvent ->
            WsEventDto.Ping(
                id = id,
            )
        is TypingStartedEvent ->
            WsEventDto.TypingStarted(
                sender = WsEventDto.DeliverMessage.Sender.User(),
                payload = WsEventDto.TypingStarted.Payload(conversationId, null),
            )
        else -> error("Class $this should implement IBaseOutgoingDto for unwrapping")
    }
}
