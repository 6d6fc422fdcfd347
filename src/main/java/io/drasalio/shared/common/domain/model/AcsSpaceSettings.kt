/*
 * Domain model of a space's ACS on/off flag and its integration settings.
 */
package io.drasalio.shared.common.domain.model

data class AcsSpaceSettings(
    val id: String,
    val spaceId: String,
    val isOn: Boolean,
    val integrations: List<IntegrationSetting>,
)
