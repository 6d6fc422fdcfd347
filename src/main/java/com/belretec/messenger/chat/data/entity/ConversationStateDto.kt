package com.belretec.messenger.chat.data.entity

import com.belretec.messenger.network.entity.event.WsEventDto

/** A conversation's events as the chat host keeps them, oldest first (the socket's event shapes). */
data class ConversationStateDto(val items: List<WsEventDto?>)
