/*
 * Wraps the repository's email-login flag in Success every time, so this use case itself never
 * produces an Error.
 */
package io.drasalio.core.domain.useCase

import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

class IsLoggedByEmailPasswordUseCase(
    private val repo: ProfileRepository
) : UseCaseResultNoParams<Boolean> {
    override suspend fun invoke(): Result<Boolean> {
        return Result.Success(repo.isLoggedInWithEmail())
    }
}
