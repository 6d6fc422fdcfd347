/*
 * Passes the phone number string to the link opener and returns the opener's result, so any
 * failure comes from the opener.
 */
package io.drasalio.core.domain.useCase.core

import io.drasalio.core.utils.LinkOpener
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult

class MakePhoneCallUseCase(
    private val linkOpener: LinkOpener,
) : UseCaseResult<String, Unit> {
    override suspend fun invoke(params: String): Result<Unit> =
        linkOpener.openPhoneNumber(params)
}
