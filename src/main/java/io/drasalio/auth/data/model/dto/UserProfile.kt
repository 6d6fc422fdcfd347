/*
 * Maps profile JSON with snake_case keys through kotlinx.serialization.
 */
package io.drasalio.auth.data.model.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is absent.
 */
@Serializable
data class UserProfile(
    @SerialName("public_profile")
    val publicProfile: Boolean,
    @SerialName("about")
    val about: String,
    @SerialName("timezone")
    val timezone: String,
    @SerialName("phone_number")
    val phoneNumber: String
) {
    companion object
}
