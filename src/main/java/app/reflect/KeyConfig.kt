package app.reflect

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt

/**
 * Written from its callers (GattServerManager, BleScanScheduler, BleOpeningController): the settings of the BLE
 * roles for the lock service codes of a scan. The peripheral role offers one GATT service per lock service code,
 * its service and characteristic UUIDs made of the vendor's UUID bases and the code (`AdvertisementData2.toUuid*`);
 * the vendor's bases are not in the tree, so they are empty here.
 */
open class KeyConfig(private val lockServiceCodes: List<Int>) : ConfigProvider {
    fun serviceIds(): List<Int> = lockServiceCodes

    /** The lock service code of a reader that connects to the phone (the first one served). */
    fun lockServiceCode(): Int = lockServiceCodes.firstOrNull() ?: 0

    open fun serviceBase(): String = ""

    open fun characteristicBase(): String = ""

    /** The Client Characteristic Configuration descriptor, through which a reader subscribes to notifications. */
    fun descriptorUuidString(): String = "00002902-0000-1000-8000-00805f9b34fb"

    /** The connection settings of a reader channel (the stand-in's own values: the vendor's are not in the tree). */
    override val connectionPriority: Int = BluetoothGatt.CONNECTION_PRIORITY_HIGH

    override fun autoConnect(): Boolean = false

    override fun shouldNegotiateMtu(): Boolean = true

    override fun transportFlags(): Int = BluetoothDevice.TRANSPORT_LE

    override fun physicalFlags(): Int = BluetoothDevice.PHY_LE_1M_MASK

    override fun getConnectionTimeout(): Long = 10_000L

    override fun getDisconnectionTimeout(): Long = 1_000L

    override fun getApduTimeout(): Long = 5_000L

    override fun getApduFragmentTimeout(): Long = 2_000L

    override fun getEotPayload(): ByteArray? = null

    /** How long a scan tick waits before the next try, in milliseconds. */
    fun getScanPeriod(): Long = BleAdapterMonitor.SCAN_PERIOD_MS
}
