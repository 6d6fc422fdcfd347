package app.reflect

import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import com.assaabloy.mobilekeys.api.ble.BleScanService
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.SessionState
import com.assaabloy.mobilekeys.api.hce.NfcParameters
import com.assaabloy.mobilekeys.api.network.NetworkParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothGattServer

// The BLE scan service, the reader connection controller that starts it and the GATT server of the peripheral role.
@RunWith(RobolectricTestRunner::class)
class BleServiceRulesTest {
    /** A phone that refuses to add a GATT service, so it never reports one added. */
    @Implements(BluetoothGattServer::class)
    class RefusingGattServer : ShadowBluetoothGattServer() {
        @Implementation
        override fun addService(service: BluetoothGattService?): Boolean = false
    }

    @Test
    fun aServiceThatStoppedItselfStartsAfreshNextTime() {
        // A start before the SDK is set up stops the service; the user's next start must again create the scanner.
        Robolectric.buildService(BleScanService::class.java).create().startCommand(0, 1).destroy()
        assertFalse(BleKeyService.serviceStarted.get())
    }

    @Test
    fun anAppInTheForegroundStartsScanningWhenBackgroundScanningIsOff() {
        // An app that keeps scanning to the foreground (Robolectric's process is a foreground one) gets the scan service started.
        val app = RuntimeEnvironment.getApplication()
        val configuration = ScanConfiguration.Builder(emptyList()).setAllowBackgroundScanning(false).build()
        val network = ReaderController(NetworkParameters(), EventBus.getInstance(app))
        ReaderConnectionImpl(app, configuration, NfcParameters.Builder().build(), network).startScanning()
        assertEquals(BleScanService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    @Config(shadows = [RefusingGattServer::class])
    fun aGattServiceThePhoneRefusesEndsTheServerStartWithFailure() {
        // The peripheral role's start goes on (and reports failure) when the phone will not add the reader's service.
        val app = RuntimeEnvironment.getApplication()
        val session = BleSession.create("gatt") as BleSession
        val config = object : KeyConfig(listOf(1)) {
            override fun serviceBase() = "00000000-0000-1000-8000-00805f"
            override fun characteristicBase() = "00000000-0000-1000-8000-00805f"
        }
        val callbacks = object : SessionCallbacks {
            override fun openSession(device: KeyDevice): BleKeyChannel? = null
            override fun onConnected() {}
            override fun onDisconnected() {}
            override fun onStateChanged(sessionState: SessionState) {}
            override fun onDeviceStateChanged(device: KeyDevice, state: SessionState) {}
            override fun acceptsDevice(address: String) = true
        }
        val server = object : GattServerManager(session, app, callbacks, config) {
            override fun getBluetoothManager(): BluetoothManager = app.getSystemService(BluetoothManager::class.java)
        }
        var ready: Boolean? = null
        Thread { ready = server.isReady() }.apply { isDaemon = true; start(); join(5000) }
        assertEquals(false, ready)
        session.onReleased()
    }
}
