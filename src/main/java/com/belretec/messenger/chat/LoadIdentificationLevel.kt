/*
 * Refreshes settings for a key and value, then reads the stored identification level from shared
 * preferences and sets it as the socket component's connection identity.
 */
package com.belretec.messenger.chat

class LoadIdentificationLevel(
    private val repository: BrandLogoProvider,
    private val key: String,
    private val value: String?,
    private val callback: AuthComponent
) {
    suspend fun load() {
        // This fetch is awaited before the preference is read, so the read always happens after
        // it.
        repository.settingsRepository.fetchSettings(key, value)
        // This cast, and the one to VerificationController below, throw ClassCastException if
        // other implementations are supplied.
        val string: String? = (repository.settingsRepository.settingsStorage as SettingsStore).sharedPreferences.getString(
            "dixa_messenger_identification_level",
            null
        )
        // A missing or unknown stored value falls back to ANONYMOUS
        val identificationLevel = (if (string != null) ArticleStatus.values()
            .firstOrNull { matchesValue(string, it) }
        else null) ?: ArticleStatus.ANONYMOUS
        (callback as VerificationController).socketComponent.connectionIdentity = identificationLevel
    }

    companion object {
        /**
         * The match is exact and case-sensitive on the enum constant name. For example, a stored
         * lowercase "anonymous" matches no constant and ends up as ANONYMOUS only through the
         * fallback.
         */
        private fun matchesValue(storedValue: String, level: ArticleStatus): Boolean {
            return level.name == storedValue
        }
    }
}
