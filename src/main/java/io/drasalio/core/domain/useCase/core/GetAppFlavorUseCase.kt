/*
 * Wraps the whitelabel variant reported by AppInfoProvider in a Success; it never returns an Error
 * and does no other work.
 */
package io.drasalio.core.domain.useCase.core

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.model.Result.Success
import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.util.domain.model.AppWhitelabel
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider

internal class GetAppFlavorUseCase(
    private val appInfo: AppInfoProvider,
) : UseCaseResultNoParams<AppWhitelabel> {

    override suspend fun invoke(): Result<AppWhitelabel> {
        return Success(appInfo.whitelabel)
    }

}
