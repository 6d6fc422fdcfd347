/*
 * Serializable failure body pairing a code with why confirmation failed.
 */
package io.drasalio.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ConfirmRegistrationFailedDto(
  val code: String,
  val reason: ConfirmRegistrationFailedReasonDto,
)
