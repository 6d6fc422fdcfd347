package app.reflect

/**
 * Written from its callers: the BLE connection's settings that the GATT sessions and the secure channel read;
 * `DeviceChecker` rates a phone model by its priority, and `BaseGattSession` requests the connection priority
 * at once (`HIGH`) or when connected (`ON_CONNECTED`).
 */
interface ConfigProvider {
    /** The connection priority to request, one of `BluetoothGatt.CONNECTION_PRIORITY_*`. */
    val connectionPriority: Int

    fun autoConnect(): Boolean

    fun shouldNegotiateMtu(): Boolean

    /** `BluetoothDevice.TRANSPORT_*` of the connection. */
    fun transportFlags(): Int

    /** `BluetoothDevice.PHY_LE_*_MASK` of the connection. */
    fun physicalFlags(): Int

    fun getConnectionTimeout(): Long

    fun getDisconnectionTimeout(): Long

    fun getApduTimeout(): Long

    fun getApduFragmentTimeout(): Long

    /** The payload of the frame that ends a transmission. */
    fun getEotPayload(): ByteArray?

    enum class Priority {
        MATCHED,
        NOT_MATCHED,
        HIGH,
        ON_CONNECTED
    }
}
