/*
 * Handles a 409 from recoverTotp by decoding the body as TotpRecoverFailDto and passing its
 * requestCode to TotpError.from, then wrapping the outcome in TotpErrorResult.
 */
package io.drasalio.totp.data

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.drasalio.core.domain.errors.TotpError
import io.drasalio.core.domain.errors.TotpErrorResult
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.totp.data.model.TotpRecoverFailDto

internal class TotpApiImplRecoverTotpClosure2x2 : suspend (HttpResponse) -> ErrorResult {
    override suspend fun invoke(response: HttpResponse): ErrorResult {
        val failDto = response.body<TotpRecoverFailDto>()
        return TotpErrorResult(TotpError.from(failDto.requestCode))
    }
}
