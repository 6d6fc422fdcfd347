package app.reflect

import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter

/**
 * Written from its maker (FilteredReaderSession): the device cache's entry of a reader, a scanned device with its
 * advertisement and filtered signal. Its [reader] is the reader as the scan reads it now (a `ScanReading`).
 */
class ReaderSession2(
    address: String,
    name: String?,
    info: DeviceInfo,
    filter: SignalFilter
) : BleDevice(name, address, info, filter) {
    val reader: ScannedReader
        get() = ScannedReader(
            address(), name(), 0, signalTracker.rssi,
            scanner.config.supportsOpeningType(OpeningType.PROXIMITY_ENHANCED),
            rawRssi = signalTracker.sampleCount,
            timestamp = signalTracker.timestamp,
            movement = movement,
            history = signalTracker.rssiHistory,
        )
}
