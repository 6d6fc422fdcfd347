package io.drasalio.core.domain.hid

import co.touchlab.kermit.Logger

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase to stop scanning if needed.
 *
 * It will stop scanning only when endpoint setup is complete,
 * background scanning is disabled and HID is set up.
 */
class StopScanningUseCase(
    private val hidRepo: AcsHidRepository,
    private val preferences: PreferencesRepository
) : UseCaseResultNoParams<Unit> {
    private val logger = Logger.withTag("StopScanningUseCase")

    /**
     * Runs on the main dispatcher, matching StartScanningUseCase.
     */
    override suspend operator fun invoke(): Result<Unit> = withContext(Dispatchers.Main) {
        logger.d { "Attempting to stop scanning" }

        // Scanning continues while background use is allowed; a skipped stop still returns
        // success.
        if (hidRepo.isEndpointSetUpComplete() &&
            !preferences.allowHidBackground && preferences.isHidSettedUp) {
            logger.i { "Stopping scanning" }
            hidRepo.stopScanning()
        }
        Result.Success(Unit)
    }
}
