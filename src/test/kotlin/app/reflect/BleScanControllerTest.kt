package app.reflect

import android.bluetooth.BluetoothManager
import android.os.SystemClock
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import devices.HidReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// The BLE central role from the scan results on (the scan itself looks up the Bluetooth manager by a hidden name,
// see README): a reader's advertisement goes into the device cache with its enhanced tap opening and is reported to
// the scan's opening trigger, whose readers the SDK lists; a device that sends no readers' service data is not kept.
@RunWith(RobolectricTestRunner::class)
class BleScanControllerTest {
    private val modes = object : ModeCallback {
        override fun onCentralStarted() {}
        override fun onCentralStopped() {}
        override fun onPeripheralStopped() {}
        override fun onNfcAttempt() {}
    }

    @Test
    fun aReaderSeenIsKeptAndListedAndOtherDevicesAreNot() {
        val session = BleSession.create("central") as BleSession
        val configuration = ScanConfiguration.Builder(emptyList()).build()
        val central = BleScanController(
            session, modes, BleScannerFactory(), SessionFactoryHolder(), CallbackFactory(false),
            ProtocolProvider { null }, ReaderModeController.ValueHolder()
        )
        central.startScanning(RuntimeEnvironment.getApplication(), configuration)
        val started = CountDownLatch(1)
        session.post { started.countDown() }
        assertTrue(started.await(5, TimeUnit.SECONDS))

        val now = SystemClock.elapsedRealtime()
        val reader = HidReader("Front door", OpeningType.PROXIMITY_ENHANCED).scanRecord()
        central.onEvent(PooledBuffer.obtain("00:11:22:33:44:55", -60, reader, now))
        central.onEvent(PooledBuffer.obtain("66:77:88:99:AA:BB", -50, byteArrayOf(3, 0x09, 0x54, 0x56), now))

        assertEquals(listOf("00:11:22:33:44:55"), configuration.rootOpeningTrigger.listReaders().map { it.address() })
        val found = central.findByAddress("00:11:22:33:44:55")!!
        assertEquals("Front door", found.name)
        assertTrue(found.isEnhancedTapSupported)
        assertNull(central.findByAddress("66:77:88:99:AA:BB"))
        session.onReleased()
    }

    @Test
    fun aScanInAnotherModeReplacesTheScanThatRuns() {
        // The scanner is handed the phone's adapter (its own lookup names the Bluetooth manager by a hidden name).
        val app = RuntimeEnvironment.getApplication()
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter.apply { enable() }
        val session = BleSession.create("scan") as BleSession
        val results = object : BeaconCallback {
            override fun onEvent(event: PooledBuffer) {}
            override fun onStop() {}
            override fun onFinish() {}
        }
        val scanner = object : ScanController(app, session, results, ScanConfiguration.Builder(emptyList()).build()) {
            override fun getBluetoothAdapter() = adapter
        }
        for (start in listOf(scanner::startScanCycle, scanner::onScanEnabled)) { // a low power scan, then a balanced one
            start()
            val done = CountDownLatch(1)
            session.post { done.countDown() }
            assertTrue(done.await(5, TimeUnit.SECONDS))
        }
        assertEquals(1, shadowOf(adapter.bluetoothLeScanner).scanCallbacks.size)
        session.onReleased()
    }
}
