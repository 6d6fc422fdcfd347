package app.reflect

import com.assaabloy.mobilekeys.api.ble.Device

/** Written from its callers (GattServerManager, BleOpeningController): a reader connected to the phone's GATT server, and whether it has subscribed to the key characteristic. */
class KeyDevice(address: String, name: String?) : Device(name, address) {
    private var connected = false

    fun setConnected(connected: Boolean) {
        this.connected = connected
    }

    fun isConnected(): Boolean = connected
}
