/*
 * Serializable pair of a confirmation code and a token, read from the authentication_token JSON
 * key.
 */
package io.drasalio.auth.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfirmRegistrationDto(
  val code: String,
  @SerialName("authentication_token") val authToken: String,
)
