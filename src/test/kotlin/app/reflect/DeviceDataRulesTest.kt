package app.reflect

import com.assaabloy.mobilekeys.api.ble.OpeningType
import java.nio.ByteBuffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The device data that the key engine and the BLE roles build and read: an advertisement reads back as it was
// written, the card engine's key sizes, and the JSON fields that a payload gathers.
class DeviceDataRulesTest {
    @Test
    fun anAdvertisementReadsBackWithTheFlagsItWasWrittenWith() {
        // A reader of the phone's advertisement sees whether it is encrypted and extended as the phone set them.
        val bytes = AdvertisementData2.encodeAdvertisement(
            setOf(OpeningType.PROXIMITY), -60, -65, -70, -75, false, true, false, false, 0, 0
        )
        val parsed = AdvertisementData2.parse(ByteBuffer.wrap(bytes), AdvertisementData2.PROTOCOL_ID, null)
        assertTrue(parsed.isEncrypted)
        assertFalse(parsed.isExtended)
        assertEquals(setOf(OpeningType.PROXIMITY), parsed.openingTypes)
    }

    @Test
    fun anAesKeyOf192BitsIsBuilt() {
        // The card engine holds AES keys of 128, 192 and 256 bits.
        assertEquals(192, FrameFactory.createFrame(FrameFactory.CODE_15, 192, false).readLength().toInt())
    }

    @Test
    fun aFieldFirstAddedWithoutValuesKeepsTheValuesAddedLater() {
        // A payload's list field that was first written empty still gathers the values added to it afterwards.
        val payload = JSONObject()
        val writer = JsonFieldWriter(payload)
        val field = object : Action2 { override fun toString() = "events" }
        writer.addToArray(field, null)
        writer.addToArray(field, arrayOf("opened"))
        assertEquals("opened", payload.getJSONArray("events").getString(0))
    }
}
