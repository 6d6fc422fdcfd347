/*
 * Declares how a user's notification settings are fetched one page at a time, by offset and count,
 * as a paged wrapper inside a Result.
 */
package io.drasalio.core.api.notifications.model

import io.drasalio.core.api.notifications.UserNotificationSettingsDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result

interface NotificationsApi {
    suspend fun getUserNotificationSettings(
        userId: String,
        offset: Int,
        count: Int
    ): Result<PagingDtoWrapper<UserNotificationSettingsDto>>
}
