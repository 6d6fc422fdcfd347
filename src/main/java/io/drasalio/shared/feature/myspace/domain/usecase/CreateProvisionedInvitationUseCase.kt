/*
 * Use case contract for inviting a person by email, name and language; success carries no value.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult

interface CreateProvisionedInvitationUseCase :
  UseCaseResult<
    CreateProvisionedInvitationUseCase.Params,
    Unit,
  > {
  data class Params(
    val email: String,
    val firstName: String,
    val lastName: String,
    val language: String,
  )
}
