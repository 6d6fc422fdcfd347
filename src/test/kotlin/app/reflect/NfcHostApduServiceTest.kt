package app.reflect

import android.content.Intent
import android.nfc.cardemulation.HostApduService
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.seos.access.apdu.SeosApduFactory
import io.drasalio.drasalio3.ProgramStart
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NfcHostApduServiceTest {
    private lateinit var start: ProgramStart

    @Before
    fun setUp() {
        start = ProgramStart()
    }

    @After
    fun tearDown() {
        start.stop()
    }

    // A reader's SELECT reaches the card emulation service that the manifest names. App could not start the
    // SDK (its key vault rests on hidden strings, see README), so the phone holds no mobile keys and the
    // service leaves the reader without an answer, as it must with no keys.
    @Test
    fun selectFromAReaderGetsNoAnswerWithoutMobileKeys() {
        val app = RuntimeEnvironment.getApplication()
        val services = app.packageManager.queryIntentServices(
            Intent(HostApduService.SERVICE_INTERFACE).setPackage(app.packageName), 0
        ).map { it.serviceInfo.name }
        assertTrue(services.toString(), NfcHostApduService::class.java.name in services)

        val service = Robolectric.setupService(NfcHostApduService::class.java)
        val select = SeosApduFactory.selectAidCommand(byteArrayOf(0xA0.toByte(), 0, 0, 0, 0x01)).toBytes()
        assertFalse(MobileKeysApi.getInstance().isInitialized)
        assertNull(service.processCommandApdu(select, null))
    }
}
