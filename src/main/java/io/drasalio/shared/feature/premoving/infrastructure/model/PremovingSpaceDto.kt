package io.drasalio.shared.feature.premoving.infrastructure.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The pre-moving document of a space: its localized texts and the checklist actions.
 */
@Serializable
data class PremovingSpaceDto(
    val title: List<LocalizationDto> = emptyList(),
    @SerialName("welcome_description") val welcomeDescription: List<LocalizationDto> = emptyList(),
    val description: List<LocalizationDto> = emptyList(),
    val actions: List<PremovingActionDto> = emptyList(),
)
