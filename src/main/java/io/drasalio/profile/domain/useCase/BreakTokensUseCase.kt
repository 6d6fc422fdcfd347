/*
 * Overwrites the tail of a stored token with a marker so that the token stops working, and always
 * reports success.
 */
package io.drasalio.profile.domain.useCase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

public class BreakTokensUseCase(
    private val settings: SettingsRepository,
) : UseCaseResult<Boolean, Unit> {

    // true corrupts the auth token, false the session token
    override suspend fun invoke(params: Boolean): Result<Unit> {
        if (params) {
            // A 20-character token keeps its first 10 characters plus the 10-character marker, so
            // its length is unchanged; a token of 10 or fewer characters becomes just the marker.
            settings.authToken = settings.authToken?.dropLast(10) + "NOTWORKING"
        } else {
            settings.sessionToken = settings.sessionToken?.dropLast(10) + "NOTWORKING"
        }
        return Result.Success(Unit)
    }
}
