package io.drasalio.core.provider

/** What the system allows the app to ask for. */
interface SystemPermissionsProvider {
    /** Whether notifications need the runtime permission, and it is not granted yet. */
    fun getIsEligibleForNotificationPermissionRequest(): Boolean
}
