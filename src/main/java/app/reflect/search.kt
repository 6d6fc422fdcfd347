/*
 * Runs Bluetooth LE scanning on top of BleAdapterMonitor, whose lifecycle hooks are overridden
 * here. startScan registers a ResultCallback with filters and settings taken from scanSettings,
 * and stopScan unregisters it. isScanning, set by onScanEnabled and onScanDisabled, chooses
 * between the two power-saving scan modes. Each result is posted to scanHandler, its RSSI raised
 * by a level from the companion's threshold table, copied into a PooledBuffer and handed to
 * setScanCallback.
 */
package app.reflect

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.ParcelUuid
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.ScanMode
import com.assaabloy.mobilekeys.api.ble.util.UuidPair
import java.util.Collections
import java.util.TreeMap
import org.slf4j.Logger

open class search(context: Context, private val scanHandler: BleConnectionState,
             beaconCallback: BeaconCallback, modeCallback: ScanConfiguration)
    : BleAdapterMonitor(context, scanHandler, beaconCallback, modeCallback) {

    /**
     * Holds the callback registered with the scanner; startScan stops the previous one before
     * replacing it, and stopScan clears it.
     */
    private var scanCallback: ScanCallback? = null

    /**
     * Exposed to Java as isScanEnabled(); passed to resolveScanMode, so under power-optimised
     * settings true gives the balanced mode and false the low-power mode.
     */
    @get:JvmName("isScanEnabled")
    var isScanning = false
        private set

    /**
     * Mode of the last successful startScan, compared with the newly resolved mode so that an
     * unchanged running scan is not restarted.
     */
    var lastScanMode = 0
        private set

    private val scanner: BluetoothLeScanner?
        get() = bluetoothAdapter.bluetoothLeScanner

    override fun canStartScan(): Boolean {
        return isBluetoothEnabled && !isStarted
    }

    override fun startScan(): Boolean {
        try {
            val scanMode = resolveScanMode(isScanning)
            // An already running scan in the same mode is left alone and false returned; a changed
            // mode, e.g. isScanning going from false (0) to true (1) under power optimisation,
            // falls through and restarts it.
            if (isStarted && scanMode == lastScanMode) {
                log.isTraceEnabled
                return false
            }

            val s = scanner ?: return false
            val lockServiceCodeUuids = scanSettings.lockServiceCodeUuids()
            lockServiceCodeUuids.keys
            log.isTraceEnabled
            // A builder supplied by scanSettings keeps its other criteria, and setServiceUuid
            // below overwrites only the UUID on that same builder for each filter.
            var scanFilterBuilder = scanSettings.scanFilterBuilder()
            if (scanFilterBuilder != null) {
                log.isTraceEnabled
            } else {
                scanFilterBuilder = ScanFilter.Builder()
            }

            // One filter per service UUID, so a result matching any one of them is reported.
            val filters = lockServiceCodeUuids.values
                    .map { uuidPair: UuidPair -> scanFilterBuilder.setServiceUuid(ParcelUuid(uuidPair.serviceUuid)).build() }
            // Settings supplied by scanSettings take precedence, so the resolved scanMode is then
            // not applied, though it is still recorded in lastScanMode.
            var settings = scanSettings.scanSettings()
            if (settings != null) {
                log.isTraceEnabled
            } else {
                settings = buildScanSettings(scanMode).build()
            }

            // Stopping the old registration first keeps two callbacks from delivering the same
            // results twice.
            scanCallback?.let { s.stopScan(it) }
            scanCallback = ResultCallback()
            s.startScan(filters, settings, scanCallback)
            lastScanMode = scanMode
            return true
        } catch (ex: SecurityException) {
            ex.message
            log.isTraceEnabled
        } catch (ex: Exception) {
            ex.message
            log.isTraceEnabled
        }

        return false
    }

    open fun buildScanSettings(scanMode: Int): ScanSettings.Builder {
        val b = ScanSettings.Builder()
        // A report delay of zero makes the platform deliver each result through onScanResult
        // rather than in batches.
        b.setScanMode(scanMode).setReportDelay(0L)
        return b
    }

    // Returns a ScanSettings scan mode: 2 = low latency, 1 = balanced, 0 = low power
    private fun resolveScanMode(fineActivity: Boolean): Int {
        val bleScanMode = scanSettings.scanMode()
        when (bleScanMode) {
            ScanMode.OPTIMIZE_PERFORMANCE ->
                return 2
            ScanMode.OPTIMIZE_POWER_CONSUMPTION ->
                return if (fineActivity) 1 else 0
            else ->
                throw UnsupportedOperationException(u3acu3c3u3acu3c3u3c3u3acu3ac.И041804180418ИИ0418("",
                        (u3aeu3b4u3aeu3aeu3aeu3aeu3ae.ЭЭЭ042DЭЭ042D() xor 0x75689).toChar(),
                        (u3aeu3b4u3aeu3aeu3aeu3aeu3ae.ЭЭЭ042DЭЭ042D() xor 0x75645).toChar(),
                        (u3aeu3aeu3aeu3b4u3aeu3aeu3ae.ЭЭ042DЭ042DЭ042D() xor 0x9c699735.toInt()).toChar()))
        }
    }

    override fun onScanIdle() {
    }

    /**
     * Each tick only stops the current scan; nothing here starts it again.
     */
    override fun onScanTick() {
        stopScan()
    }

    override fun onScanEnabled() {
        log.isTraceEnabled
        isScanning = true
        startScanCycle()
    }

    override fun onScanDisabled() {
        log.isTraceEnabled
        isScanning = false
        startScanCycle()
    }

    override fun onScanPaused() {
    }

    @Throws(SecurityException::class)
    override fun stopScan(): Boolean {
        log.isTraceEnabled

        val cb = scanCallback
            if (cb != null) {
                val scanner = scanner
                if (scanner != null) {
                    scanner.stopScan(cb)
                    scanCallback = null
                } else {
                    log.isTraceEnabled
                }
            }

        return true
    }

    override fun restartScan() {
        stopScan()
    }

    //
    // Implementation
    //
    private inner class ResultCallback : ScanCallback() {

        override fun onScanResult(callbackType: Int, scanResult: ScanResult) {
            // Work moves to scanHandler's thread; the pooled buffer is recycled right after
            // setScanCallback, so the receiver must copy anything it keeps.
            scanHandler.post {
                try {
                    val address = scanResult.device.address
                    // For example, -50 dBm gets level 7 and is reported as -43.
                    val rssi = scanResult.rssi + levelForRssi(scanResult.rssi)
                    val scanRecord = scanResult.scanRecord!!
                    // Timestamp converted from nanoseconds to milliseconds, e.g. 2_500_000_000 ns
                    // becomes 2500.
                    val buffer = PooledBuffer.obtain(address, rssi, scanRecord.bytes, scanResult.timestampNanos / 1000000)
                    setScanCallback(buffer)
                    buffer.recycle()
                } catch (ex: SecurityException) {
                    ex.message
                    log.isTraceEnabled
                }
            }
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            results.size
            log.isTraceEnabled

            // Ascending RSSI, so the weakest results are posted first, each as its own task.
            Collections.sort(results, rssiComparator)

            for (result in results) {
                scanHandler.post {
                    try {
                        val device = result.device
                        val rssiLevel = levelForRssi(result.rssi)
                        val buffer = PooledBuffer.obtain(device.address, result.rssi + rssiLevel,
                                result.scanRecord!!.bytes, result.timestampNanos / 1000000)
                        setScanCallback(buffer)
                        buffer.recycle()
                    } catch (ex: SecurityException) {
                        ex.message
                        log.isTraceEnabled
                    }
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            log.isTraceEnabled

            // The error code is not inspected; the base class scan cycle is simply started again.
            startScanCycle()
        }


    }

    companion object {

        private val log: Logger = LoggerRegistry.getLogger(Companion::class.java)

        // RSSI thresholds mapped to the correction added to a result's RSSI
        private val rssiLevels: TreeMap<Int, Int> = TreeMap()

        /**
         * Thresholds step every 3 dBm from -70 up to -43, with Int.MIN_VALUE as the floor.
         */
        init {
            rssiLevels[-43] = 10
            rssiLevels[-46] = 9
            rssiLevels[-49] = 8
            rssiLevels[-52] = 7
            rssiLevels[-55] = 6
            rssiLevels[-58] = 5
            rssiLevels[-61] = 4
            rssiLevels[-64] = 3
            rssiLevels[-67] = 2
            rssiLevels[-70] = 1
            rssiLevels[Int.MIN_VALUE] = 0
        }

        /**
         * Subtraction orders weaker, more negative values first, e.g. -80 before -50.
         */
        private val rssiComparator = Comparator { r0: ScanResult, r1: ScanResult ->
            r0.rssi - r1.rssi
        }

        /**
         * lowerEntry takes the greatest threshold strictly below rssi: -40 gives 10, -43 gives 9,
         * -69 gives 1, and anything at or below -70 gives 0 through the Int.MIN_VALUE entry.
         */
        fun levelForRssi(rssi: Int): Int {
            val entry = rssiLevels.lowerEntry(rssi)
            return entry.value
        }
    }
}
