/*
 * Hands the link string unchanged to the link opener and returns its result as is; nothing is
 * validated here.
 */
package io.drasalio.core.domain.useCase.core

import io.drasalio.core.utils.LinkOpener
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult

class OpenLinkUseCase(
    private val opener: LinkOpener,
) : UseCaseResult<String, Unit> {

    override suspend operator fun invoke(params: String): Result<Unit> = opener.open(params)
}
