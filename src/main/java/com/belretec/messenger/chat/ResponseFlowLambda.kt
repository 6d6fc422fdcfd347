package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Emits every value of the flow loaded for the given input.
internal suspend fun FlowCollector<Any?>.collectResponseFlow(input: String, repository: ConversationViewModel2<*>) = emitAll(repository.loadPagedMessages(input))
