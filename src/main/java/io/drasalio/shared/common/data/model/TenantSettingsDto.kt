package io.drasalio.shared.common.data.model

import io.drasalio.shared.common.model.TenantSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A tenant's feature flags and limits, as the API sends them and as the settings store them.
 */
@Serializable
data class TenantSettingsDto(
    @SerialName("is_comments_on") val isCommentsOn: Boolean = false,
    @SerialName("is_payments_on") val isPaymentsOn: Boolean = false,
    @SerialName("is_ticketing_on") val isTicketingOn: Boolean = false,
    @SerialName("allowed_people_count") val allowedPeopleCount: Int = 0,
    @SerialName("allow_ticketing_uploads") val allowTicketingUploads: Boolean = false,
    @SerialName("allow_user_engagement_button") val allowUserEngagementButton: Boolean = false,
)

/**
 * Fields missing from the JSON already hold their defaults, false or 0, by the time they reach
 * this mapping.
 */
fun TenantSettingsDto.toDomain() = TenantSettings(
    isCommentsOn = isCommentsOn,
    isPaymentsOn = isPaymentsOn,
    isTicketingOn = isTicketingOn,
    allowedPeopleCount = allowedPeopleCount,
    allowTicketingUploads = allowTicketingUploads,
    allowUserEngagementButton = allowUserEngagementButton,
)

fun TenantSettings.toData() = TenantSettingsDto(
    isCommentsOn = isCommentsOn,
    isPaymentsOn = isPaymentsOn,
    isTicketingOn = isTicketingOn,
    allowedPeopleCount = allowedPeopleCount,
    allowTicketingUploads = allowTicketingUploads,
    allowUserEngagementButton = allowUserEngagementButton,
)
