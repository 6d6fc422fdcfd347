package io.drasalio.chat.presentation.model

import kotlinx.datetime.Instant

/** A chat message as the conversation list shows its latest one. */
sealed class Message(
    val senderId: String,
    val timestamp: Instant,
)
