/*
 * Exposes whether the app may currently ask the user for notification permission.
 */
package io.drasalio.core.data.other

interface SystemPermissionsRepository {
    suspend fun getIsEligibleForNotificationPermissionRequest(): Boolean
}
