package com.belretec.messenger.chat

class BrandLogoProvider(internal val settingsRepository: SettingsRepositoryImpl2) {

    /**
     * A null or blank logo setting is returned as an empty string, never null.
     */
    fun getBrandLogo(): String =
        settingsRepository.getBrandLogo()?.takeUnless { it.isBlank() } ?: ""

    fun getSettings() = settingsRepository.getSettings()

    /**
     * The organization's own text saved under [brandedParameterId] (a map by language, as the
     * settings store it) for the selected language, else the app's string [labelKey]. Written from
     * FrontpageFragment, its caller.
     */
    fun getBrandingLabel(labelKey: Int, brandedParameterId: String): String {
        val store = settingsRepository.settingsStorage as SettingsStore
        val branded = store.sharedPreferences.getString(brandedParameterId, null)
            ?.let { org.json.JSONObject(it).optString(settingsRepository.selectedLanguage) }
        return if (branded.isNullOrBlank()) store.appContext.value.getString(labelKey) else branded
    }
}
