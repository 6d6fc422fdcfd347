/*
 * Starts an email to the given address by prefixing it with mailto: and passing it to the link
 * opener; the address is neither checked nor encoded.
 */
package io.drasalio.core.domain.useCase.core

import io.drasalio.core.utils.LinkOpener
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult

class WriteEmailToUseCase(
    private val opener: LinkOpener,
) : UseCaseResult<String, Unit> {

    override suspend operator fun invoke(params: String): Result<Unit> =
        opener.open("mailto:$params")
}
