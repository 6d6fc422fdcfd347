package io.drasalio.auth.data.model

import kotlinx.serialization.Serializable

/**
 * Constant names must match the server's strings exactly; unknown values fail decoding.
 */
@Serializable
internal enum class ConfirmRegistrationFailedReasonDto {
  CODE_NOT_FOUND,
  CODE_EXPIRED,
  USER_NOT_UNCONFIRMED,
  USER_DEACTIVATED,
}
