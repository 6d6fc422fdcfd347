package app.reflect

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.Context
import android.os.ParcelUuid
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration

/**
 * Written from its callers (SessionFactory, BleOpeningController): the peripheral role's scan loop. While Bluetooth is
 * on it advertises the phone's GATT service of each lock service code, connectable, so that a reader can connect;
 * the loop's stop task ends the advertising. It tells its scan callbacks when advertising starts, fails or stops.
 */
class BleScanSchedulerImpl(
    context: Context,
    handlerQueue: BleConnectionState,
    private val keyConfig: KeyConfig,
    accessPolicy: ScanConfiguration,
    scanCallbacks: ScanCallbacks,
) : BleScanScheduler(handlerQueue, context, keyConfig, accessPolicy, scanCallbacks) {
    private var callback: AdvertiseCallback? = null

    override fun isBleAvailable(): Boolean = BleSupportHelper.isBleEnabled(context)

    override fun isScanAllowed(): Boolean {
        if (callback != null) return true
        val advertiser = bluetoothManager?.adapter?.bluetoothLeAdvertiser ?: return false
        val settings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setConnectable(true)
            .build()
        val data = AdvertiseData.Builder()
        keyConfig.serviceIds().forEach {
            data.addServiceUuid(ParcelUuid(AdvertisementData2.toUuidTertiary(keyConfig.serviceBase(), it)))
        }
        val started = object : AdvertiseCallback() {
            override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) = startScan()

            override fun onStartFailure(errorCode: Int) {
                callback = null
                idleScan()
            }
        }
        callback = started
        advertiser.startAdvertising(settings, data.build(), started)
        return true
    }

    /** Ends the advertising (the loop's stop task runs it). */
    override fun isRequestPending(): Boolean {
        val started = callback ?: return false
        callback = null
        bluetoothManager?.adapter?.bluetoothLeAdvertiser?.stopAdvertising(started)
        stopScan()
        return true
    }
}
