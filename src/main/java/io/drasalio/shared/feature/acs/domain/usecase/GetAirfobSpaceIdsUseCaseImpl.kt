/*
 * Returns a fixed list of two space ID strings wrapped as a success, with no lookup and no error
 * path.
 */
package io.drasalio.shared.feature.acs.domain.usecase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result

class GetAirfobSpaceIdsUseCaseImpl : GetAirfobSpaceIdsUseCase {
    override suspend fun invoke(): Result<List<String>> {
        return listOf(
            "dd16c438-1704-48e2-b2c7-20746b0f1415",
            "d5dab83f-96fe-45f6-a469-12a27343c5d6",
        ).toSuccess()
    }
}
