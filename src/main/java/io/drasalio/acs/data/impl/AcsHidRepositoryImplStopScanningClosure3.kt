/*
 * Stops the BLE scan on the Origo singleton's reader connection controller when run as a suspend
 * block.
 */
package io.drasalio.acs.data.impl

import com.selbevia.origo.api.OrigoMobileKeysApi
import kotlinx.coroutines.CoroutineScope

internal class AcsHidRepositoryImplStopScanningClosure3 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OrigoMobileKeysApi.getInstance().origiReaderConnectionController.stopScanning()
    }
}
