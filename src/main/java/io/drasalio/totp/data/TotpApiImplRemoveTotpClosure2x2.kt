/*
 * Handles a 409 from removeTotp by decoding the body as TotpRemovalFailDto and passing its
 * requestCode to TotpError.from, then wrapping the outcome in TotpErrorResult.
 */
package io.drasalio.totp.data

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.drasalio.core.domain.errors.TotpError
import io.drasalio.core.domain.errors.TotpErrorResult
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.totp.data.model.TotpRemovalFailDto

internal class TotpApiImplRemoveTotpClosure2x2 : suspend (HttpResponse) -> ErrorResult {
    override suspend fun invoke(response: HttpResponse): ErrorResult {
        val failDto = response.body<TotpRemovalFailDto>()
        return TotpErrorResult(TotpError.from(failDto.requestCode))
    }
}
