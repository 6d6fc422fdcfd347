/*
 * Decodes validateTotpCode's response body into TotpValidationDto, which handleCodes wraps in
 * Result.Success on a 200.
 */
package io.drasalio.totp.data

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.drasalio.totp.data.model.TotpValidationDto

internal class TotpApiImplValidateTotpCodeClosure2x3 : suspend (HttpResponse) -> TotpValidationDto {
    override suspend fun invoke(response: HttpResponse): TotpValidationDto{
        return response.body<TotpValidationDto>()
    }
}
