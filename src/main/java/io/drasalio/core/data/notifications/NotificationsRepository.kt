/*
 * Declares how to fetch a user's notification on/off flags, keyed by string, for one notification
 * type.
 */
package io.drasalio.core.data.notifications

import io.drasalio.core.data.notifications.model.NotificationTypeId
import io.drasalio.shared.common.model.Result

interface NotificationsRepository {
    suspend fun getUserNotifications(userId: String, typeId: NotificationTypeId): Result<Map<String, Boolean>>
}
