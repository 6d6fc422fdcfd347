package io.drasalio.auth.data.model.dto

import io.drasalio.auth.domain.model.InvitationType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of invitation a code belongs to, as the server names it.
 */
@Serializable
enum class InvitationTypeDto {
    @SerialName("public")
    PUBLIC,
    @SerialName("user_email")
    USER_EMAIL,
    @SerialName("provisioned_email")
    PROVISIONED_EMAIL,
}

internal fun InvitationTypeDto.toDomain(): InvitationType = when (this) {
    InvitationTypeDto.PUBLIC -> InvitationType.PUBLIC
    InvitationTypeDto.USER_EMAIL -> InvitationType.USER_EMAIL
    InvitationTypeDto.PROVISIONED_EMAIL -> InvitationType.PROVISIONED_EMAIL
}
