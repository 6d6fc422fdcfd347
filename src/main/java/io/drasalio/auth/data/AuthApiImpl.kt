/*
 * Each call builds a Ktor request, decodes the body into a DTO and wraps it as a success inside
 * runCatchingNetwork. confirmRegistration alone turns off expectSuccess and reads a failing answer
 * itself. The other calls leave status handling as the client sets it.
 */
package io.drasalio.auth.data

import io.drasalio.auth.data.model.ConfirmRegistrationDto
import io.drasalio.auth.data.model.ConfirmRegistrationFailedDto
import io.drasalio.auth.data.model.ConfirmRegistrationPayload
import io.drasalio.auth.data.model.GetInvitationParametersDto
import io.drasalio.auth.data.model.GetInvitationParametersPayload
import io.drasalio.auth.data.model.dto.JoinRequestDto
import io.drasalio.auth.data.model.toDomain
import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.domain.errors.AuthErrorResult
import io.drasalio.core.domain.model.SessionToken
import io.drasalio.shared.common.extension.spaceAuthAuthToken
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Registration confirmation and the invitation calls of the authentication service. Confirmation
 * and the invitation parameters need no token; joining and the session after a join go with the
 * auth token.
 */
internal class AuthApiImpl(private val client: HttpClient, private val provider: TokenProvider) : AuthApi {

    /**
     * Posts the code from the confirmation e-mail. The outcome is either the decoded confirmation
     * or a ConfirmEmail error that carries the server's reason.
     */
    override suspend fun confirmRegistration(code: String): Result<ConfirmRegistrationDto> =
        runCatchingNetwork {
            val response = client.post("/api/v1/authentication-authority/confirm-registration") {
                contentType(ContentType.Application.Json)
                setBody(ConfirmRegistrationPayload(code))
                // A refused code answers with its reason, read below.
                expectSuccess = false
            }
            // isSuccess covers the whole 2xx range, so only those statuses are decoded as a
            // ConfirmRegistrationDto.
            if (response.status.isSuccess()) {
                response.body<ConfirmRegistrationDto>().toSuccess()
            } else {
                Result.Error(AuthErrorResult.ConfirmEmail(response.body<ConfirmRegistrationFailedDto>().reason.toDomain()))
            }
        }

    /**
     * Sends the caller-built payload as given and decodes the answer as a CommandResponseDto.
     * Nothing here checks the otp or the user details.
     */
    override suspend fun joinSpaceByCode(payload: JoinRequestDto): Result<CommandResponseDto> =
        runCatchingNetwork {
            client.post("/api/v1/authentication/commands/join-space-by-invitation-code") {
                spaceAuthAuthToken(provider)
                contentType(ContentType.Application.Json)
                setBody(payload)
            }.body<CommandResponseDto>().toSuccess()
        }

    /**
     * Looks up what an invitation code stands for. The code goes in the JSON body of a POST, not
     * in the URL.
     */
    override suspend fun getInvitationParameters(code: String): Result<GetInvitationParametersDto> =
        runCatchingNetwork {
            client.post("/api/v1/authentication/invitation-parameters") {
                contentType(ContentType.Application.Json)
                setBody(GetInvitationParametersPayload(code))
            }.body<GetInvitationParametersDto>().toSuccess()
        }

    /**
     * processId is put into the path as it is, so it must form a single path segment. The decoded
     * DTO is unwrapped into the domain SessionToken.
     */
    override suspend fun getSessionByInvitationProcessId(processId: String): Result<SessionToken> =
        runCatchingNetwork {
            // The join process ends in a session for the joined space, read like any other.
            client.get("/api/v1/authentication/session/$processId/session-token") {
                spaceAuthAuthToken(provider)
            }.body<SessionTokenDto>().let { SessionToken(it.sessionToken) }.toSuccess()
        }

    /**
     * Only the session call decodes into this class, reading the session_token field.
     */
    @Serializable
    private class SessionTokenDto(@SerialName("session_token") val sessionToken: String)
}
