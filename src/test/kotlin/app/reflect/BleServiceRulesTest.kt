package app.reflect

import com.assaabloy.mobilekeys.api.ble.BleScanService
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The BLE scan service.
@RunWith(RobolectricTestRunner::class)
class BleServiceRulesTest {
    @Test
    fun aServiceThatStoppedItselfStartsAfreshNextTime() {
        // A start before the SDK is set up stops the service; the user's next start must again create the scanner.
        Robolectric.buildService(BleScanService::class.java).create().startCommand(0, 1).destroy()
        assertFalse(BleKeyService.serviceStarted.get())
    }
}
