package app.reflect

import com.assaabloy.mobilekeys.api.ble.Reader

/**
 * Written from its caller (AbstractDeviceCache, the central role's device cache): what the cache tells of the readers
 * it keeps: one seen for the first time, one seen again, and one not seen for the scan timeout (removed).
 */
interface DeviceEventListener {
    fun onStatusEvent(reader: Reader)

    fun onCommandEvent(reader: Reader)

    fun onConnectionEvent(reader: Reader)
}
