/*
 * A message that carries an image URL with width and height, and passes sender and timestamp to
 * Message.
 */
package io.drasalio.chat.presentation.model

import kotlinx.datetime.Instant

class ImageMessage(
    senderId: String,
    timestamp: Instant,
    val imageUrl: String,
    val imageWidth: Int,
    val imageHeight: Int,
) : Message(
    senderId = senderId,
    timestamp = timestamp,
)
