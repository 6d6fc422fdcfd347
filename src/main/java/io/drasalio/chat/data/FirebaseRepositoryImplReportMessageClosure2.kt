/*
 * Suspending action that reports a chat message: it collects the message's id, sender, text and
 * image with the current user and space details, wraps them in a MessageReportException and calls
 * report() on it.
 */
package io.drasalio.chat.data

import io.drasalio.chat.data.model.firestore.MessageDto
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

internal class FirebaseRepositoryImplReportMessageClosure2(
    private val message: MessageDto,
    private val repository: FirebaseRepositoryImpl,
    private val reason: String
) : suspend () -> Result<Unit> {

    override suspend fun invoke(): Result<Unit> {
        val reportedId = message.id
        // Without a logged-in user id it returns UserNotLoggedIn and nothing is reported.
        val reporterId = repository.settings.userId ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn)
        val senderId = message.senderId
        val text = message.text
        val image = message.image
        // A missing space id becomes an empty string, unlike the space name, which passes through
        // unchanged.
        val location = repository.settings.currentSpaceId.orEmpty()
        val spaceName = repository.settings.currentSpaceName
        val exception = MessageReportException(
            reportedId,
            reporterId,
            senderId,
            text,
            image,
            location,
            spaceName,
            reason
        )
        exception.report()
        // Success only means report() returned; anything it throws propagates to the caller.
        return Result.Success(Unit)
    }
}
