package app.reflect

import com.assaabloy.mobilekeys.api.ble.RssiSensitivity

/**
 * Written from its user (`ScanReading`, a `Reader` made of it): what the scan knows of a reader besides its address,
 * name and signal: its lock service code, the RSSI sensitivity that it is judged in range by, and whether it opens
 * over the network.
 */
class ScanOptions(
    val lockServiceCode: Int,
    val rssiSensitivity: RssiSensitivity?,
    val isNetworkSupported: Boolean,
)
