/*
 * Returns true only for the one vendor id written in the comparison and false for any other id,
 * and never returns an error.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result

internal class IsImasEnabledUseCaseImpl : IsImasEnabledUseCase {
    override suspend fun invoke(params: IsImasEnabledUseCase.Params): Result<Boolean> {
        return (params.vendorId == "fa6643c8-ae1f-4bce-a171-1c567c883ebb").toSuccess()
    }
}
