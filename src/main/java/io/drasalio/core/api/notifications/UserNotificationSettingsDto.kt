/*
 * Decodes one user notification setting from JSON, mapping each snake_case key to a property; only
 * the subscription entity id may be null.
 */
package io.drasalio.core.api.notifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserNotificationSettingsDto(
    @SerialName("notification_type_id") val typeId: String,
    @SerialName("label") val label: String,
    @SerialName("is_turned_on") val isTurnedOn: Boolean,
    @SerialName("subscription_entity_id") val entityId: String?,
)
