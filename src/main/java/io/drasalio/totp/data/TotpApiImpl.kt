/*
 * Sends the four TOTP requests (generate, validate, remove, recover) as authenticated POSTs
 * through the injected Ktor client, attaching the token from the TokenProvider via
 * spaceAuthAuthToken. Each method wraps its work in runCatchingNetwork and passes the raw response
 * to handleCodes, which picks one of two handlers by status. The 409 handler decodes an
 * endpoint-specific failure body and maps its code through TotpError.from into a TotpErrorResult,
 * while the 200 handler decodes the success DTO. generateTotpCode passes lambdas; the other three
 * pass the handler classes defined alongside.
 */
package io.drasalio.totp.data

import io.drasalio.core.domain.errors.TotpError
import io.drasalio.core.domain.errors.TotpErrorResult
import io.drasalio.shared.common.extension.spaceAuthAuthToken
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.totp.data.model.GenerateTotpCodeDto
import io.drasalio.totp.data.model.GenerateTotpCodeFailDto
import io.drasalio.totp.data.model.TotpRecoverDto
import io.drasalio.totp.data.model.TotpRemovalDto
import io.drasalio.totp.data.model.TotpValidationDto
import io.drasalio.totp.domain.model.payload.RecoverFromTotpPayload
import io.drasalio.totp.domain.model.payload.RemoveTotpPayload
import io.drasalio.totp.domain.model.payload.ValidateTotpCodePayload
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse

internal class TotpApiImpl(private val client: HttpClient, private val provider: TokenProvider) : TotpApi {

    override suspend fun generateTotpCode(): Result<GenerateTotpCodeDto> =
        runCatchingNetwork {
            val response = client.post("/api/v1/authentication-authority/generate-totp-code") {
                spaceAuthAuthToken(provider)

                // Status codes are handled by handleCodes, not by the client
                expectSuccess = false
            }
            // Handlers go in as (409, 200): the failure body's errorCode feeds TotpError.from, and
            // a 200 body becomes the GenerateTotpCodeDto.
            response.handleCodes(
                { failResponse ->
                    TotpErrorResult(TotpError.from(failResponse.body<GenerateTotpCodeFailDto>().errorCode))
                },
                { successResponse -> successResponse.body<GenerateTotpCodeDto>() },
            )
        }

    override suspend fun validateTotpCode(code: String): Result<TotpValidationDto> =
        runCatchingNetwork {
            val response = client.post("/api/v1/authentication-authority/validate-totp-code") {
                spaceAuthAuthToken(provider)

                // The code is sent as given, with no trimming or length check here.
                setBody(ValidateTotpCodePayload(code))

                // Disabled as in generateTotpCode, so a 409 reaches handleCodes instead of being
                // thrown by the client.
                expectSuccess = false
            }
            response.handleCodes(
                TotpApiImplValidateTotpCodeClosure2x2(),
                TotpApiImplValidateTotpCodeClosure2x3(),
            )
        }

    override suspend fun removeTotp(code: String): Result<TotpRemovalDto> =
        runCatchingNetwork {
            val response = client.post("/api/v1/authentication-authority/remove-totp") {
                spaceAuthAuthToken(provider)

                setBody(RemoveTotpPayload(code))

                expectSuccess = false
            }
            response.handleCodes(
                TotpApiImplRemoveTotpClosure2x2(),
                TotpApiImplRemoveTotpClosure2x3(),
            )
        }

    override suspend fun recoverTotp(email: String, recoveryCode: String): Result<TotpRecoverDto> =
        runCatchingNetwork {
            val response = client.post("/api/v1/authentication-authority/recover-from-totp") {
                spaceAuthAuthToken(provider)

                setBody(RecoverFromTotpPayload(email, recoveryCode))

                expectSuccess = false
            }
            response.handleCodes(
                TotpApiImplRecoverTotpClosure2x2(),
                TotpApiImplRecoverTotpClosure2x3(),
            )
        }
}

/**
 * Only 200 and 409 produce a Result: 200 wraps on200's value in Result.Success, and 409 wraps
 * on409's value in Result.Error. Any other status, even a 2xx such as 201 or 204, falls to the
 * else branch.
 */
private suspend fun <T> HttpResponse.handleCodes(
    on409: suspend (HttpResponse) -> ErrorResult,
    on200: suspend (HttpResponse) -> T
): Result<T> = when (status.value) {
    200 -> {
        Result.Success(on200(this))
    }
    409 -> {
        Result.Error(on409(this))
    }
    else -> {
        // Unexpected status: the success handler still runs before failing
        on200(this)
        // Throws IllegalStateException with a message such as "Invalid response code while totp:
        // 500" and discards on200's value. If decoding inside on200 fails first, that exception
        // propagates instead.
        error("Invalid response code while totp: ${status.value}")
    }
}
