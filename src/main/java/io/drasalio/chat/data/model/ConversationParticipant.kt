package io.drasalio.chat.data.model

import io.drasalio.core.data.profile.model.PersonResponse
import io.drasalio.shared.common.model.ErrorResult

/**
 * A member of a conversation as far as their profile is known: resolved, still loading, deleted,
 * or failed to load.
 */
sealed interface ConversationParticipant {
    val id: String

    data class Resolved(
        override val id: String,
        val firstName: String,
        val lastName: String,
        val avatar: String?,
        val isLocalUser: Boolean,
        val isMuted: Boolean,
    ) : ConversationParticipant {
        val fullName: String get() = "$firstName $lastName"
    }

    data class Unresolved(val userId: String) : ConversationParticipant {
        override val id: String get() = userId
    }

    data class Deleted(val userId: String) : ConversationParticipant {
        override val id: String get() = userId
    }

    data class Failed(val userId: String, val error: ErrorResult) : ConversationParticipant {
        override val id: String get() = userId
    }
}

/** The avatar of a resolved participant; null for the others. */
val ConversationParticipant.avatarOrNull: String?
    get() = (this as? ConversationParticipant.Resolved)?.avatar

fun PersonResponse.toResolvedConversationParticipant(isYou: Boolean, isMuted: Boolean) =
    ConversationParticipant.Resolved(
        id = id,
        firstName = firstName,
        lastName = lastName,
        avatar = avatarUrl,
        isLocalUser = isYou,
        isMuted = isMuted,
    )
