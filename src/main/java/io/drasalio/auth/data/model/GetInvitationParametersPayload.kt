/*
 * Request body carrying the invitation code, serialized under the key invitation_code.
 */
package io.drasalio.auth.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetInvitationParametersPayload(
    @SerialName(value = "invitation_code")
    val invitationCode: String
)
