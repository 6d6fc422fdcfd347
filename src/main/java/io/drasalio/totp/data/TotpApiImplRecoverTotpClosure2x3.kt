/*
 * Decodes recoverTotp's response body into TotpRecoverDto, which handleCodes wraps in
 * Result.Success on a 200.
 */
package io.drasalio.totp.data

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.drasalio.totp.data.model.TotpRecoverDto

internal class TotpApiImplRecoverTotpClosure2x3 : suspend (HttpResponse) -> TotpRecoverDto {
    override suspend fun invoke(response: HttpResponse): TotpRecoverDto {
        return response.body<TotpRecoverDto>()
    }
}
