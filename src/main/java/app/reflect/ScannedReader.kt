package app.reflect

import com.assaabloy.mobilekeys.api.ble.Movement

/**
 * Written from its callers (BleOpeningController, ReaderSession2, the device cache's entry): a reader found by the scan
 * or connected to the phone, as the scan reads it (its filtered and raw signal, last time seen, movement and scan
 * times), and whether its advertisement offers the enhanced (tap) opening and prefers NFC for it.
 */
class ScannedReader @JvmOverloads constructor(
    address: String,
    name: String?,
    lockServiceCode: Int,
    rssi: Int = 0,
    val isEnhancedTapSupported: Boolean = false,
    val isNfcTapPreferred: Boolean = false,
    rawRssi: Int = rssi,
    timestamp: Long = 0L,
    movement: Movement = Movement.STATIC,
    history: Collection<Long> = emptyList(),
) : ScanReading(rssi, rawRssi, timestamp, address, name, ScanOptions(lockServiceCode, null, false), movement, history)
