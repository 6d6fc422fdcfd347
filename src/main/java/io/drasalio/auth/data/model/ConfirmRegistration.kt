/*
 * Maps each serialized confirmation failure reason to the domain reason of the same name, so
 * callers above the data layer only ever see AuthErrorResult.ConfirmEmail.Reason.
 */
package io.drasalio.auth.data.model

import io.drasalio.auth.data.model.ConfirmRegistrationFailedReasonDto.CODE_EXPIRED
import io.drasalio.auth.data.model.ConfirmRegistrationFailedReasonDto.CODE_NOT_FOUND
import io.drasalio.auth.data.model.ConfirmRegistrationFailedReasonDto.USER_DEACTIVATED
import io.drasalio.auth.data.model.ConfirmRegistrationFailedReasonDto.USER_NOT_UNCONFIRMED
import io.drasalio.core.domain.errors.AuthErrorResult
import io.drasalio.core.domain.errors.AuthErrorResult.ConfirmEmail.Reason

internal fun ConfirmRegistrationFailedReasonDto.toDomain(): AuthErrorResult.ConfirmEmail.Reason {
  // No else branch is present, so a new constant in ConfirmRegistrationFailedReasonDto stops
  // compilation until it is mapped here.
  return when (this) {
    CODE_NOT_FOUND -> Reason.CODE_NOT_FOUND
    CODE_EXPIRED -> Reason.CODE_EXPIRED
    USER_NOT_UNCONFIRMED -> Reason.USER_NOT_UNCONFIRMED
    USER_DEACTIVATED -> Reason.USER_DEACTIVATED
  }
}
