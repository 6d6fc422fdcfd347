/*
 * Declares the block-user use case, taking the blocked user's id and name.
 */
package io.drasalio.people.domain.usecase.reporting

import io.drasalio.shared.common.usecase.UseCaseResult

interface BlockUserUseCase : UseCaseResult<BlockUserUseCase.Params, Unit> {
    data class Params(
        val userId: String,
        val userName: String,
    )
}
