/*
 * Describes one card-reader integration switched by isOn; hidParameters is null when omitted.
 */
package io.drasalio.shared.common.domain.model

data class IntegrationSetting(
    val cardReaderType: String,
    val isOn: Boolean,
    val hidParameters: HidParameters? = null
)
