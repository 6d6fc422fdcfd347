package com.belretec.messenger.chat

/**
 * Suspends until the settings service returns the settings for this organization key.
 */
private suspend fun SettingsRepositoryImpl2.fetchMessengerSettings(organizationKey: String): MessengerSettingsResponse2 =
    settingsService.getMessengerSettings(organizationKey)
