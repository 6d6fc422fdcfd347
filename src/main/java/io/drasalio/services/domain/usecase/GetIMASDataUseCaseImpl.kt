/*
 * Forwards the String parameter to the repository and returns its Result with no mapping or extra
 * error handling.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.data.IMASRepository
import io.drasalio.services.data.model.IMASResponse
import io.drasalio.shared.common.model.Result

class GetIMASDataUseCaseImpl(
    private val imasRepository: IMASRepository
) : GetIMASDataUseCase {
    
    override suspend fun invoke(params: String): Result<IMASResponse> =
        imasRepository.getIMASData(params)
}
