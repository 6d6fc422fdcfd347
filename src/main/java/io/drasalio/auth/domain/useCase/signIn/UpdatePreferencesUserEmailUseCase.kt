package io.drasalio.auth.domain.useCase.signIn

import io.drasalio.shared.common.usecase.UseCaseResult

/**
 * Stores the e-mail of the signed-in user in the preferences.
 */
interface UpdatePreferencesUserEmailUseCase : UseCaseResult<UpdatePreferencesUserEmailUseCase.Params, Unit> {
    data class Params(val email: String)
}
