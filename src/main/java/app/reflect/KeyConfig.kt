package app.reflect

/**
 * Written from its callers (GattServerManager, BleScanScheduler, BleOpeningController): the settings of the BLE
 * roles for the lock service codes of a scan. The peripheral role offers one GATT service per lock service code,
 * its service and characteristic UUIDs made of the vendor's UUID bases and the code (`AdvertisementData2.toUuid*`);
 * the vendor's bases are not in the tree, so they are empty here.
 */
open class KeyConfig(private val lockServiceCodes: List<Int>) {
    fun serviceIds(): List<Int> = lockServiceCodes

    open fun serviceBase(): String = ""

    open fun characteristicBase(): String = ""

    /** The Client Characteristic Configuration descriptor, through which a reader subscribes to notifications. */
    fun descriptorUuidString(): String = "00002902-0000-1000-8000-00805f9b34fb"

    /** How long a scan tick waits before the next try, in milliseconds. */
    fun getScanPeriod(): Long = BleAdapterMonitor.SCAN_PERIOD_MS
}
