package io.drasalio.shared.feature.util.data.source

/**
 * Settings of the device itself.
 */
interface DeviceSettingsSource {
    /**
     * The device's language as a two-letter code, e.g. "en".
     */
    fun getSystemLanguage(): String
}
