/*
 * Fetches the messenger settings for an organization key from the repository's settings service.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.settings.data.entity.SettingsDto

internal suspend fun SettingsRepositoryImpl2.fetchMessengerSettings(organizationKey: String): SettingsDto =
    settingsService.getMessengerSettings(organizationKey)
