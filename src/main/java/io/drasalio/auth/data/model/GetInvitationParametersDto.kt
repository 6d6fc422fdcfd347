/*
 * Holds invitation parameters decoded from a snake_case JSON response with kotlinx.serialization.
 */
package io.drasalio.auth.data.model

import io.drasalio.auth.data.model.dto.InvitationTypeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either key is absent.
 */
@Serializable
data class GetInvitationParametersDto(
    @SerialName(value = "invitation_type")
    val invitationType: InvitationTypeDto,
    @SerialName(value = "is_phone_number_required")
    val isPhoneNumberRequired: Boolean
)
