/*
 * Fetches all of a user's notification settings from the API and reduces them to an
 * entity-id-to-enabled map for one notification type. Success and error results are reduced the
 * same way, so any partial data an error carries is kept.
 */
package io.drasalio.core.data.notifications

import io.drasalio.core.api.notifications.model.NotificationsApi
import io.drasalio.core.data.notifications.model.NotificationTypeId
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result

class NotificationsRepositoryImpl(val api: NotificationsApi) : NotificationsRepository {
    /**
     * Page 0 with size Int.MAX_VALUE asks for every setting at once; items without an entityId are
     * dropped, and for a duplicate entityId associate keeps the last item's flag.
     */
    override suspend fun getUserNotifications(
        userId: String,
        typeId: NotificationTypeId
    ): Result<Map<String, Boolean>> =
        when (val result = api.getUserNotificationSettings(userId, 0, Int.MAX_VALUE)) {
            is Result.Success -> Result.Success(result.data.items.asSequence()
                .filter { item -> item.typeId == typeId.id }
                .filter { item -> item.entityId != null }
                .associate { item -> item.entityId!! to item.isTurnedOn })

            is Result.Error -> Result.Error(
                result.error, result.data?.items?.asSequence()
                                          ?.filter { item -> item.typeId == typeId.id }
                                          ?.filter { item -> item.entityId != null }
                                          ?.associate { item -> item.entityId!! to item.isTurnedOn }
            )
        }
}
