package io.drasalio.shared.feature.myspace.infrastructure.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the command that invites a user to a tenant (the permission target) by e-mail.
 */
@Serializable
data class CreateProvisionedInvitationDto(
    @SerialName("permission_target_id") val permissionTargetId: String,
    @SerialName("user_template") val userTemplate: String,
    val email: String,
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
    val language: String,
    @SerialName("send_email") val sendEmail: Boolean,
)
