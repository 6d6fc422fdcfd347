/*
 * Runs Bluetooth LE advertising on top of the scan scheduler it extends. isScanAllowed cancels the
 * delayed task and starts one connectable advertisement per service ID, and also one
 * non-connectable beacon advertisement per ID when isConnectable is set. isRequestPending runs the
 * task at once and stops both sets. Each set's AdvertiseCallback objects are kept so the same
 * instances can stop those advertisements later, and each callback passes its start result back to
 * the scheduler's scan methods.
 */
package app.reflect

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.os.ParcelUuid
import android.text.TextUtils
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.common.tools.HexUtils
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import org.slf4j.Logger

class BeaconAdvertiser(
    context: Context,
    state: BleConnectionState,
    keyConfig: KeyConfig,
    policy: ScanConfiguration,
    callbacks: ScanCallbacks
) : BleScanScheduler(state, context, keyConfig, policy, callbacks), Callback2<Any> {

    /**
     * Stays null until the first getAdvertiser call, which fills it.
     */
    private var advertiser: BluetoothLeAdvertiser? = null

    /**
     * Holds one callback per service ID from the most recent start. Each start replaces the list,
     * so a stop only reaches the latest set.
     */
    private var plainCallbacks: List<AdvertiseCallback> = emptyList()
    private var connectableCallbacks: List<AdvertiseCallback> = emptyList()

    /**
     * Looks up the adapter's advertiser once and caches it. If the lookup gives null it throws
     * IllegalStateException rather than caching null, so the later !! calls either get an
     * advertiser or never run.
     */
    private fun getAdvertiser(): BluetoothLeAdvertiser? {
        if (this.advertiser == null) {
            this.advertiser = getBluetoothManager().adapter.bluetoothLeAdvertiser
                ?: throw IllegalStateException(
                    StringDecoder.decodeText(
                        "",
                        (CipherSeed.value() xor 0x756c6).toChar(),
                        (CipherMask.value() xor 0x9c699732.toInt()).toChar()
                    )
                )
        }
        return this.advertiser
    }

    /**
     * Stops every plain advertisement from the last start, then stops the scheduler's scanner.
     */
    private fun stopPlainAdvertising() {
        for (cb in plainCallbacks) {
            getAdvertiser()?.stopAdvertising(cb)
        }
        stopScanner()
    }

    private fun stopConnectableAdvertising() {
        for (cb in connectableCallbacks) {
            getAdvertiser()?.stopAdvertising(cb)
        }
        stopScan()
    }

    /**
     * Each service ID yields one non-connectable advertisement that times out after 60000 ms (60
     * s). Unlike the connectable path, this sets the adapter name even when deviceName is empty.
     */
    private fun startPlainAdvertising() {
        val config = getListener()
        getBluetoothManager().adapter.setName(config.deviceName)

        plainCallbacks = config.serviceIds().map { major ->
            val settings = AdvertiseSettings.Builder()
                .setAdvertiseMode(config.advertiseMode)
                .setConnectable(false)
                .setTimeout(60000)
                .setTxPowerLevel(config.txPowerLevel)
                .build()
            val data = buildAdvertiseData(config, major)
            val cb = PlainCallback()
            getAdvertiser()!!.startAdvertising(settings, data, cb)
            cb
        }
    }

    /**
     * Fills a 24-byte buffer in this order: a type byte, a length byte 0x15 (21), the UUID bytes,
     * at most 4 bytes of the decoded hex ID, and 0xB5. array() returns the whole backing array, so
     * any bytes left unwritten stay zero. The payload is sent under company identifier 76.
     */
    private fun buildAdvertiseData(config: KeyConfig, major: Int): AdvertiseData {
        val manufacturerData = ByteBuffer.allocate(24)
        manufacturerData.put(0x02) // beacon type
        manufacturerData.put(0x15) // data length

        // UUID
        val uuid = AdvertisementData2.toUuid(config.beaconBase(), major)
        for (b in uuidToBytes(uuid)) manufacturerData.put(b)

        // First 4 bytes of the manufacturer hex ID
        val mfrBytes = HexUtils.toBytes(config.manufacturerHex)
        for (b in mfrBytes.take(4)) manufacturerData.put(b)

        manufacturerData.put(0xB5.toByte()) // end byte

        return AdvertiseData.Builder()
            .addManufacturerData(76, manufacturerData.array())
            .build()
    }

    /**
     * A successful start begins the scheduler's scan, and a failed one sets it idle.
     */
    inner class PlainCallback : AdvertiseCallback() {
        override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
            startScan()
        }

        override fun onStartFailure(errorCode: Int) {
            idleScan()
        }
    }

    private fun startConnectableAdvertising() {
        val config = getListener()
        if (!config.deviceName.isNullOrEmpty()) {
            getBluetoothManager().adapter.setName(config.deviceName)
        }

        // Here each service ID becomes a UUID from serviceBase for the advertised service.
        connectableCallbacks = config.serviceIds().map { major ->
            val settings = AdvertiseSettings.Builder()
                .setAdvertiseMode(config.advertiseMode)
                .setConnectable(true)
                .setTxPowerLevel(config.txPowerLevel)
                .build()

            val service = AdvertisementData2.toUuidTertiary(config.serviceBase(), major)
            val advertisementData = AdvertiseData.Builder()
                .setIncludeDeviceName(!TextUtils.isEmpty(config.deviceName))
                .setIncludeTxPowerLevel(true)
                .addServiceUuid(ParcelUuid(service))

            val cb = ConnectableCallback()

            // With manufacturer data, the short-form bytes go in the main advertisement and no
            // scan response is sent. Without it, the full encoded record is sent as the scan
            // response under the listener's manufacturerId.
            if (config.hasManufacturerData) {
                val mfrBytes = AdvertisementData2.encodeShortForm(config.openingTypes, config.iDeviceSignal)
                advertisementData.addManufacturerData(config.manufacturerId, mfrBytes)
                val data = advertisementData.build()
                getAdvertiser()!!.startAdvertising(settings, data, cb)
            } else {
                val data = advertisementData.build()
                val responseData = AdvertisementData2.encodeAdvertisement(
                    config.openingTypes, config.iDeviceSignal, config.soDeviceSignal, config.siDeviceSignal,
                    config.ssDeviceSignal, config.isExtended,
                    config.isEncrypted, config.hasManufacturerData, config.hasPayload, config.payloadSequence, config.payloadLength
                )
                val responseAdvData = AdvertiseData.Builder()
                    .addManufacturerData(getListener().manufacturerId, responseData)
                    .build()
                getAdvertiser()!!.startAdvertising(settings, data, responseAdvData, cb)
            }

            cb
        }
    }

    /**
     * Scanning pauses once connectable advertising starts, and resumes if the start fails.
     */
    inner class ConnectableCallback : AdvertiseCallback() {
        override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
            pauseScan()
        }

        override fun onStartFailure(errorCode: Int) {
            resumeScan()
        }
    }

    override fun isBleAvailable(): Boolean = BleSupportHelper.isBleEnabled(getContext())

    /**
     * The timer is cancelled before advertising starts, so its pending run does not fire. This
     * always returns true.
     */
    override fun isScanAllowed(): Boolean {
        timer.cancel()

        startConnectableAdvertising()
        if (getListener().isConnectable) {
            startPlainAdvertising()
        }

        return true
    }

    /**
     * This always returns true. It schedules the delayed task at once, then stops connectable
     * advertising before plain advertising.
     */
    override fun isRequestPending(): Boolean {
        timer.scheduleNow()

        stopConnectableAdvertising()
        stopPlainAdvertising()

        return true
    }

    /**
     * The delayed task calls this, since this object is its callback. A new scan is scheduled only
     * when BLE is enabled.
     */
    override fun onResult(param: Any?) {
        if (isBleAvailable()) {
            scheduleScanNow()
        }
    }

    /**
     * The delay is advertiseTimeoutMillis: 10 minutes, which is 600000 ms.
     */
    private val timer: DelayedTask<Any> = DelayedTask(state, this, advertiseTimeoutMillis)

    companion object {
        private val logger: Logger = LoggerFactory3.getLogger(BeaconAdvertiser.Companion::class.java)
        private val advertiseTimeoutMillis = TimeUnit.MINUTES.toMillis(10)
    }
}
