package app.reflect

import android.content.Context
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Written from its caller (ReaderModeController, the scanner that BleKeyService runs): the BLE central role. It scans
 * for readers with a scanner of its factory, keeps each reader whose advertisement carries the readers' service data
 * (`AdvertisementData2`) in the scan state that the peripheral role reads, and tells the mode callback when it starts
 * and stops. The session and callback factories are what a reader's GATT session and channel are made of.
 */
class BleScanController(
    private val settings: BleSession,
    private val modeCallback: ModeCallback,
    private val scannerFactory: BleScannerFactory,
    private val sessionFactory: SessionFactoryHolder,
    private val callbackFactory: CallbackFactory,
    private val readerLookup: ProtocolProvider,
    private val holder: ReaderModeController.ValueHolder,
) : BeaconCallback, ScanState {
    private val readers = LinkedHashMap<String, ScannedReader>()
    private var scanner: BleAdapterMonitor? = null

    fun startScanning(context: Context, configuration: ScanConfiguration) {
        settings.post {
            val current = scanner ?: scannerFactory.createScanner(context, settings, this, configuration).also {
                scanner = it
                it.registerReceiver()
            }
            holder.value = this
            current.startScanCycle()
            modeCallback.onCentralStarted()
        }
    }

    fun restartScan() {
        settings.post {
            scanner?.restartScan()
            scanner?.startScanCycle()
        }
    }

    fun stopScanning(callback: () -> Unit) {
        settings.post {
            scanner?.stopAndUnregisterReceiver()
            scanner = null
            modeCallback.onCentralStopped()
            callback()
        }
    }

    fun stopReader() {
        settings.post { scanner?.onScanTick() }
    }

    fun hasEnhancedTapReader(): Boolean = synchronized(readers) { readers.values.any { it.isEnhancedTapSupported } }

    override fun findByAddress(address: String): ScannedReader? = synchronized(readers) { readers[address] }

    override fun getSortedEntries(): List<ScannedReader> = synchronized(readers) { readers.values.reversed() }

    /** A scan result: the reader's address, RSSI and advertisement (AD structures of length, type and data). */
    override fun onEvent(event: PooledBuffer) {
        val record = ByteBuffer.wrap(event.data ?: return).order(ByteOrder.LITTLE_ENDIAN)
        var name: String? = null
        var advertisement: AdvertisementData2? = null
        while (record.remaining() > 1) {
            val length = record.get().toInt() and 0xFF
            if (length == 0 || length > record.remaining()) break
            val type = record.get().toInt() and 0xFF
            val data = ByteArray(length - 1).also { record.get(it) }
            when (type) {
                0x09 -> name = String(data)
                0x16 -> if (data.size > 2) {
                    val service = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
                    advertisement = AdvertisementData2.parse(service, service.short, null) ?: advertisement
                }
            }
        }
        val found = advertisement ?: return
        val reader = ScannedReader(
            event.tag, name ?: found.deviceName, 0, event.code,
            found.supportsOpeningType(OpeningType.PROXIMITY_ENHANCED),
        )
        synchronized(readers) {
            readers.remove(event.tag)
            readers[event.tag] = reader
        }
    }

    override fun onStop() {}

    override fun onFinish() {}
}
