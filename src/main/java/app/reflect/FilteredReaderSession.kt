package app.reflect

import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.SignalFilterCreator

class FilteredReaderSession(
    requestFactory: AccessPolicy,
    payloadMutator: BleConnectionState,
    env: ReaderSession,
    ble: ReaderPolicy2,
    private val filterCreator: SignalFilterCreator
) : AbstractDeviceCache(requestFactory, payloadMutator, env, ble) {
    override fun createEntry(address: String, deviceInfo: DeviceInfo): DeviceEntry =
        createSession(address, deviceInfo)

    override fun openSessionHandle(handle: DeviceEntry): DeviceEntry =
        resolveReader(handle as Reader)

    fun createSession(address: String, deviceInfo: DeviceInfo): ReaderSession2 =
        ReaderSession2(address, deviceInfo.name, deviceInfo, filterCreator.createFilter(address))

    fun resolveReader(reader: Reader): Reader =
        (reader as ReaderSession2).reader
}
