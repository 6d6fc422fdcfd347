/*
 * Converts the serialized settings DTOs into domain models field by field: the space mapper maps
 * each integration in the list, and each integration mapper in turn converts its HID parameters.
 */
@file:JvmName("AcsSpaceSettingsDtoKt")

package io.drasalio.shared.common.data.model

import io.drasalio.shared.common.domain.model.AcsSpaceSettings
import io.drasalio.shared.common.domain.model.HidParameters
import io.drasalio.shared.common.domain.model.IntegrationSetting

fun AcsSpaceSettingsDto.toDomain(): AcsSpaceSettings {
    
    return AcsSpaceSettings(
        id = id,
        spaceId = spaceId,
        isOn = isOn,
        integrations = integrations.map { it.toDomain() },
    )
}

/**
 * A null hidParameters stays null, and only a present value is converted.
 */
fun IntegrationSettingDto.toDomain() = IntegrationSetting(
    cardReaderType = cardReaderType,
    isOn = isOn,
    hidParameters = hidParameters?.toDomain(),
)

fun HidParametersDto.toDomain() = HidParameters(
    keySet = keySet,
    connectToExternalAcs = connectToExternalAcs,
    lockServiceCode = lockServiceCode,
    isPhysicalCardOn = isPhysicalCardOn,
    isVirtualCardOn = isVirtualCardOn,
)
