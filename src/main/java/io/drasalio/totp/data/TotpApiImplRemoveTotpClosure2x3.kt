/*
 * Decodes removeTotp's response body into TotpRemovalDto, which handleCodes wraps in
 * Result.Success on a 200.
 */
package io.drasalio.totp.data

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.drasalio.totp.data.model.TotpRemovalDto

internal class TotpApiImplRemoveTotpClosure2x3 : suspend (HttpResponse) -> TotpRemovalDto {
    override suspend fun invoke(response: HttpResponse): TotpRemovalDto {
        return response.body<TotpRemovalDto>()
    }
}
