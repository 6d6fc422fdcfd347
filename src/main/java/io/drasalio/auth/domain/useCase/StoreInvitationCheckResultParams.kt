/*
 * Input for storing an invitation check: the code and its check result.
 */
package io.drasalio.auth.domain.useCase

import io.drasalio.auth.domain.model.InvitationParameters

data class StoreInvitationCheckResultParams(
    val code: String,
    val response: InvitationParameters
)
