/*
 * Answers the notification-permission eligibility question by delegating straight to
 * SystemPermissionsProvider, adding no caching or logic of its own.
 */
package io.drasalio.core.data.other

import io.drasalio.core.provider.SystemPermissionsProvider

class SystemPermissionsRepositoryImpl(
    private val provider: SystemPermissionsProvider
) : SystemPermissionsRepository {
    override suspend fun getIsEligibleForNotificationPermissionRequest(): Boolean =
        provider.getIsEligibleForNotificationPermissionRequest()
}
