package app.reflect

import android.content.Context
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration

/**
 * Written from its caller (ReaderModeController, the scanner that BleKeyService runs): the BLE central role. It scans
 * for readers with a scanner of its factory, keeps each device whose advertisement carries the readers' service data
 * (`AdvertisementData2`) in its device cache (`FilteredReaderSession`, the scan state that the peripheral role reads),
 * reports each reader seen to the scan's opening trigger, and tells the mode callback when it starts and stops. The
 * session and callback factories are what a reader's GATT session and channel are made of.
 */
class BleScanController(
    private val settings: BleSession,
    private val modeCallback: ModeCallback,
    private val scannerFactory: BleScannerFactory,
    private val sessionFactory: SessionFactoryHolder,
    private val callbackFactory: CallbackFactory,
    private val readerLookup: ProtocolProvider,
    private val holder: ReaderModeController.ValueHolder,
) : BeaconCallback, ScanState, DeviceEventListener, StatusNotifier {
    private var scanner: BleAdapterMonitor? = null
    private var configuration: ScanConfiguration? = null
    private var cache: FilteredReaderSession? = null
    private var advertisements: AdvertisementData? = null

    fun startScanning(context: Context, configuration: ScanConfiguration) {
        settings.post {
            if (cache == null) {
                this.configuration = configuration
                advertisements = AdvertisementData(configuration.defaultAdvertisementVendorData())
                cache = FilteredReaderSession(configuration, settings, this, this, configuration.signalFilterCreator())
            }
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

    fun hasEnhancedTapReader(): Boolean = getSortedEntries().any { it.isEnhancedTapSupported }

    override fun findByAddress(address: String): ScannedReader? = cache?.findByAddress(address)?.reader

    override fun getSortedEntries(): List<ScannedReader> = cache?.getSortedEntries()?.map { it.reader } ?: emptyList()

    /** A scan result: the device's address, RSSI and advertisement; a device that is not a reader is not kept. */
    override fun onEvent(event: PooledBuffer) {
        val parser = advertisements ?: return
        if (!parser.isReader(parser.parseBeacon(event.data))) return
        cache?.upsert(event)
    }

    override fun onStop() {}

    override fun onFinish() {}

    /** A reader seen for the first time, or again: the scan's opening trigger hears of it (and lists it). */
    override fun onStatusEvent(reader: Reader) {
        report(reader)
    }

    override fun onCommandEvent(reader: Reader) {
        report(reader)
    }

    override fun onConnectionEvent(reader: Reader) {}

    private fun report(reader: Reader) {
        configuration?.rootOpeningTrigger?.onScanReceived(reader)
    }

    /** The cache's sweep runs while it holds readers (its `stopCleanup` reschedules the sweep, `startCleanup` cancels it). */
    override fun onFirstEntryAdded() {
        cache?.stopCleanup()
    }

    override fun onLastEntryRemoved() {
        cache?.startCleanup()
    }

    override fun onActiveDevices() {}

    override fun onNoActiveDevices() {}

    /**
     * Written from its caller (NetworkOpeningAction, the network opener that the vendor's scanner hands
     * `OpeningRouter`): a network reader opens through the SDK's network reader controller by the reader's
     * endpoint, and a scanned reader carries none in the tree.
     */
    fun openNetwork(reader: Reader, openingType: OpeningType, fallbackToBle: Boolean) {
        throw UnsupportedOperationException("a scanned reader's network endpoint is not in the tree")
    }
}
