/*
 * Reads the language code of the JVM's default locale.
 */
package io.drasalio.shared.feature.util.infrastructure.source

import io.drasalio.shared.feature.util.data.source.DeviceSettingsSource
import java.util.Locale

class DeviceSettingsSourceImpl : DeviceSettingsSource {
    /**
     * The default locale can change at runtime, so each call reads it again.
     */
    override fun getSystemLanguage(): String = Locale.getDefault().language
}
