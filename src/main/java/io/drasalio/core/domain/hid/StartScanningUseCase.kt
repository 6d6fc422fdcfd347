package io.drasalio.core.domain.hid

import co.touchlab.kermit.Logger

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase to start scanning for ACS readers.
 *
 * It will only start scanning if HID has been set up (isHidSettedUp) and the endpoint
 * setup is complete (isEndpointSetUpComplete).
 *
 * Returns Result<Boolean> - true if scanning was started, false otherwise.
 */
class StartScanningUseCase(
    private val hidRepo: AcsHidRepository,
    private val preferences: PreferencesRepository
) : UseCaseResultNoParams<Boolean> {
    private val logger = Logger.withTag("StartScanningUseCase")

    /**
     * Runs on the main dispatcher because the scanning calls go through the HID SDK.
     */
    override suspend operator fun invoke(): Result<Boolean> = withContext(Dispatchers.Main) {
        logger.d { "Attempting to start scanning" }

        // False means the preconditions aren't met yet, not an error.
        if (!preferences.isHidSettedUp || !hidRepo.isEndpointSetUpComplete()) {
            return@withContext Result.Success(false)
        }

        logger.i { "Starting scanning" }
        val startResult = hidRepo.startScanning()

        // On error the payload becomes true only when the original error carried data; otherwise
        // it is null.
        return@withContext when (startResult) {
            is Result.Success -> Result.Success(true)
            is Result.Error -> Result.Error(startResult.error, startResult.data?.let { true })
        }
    }
}
