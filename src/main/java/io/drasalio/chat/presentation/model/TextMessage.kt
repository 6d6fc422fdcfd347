/*
 * A Message whose content is plain text, with its sender and time.
 */
package io.drasalio.chat.presentation.model

import kotlinx.datetime.Instant

class TextMessage(
    senderId: String,
    timestamp: Instant,
    val text: String,
) : Message(
    senderId = senderId,
    timestamp = timestamp,
)
