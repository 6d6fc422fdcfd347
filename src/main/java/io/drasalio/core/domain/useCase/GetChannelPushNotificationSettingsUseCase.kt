/*
 * Reads the Channels notification settings for the stored user id from the notifications
 * repository, as a map from String keys to Boolean flags.
 */
package io.drasalio.core.domain.useCase

import io.drasalio.core.data.notifications.NotificationsRepository
import io.drasalio.core.data.notifications.model.NotificationTypeId
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetChannelPushNotificationSettingsUseCase(
    private val repo: NotificationsRepository,
    private val settings: SettingsRepository,
) : UseCaseResultNoParams<Map<String, Boolean>> {
    override suspend fun invoke(): Result<Map<String, Boolean>> {
        val userId = settings.userId
        // With no stored user id the repository is never called and the caller gets
        // UserNotLoggedIn; otherwise the repository's Result comes back unchanged.
        return if (userId == null) Result.Error(SpaceErrorResult.UserNotLoggedIn)
        else repo.getUserNotifications(userId, NotificationTypeId.Channels)
    }
}
