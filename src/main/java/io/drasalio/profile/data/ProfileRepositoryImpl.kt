/*
 * Changes the password by calling the API with the provider's session token, inside
 * runCatchingNetwork so that the outcome comes back as a Result.
 */
package io.drasalio.profile.data

import io.drasalio.profile.api.ProfileApi
import io.drasalio.profile.data.model.ChangePasswordRequest
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result

class ProfileRepositoryImpl(
    private val api: ProfileApi,
    private val provider: TokenProvider,
) : ProfileRepository {

    override suspend fun changePassword(request: ChangePasswordRequest): Result<Unit> =
        runCatchingNetwork {
            // The token is read from the provider on each call, not stored in the repository.
            api.changePassword(sessionToken = provider.sessionToken, request = request)
            // Reached only if the API call returns without throwing.
            Unit.toSuccess()
        }
}
