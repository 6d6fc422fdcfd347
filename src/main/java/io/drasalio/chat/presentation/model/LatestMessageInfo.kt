/*
 * Describes a latest-message preview by its sender and time, plus text for text messages or
 * nothing more for images. Sender separates the current user, someone with a title, and an
 * unresolved sender holding only a possibly null id.
 */
package io.drasalio.chat.presentation.model

import kotlin.jvm.JvmInline
import kotlinx.datetime.Instant

sealed interface LatestMessageInfo {

    val sender: Sender

    val timestamp: Instant

    sealed interface Sender {
        data object You : Sender

        @JvmInline
        value class Someone(val title: String) : Sender

        @JvmInline
        value class Unresolved(val senderId: String?) : Sender
    }

    data class Text(
        override val sender: Sender,
        override val timestamp: Instant,
        val text: String,
    ) : LatestMessageInfo

    data class Image(
        override val sender: Sender,
        override val timestamp: Instant,
    ) : LatestMessageInfo
}
