package com.belretec.messenger.chat

class BrandLogoProvider(internal val settingsRepository: SettingsRepositoryImpl2) {

    /**
     * A null or blank logo setting is returned as an empty string, never null.
     */
    fun getBrandLogo(): String =
        settingsRepository.getBrandLogo()?.takeUnless { it.isBlank() } ?: ""

    fun getSettings() = settingsRepository.getSettings()
}
