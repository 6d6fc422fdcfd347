/*
 * Maps a Message to its preview, keeping sender and timestamp, and copying text only for text
 * messages.
 */
@file:JvmName("ConversationUiItemKt")

package io.drasalio.chat.presentation.model

internal fun Message.toLatestMessageInfo(sender: LatestMessageInfo.Sender): LatestMessageInfo =
    when (this) {
        is ImageMessage -> LatestMessageInfo.Image(sender, timestamp)
        is TextMessage -> LatestMessageInfo.Text(sender, timestamp, text)
    }
