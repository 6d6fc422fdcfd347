/*
 * Wraps the app info provider's isRelease flag in a success result, so callers can tell whether
 * this is a release build; it never returns an error.
 */
package io.drasalio.core.domain.useCase.core

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider

class IsReleaseUseCase(
    private val appInfo: AppInfoProvider,
) : UseCaseResultNoParams<Boolean> {

    override suspend fun invoke(): Result<Boolean> =
        Result.Success(appInfo.isRelease)
}
