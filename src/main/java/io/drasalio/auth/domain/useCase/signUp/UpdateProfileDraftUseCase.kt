/*
 * Declares a use case whose params wrap one ProfileDraft and which yields no value on success.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.core.domain.model.ProfileDraft
import io.drasalio.shared.common.usecase.UseCaseResult

interface UpdateProfileDraftUseCase : UseCaseResult<UpdateProfileDraftUseCase.Params, Unit> {
    data class Params(
        val profileDraft: ProfileDraft,
    )
}
