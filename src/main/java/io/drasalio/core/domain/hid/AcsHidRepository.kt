package io.drasalio.core.domain.hid

import com.selbevia.origo.OrigoKeysApiFacade
import com.selbevia.origo.api.OrigoMobileKey
import com.selbevia.origo.api.OrigoMobileKeysCallback
import com.selbevia.origo.api.ble.OrigoReaderConnectionListener
import com.selbevia.origo.api.hce.OrigoHceConnectionListener

import io.drasalio.shared.common.model.Result

/**
 * Interface for ACS HID repository
 */
interface AcsHidRepository :
        OrigoKeysApiFacade,
        OrigoHceConnectionListener,
        OrigoMobileKeysCallback,
        OrigoReaderConnectionListener {
    /**
     * Setup access system with invitation code
     * @param invitationCode the invitation code
     */
    suspend fun setupAccessSystem(invitationCode: String): Result<String>

    /**
     * Start scanning for readers
     */
    suspend fun startScanning(): Result<Unit>

    /**
     * Refreshes key state from the endpoint; failures come back as Result.Error rather than being
     * thrown.
     */
    suspend fun updateFromEndpointApi(): Result<Unit>

    /**
     * Stop scanning for readers
     */
    suspend fun stopScanning()

    /**
     * Start HID SDK
     */
    suspend fun startHid()

    /**
     * Unregister endpoint
     */
    suspend fun unregisterEndpoint(): Result<Unit>

    /**
     * List active mobile keys
     */
    suspend fun listActiveKeys(): Result<List<OrigoMobileKey>>

    /** Update checking keys */
    suspend fun updateCheckingKeys()
}
