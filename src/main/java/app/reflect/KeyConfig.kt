package app.reflect

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.le.AdvertiseSettings
import com.assaabloy.mobilekeys.api.ble.OpeningType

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

    /** The base of the beacon UUID that the peripheral role advertises (`BeaconAdvertiser`), also the vendor's. */
    open fun beaconBase(): String = ""

    /**
     * What the peripheral role advertises (`BeaconAdvertiser`, in `AdvertisementData2`'s formats): its name, mode and
     * power, the beacon's major and minor (hex) and whether it runs, the manufacturer data's company id and whether
     * the short form goes in the advertisement (else the full form in the scan response), and the full form's fields.
     * The vendor's values are not in the tree: these are the stand-in's own (no name, no opening types, no levels).
     */
    open val deviceName: String? = null
    open val advertiseMode: Int = AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY
    open val txPowerLevel: Int = AdvertiseSettings.ADVERTISE_TX_POWER_HIGH
    open val manufacturerHex: String = ""
    open val isConnectable: Boolean = false
    open val manufacturerId: Int = 0
    open val hasManufacturerData: Boolean = false
    open val openingTypes: Set<OpeningType> = emptySet()
    open val iDeviceSignal: Int = 0
    open val soDeviceSignal: Int = 0
    open val siDeviceSignal: Int = 0
    open val ssDeviceSignal: Int = 0
    open val isExtended: Boolean = false
    open val isEncrypted: Boolean = false
    open val hasPayload: Boolean = false
    open val payloadSequence: Int = 0
    open val payloadLength: Int = 0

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
