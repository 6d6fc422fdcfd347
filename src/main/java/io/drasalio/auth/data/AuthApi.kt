/*
 * Declares the suspending calls for the authentication flow: confirming a registration, joining a
 * space by code, reading invitation parameters and getting a session token for an invitation
 * process. Each call must run inside a coroutine and returns its value wrapped in Result.
 */
package io.drasalio.auth.data

import io.drasalio.auth.data.model.ConfirmRegistrationDto
import io.drasalio.auth.data.model.GetInvitationParametersDto
import io.drasalio.auth.data.model.dto.JoinRequestDto
import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.domain.model.SessionToken
import io.drasalio.shared.common.model.Result

public interface AuthApi {
    public suspend fun confirmRegistration(code: String): Result<ConfirmRegistrationDto>

    public suspend fun joinSpaceByCode(payload: JoinRequestDto): Result<CommandResponseDto>

    public suspend fun getInvitationParameters(code: String):
            Result<GetInvitationParametersDto>

    public suspend fun getSessionByInvitationProcessId(processId: String): Result<SessionToken>
}
