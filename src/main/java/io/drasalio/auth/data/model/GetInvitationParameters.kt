/*
 * Converts the invitation-parameters response DTO into the domain InvitationParameters model.
 */
package io.drasalio.auth.data.model

import io.drasalio.auth.data.model.dto.toDomain
import io.drasalio.auth.domain.model.InvitationParameters

fun GetInvitationParametersDto.toDomain(): InvitationParameters {
    return InvitationParameters(
        invitationType = invitationType.toDomain(),
        isPhoneNumberRequired = isPhoneNumberRequired
    )
}
