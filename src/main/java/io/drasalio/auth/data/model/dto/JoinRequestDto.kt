package io.drasalio.auth.data.model.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the join-by-invitation-code command: the one-time code, who joins, and the profile to
 * create with the membership.
 */
@Serializable
data class JoinRequestDto(
    @SerialName("otp")
    val otp: String,
    @SerialName("user_creation_details")
    val userCreationDetails: UserPersonalDetails,
    @SerialName("user_profile")
    val userProfile: UserProfile,
)
