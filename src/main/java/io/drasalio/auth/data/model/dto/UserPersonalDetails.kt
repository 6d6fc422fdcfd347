package io.drasalio.auth.data.model.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The joining user's name, e-mail and language, as a join request sends them.
 */
@Serializable
data class UserPersonalDetails(
    @SerialName("first_name")
    val firstName: String,
    @SerialName("last_name")
    val lastName: String,
    @SerialName("email")
    val email: String,
    @SerialName("language")
    val language: String,
)
