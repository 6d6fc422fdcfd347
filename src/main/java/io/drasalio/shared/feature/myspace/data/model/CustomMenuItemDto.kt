/*
 * Describes one custom menu item as decoded from JSON; every field except the "call_to_action"
 * object has no default, so a missing one fails decoding.
 */
package io.drasalio.shared.feature.myspace.data.model

import io.drasalio.shared.common.data.model.TranslationsDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomMenuItemDto(
    val id: String,
    val title: TranslationsDto,
    val order: Int,
    val icon: CustomMenuItemIconDto,
    val type: String,
    @SerialName("call_to_action")
    val action: CustomMenuItemActionDto? = null
)
