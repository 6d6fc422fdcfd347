/*
 * Serializable body that carries only a confirmation code.
 */
package io.drasalio.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ConfirmRegistrationPayload(
  val code: String,
)
