/*
 * Caches ReaderSession2 entries by address and exposes them as Reader objects. The base
 * AbstractDeviceCache calls createEntry to build an entry and wrapEntry to expose it, and each
 * entry gets its own signal filter from filterCreator. The first four constructor arguments pass
 * to the base class unchanged.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.SignalFilterCreator

class FilteredReaderSession(
    requestFactory: ScanConfiguration,
    payloadMutator: BleConnectionState,
    env: DeviceEventListener,
    ble: StatusNotifier,
    private val filterCreator: SignalFilterCreator
) : AbstractDeviceCache<ReaderSession2>(requestFactory, payloadMutator, env, ble) {
    override fun createEntry(address: String, deviceInfo: DeviceInfo): ReaderSession2 =
        createSession(address, deviceInfo)

    override fun wrapEntry(handle: ReaderSession2): Reader =
        resolveReader(handle)

    /**
     * Uses the name from deviceInfo as the session name and calls createFilter on every call, so
     * sessions never share a filter.
     */
    fun createSession(address: String, deviceInfo: DeviceInfo): ReaderSession2 =
        ReaderSession2(address, deviceInfo.name, deviceInfo, filterCreator.createFilter(address))

    /**
     * Returns the Reader already held by the session.
     */
    fun resolveReader(reader: ReaderSession2): Reader =
        reader.reader
}
