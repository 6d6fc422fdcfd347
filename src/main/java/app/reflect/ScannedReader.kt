package app.reflect

import com.assaabloy.mobilekeys.api.ble.Reader

/**
 * Written from its callers (BleOpeningController, BleScanController): a reader found by the scan or connected to the
 * phone, and whether its advertisement offers the enhanced (tap) opening and prefers NFC for it.
 */
class ScannedReader @JvmOverloads constructor(
    address: String,
    name: String?,
    lockServiceCode: Int,
    rssi: Int = 0,
    val isEnhancedTapSupported: Boolean = false,
    val isNfcTapPreferred: Boolean = false,
) : Reader(address, name, lockServiceCode, rssi, null, false)
