/*
 * Extends the stored auth token through CoreRepository once more than half its lifetime has
 * passed, reading the token and its issue and expiry times from SettingsRepository and the current
 * time from the injected Clock. A new token is saved back to settings, and a failure is logged and
 * returned as an Error.
 */
package io.drasalio.core.domain.useCase.core

import co.touchlab.kermit.Logger
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.model.Result.Error
import io.drasalio.shared.common.model.Result.Success
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.datetime.Clock

internal class ExtendTokenUseCaseImpl(
    private val repo: CoreRepository,
    private val settings: SettingsRepository,
    private val clock: Clock,
) : ExtendTokenUseCase {

    private val logger = Logger.withTag(this::class.simpleName!!.replace("UseCase", "UC").take(23))

    override suspend fun invoke(): Result<Unit> {
        logger.i { "Attempt token extending" }
        // With no token there is nothing to extend, so it succeeds without a call.
        if (settings.authToken.isNullOrEmpty()) return Success(Unit)

        val now = clock.now()
        val issued = settings.authTokenIssued
        val expired = settings.authTokenExpires
        if (issued != null && expired != null) {
            val lifetime = expired - issued
            val extendThreshold = lifetime / 2
            val alive = now - issued
            // For a token issued at 10:00 and expiring at 12:00, it extends at 11:01 but not at
            // 10:59; if either time is missing, this check is skipped.
            val shouldExtendToken = alive > extendThreshold
            if (!shouldExtendToken) return Success(Unit)
        }

        logger.i { "Extending the auth token" }
        val result = repo.extendAuthToken()
        when (result) {
            is Success -> settings.authToken = result.data.token
            is Error -> logger.e { "Failed to extend the auth token! ${result.error}" }
        }
        return when (result) {
            is Success -> Success(Unit)
            is Error -> Error(result.error, result.data?.let { Unit })
        }
    }

}
