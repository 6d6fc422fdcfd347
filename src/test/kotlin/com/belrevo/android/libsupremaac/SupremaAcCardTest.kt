package com.belrevo.android.libsupremaac

import android.content.Context
import android.util.Base64
import app.storage.EncryptedStore
import app.storage.PreferenceStore
import com.belrevo.android.libsupremaac.db.room.AppDatabase
import com.belrevo.android.libsupremaac.db.room.IntelligentDatabase
import com.belrevo.android.libsupremaac.nfc.AcNFCService
import devices.AndroidKeyStoreStandIn
import devices.NfcReader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** The card library starts, stores the card that it is given and hands it to a reader over NFC. */
@RunWith(RobolectricTestRunner::class)
class SupremaAcCardTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val siteId = "14936"
    private val cardNumber = "0000001234567890"

    /** What the card server issues: Base64 of a JSON list of cards. */
    private val issuedCard = Base64.encodeToString(
        """[{"cardData":{"cardNumber":"$cardNumber","startDate":1700000000,"endDate":4102444800,"refresh":86400,
           "formatCode":"F26","signature":"5a17c0de","cardNumberBit":26,"encType":"0"}}]""".toByteArray(),
        Base64.DEFAULT
    )

    private lateinit var ac: SupremaAc

    @Before
    fun setUp() {
        // The library keeps its state in process-wide singletons; each test starts a fresh one.
        SupremaAc.instance = null
        EncryptedStore._instance = null
        PreferenceStore.instance = null
        AppDatabase.instance = null
        IntelligentDatabase.instance = null
        AcNFCService.cachedCard = null
        AndroidKeyStoreStandIn.install()
        ac = SupremaAc.getInstance()
        var started: Boolean? = null
        assertTrue(ac.init(context, siteId, false, "Keys", android.R.drawable.ic_lock_lock, "", AcInitListener { started = it }))
        assertEquals(true, started)
    }

    @Test
    fun startsWithoutANotificationIcon() {
        // An app that gives no notification icon: the library starts and posts no notification.
        var started: Boolean? = null
        assertTrue(ac.init(context, siteId, false, "Keys", 0, "", AcInitListener { started = it }))
        assertEquals(true, started)
    }

    @Test
    fun storesTheGivenCardEncrypted() {
        assertTrue(ac.cardIdList.isEmpty())

        ac.setCardDataCustom(issuedCard, siteId)

        assertEquals(siteId, ac.usingCard)
        assertArrayEquals(arrayOf(siteId), ac.cardIdList)
        assertTrue(ac.loadCard())
        val card = ac.allCards.single()["cardData"] as Map<*, *>
        assertEquals(cardNumber, card["cardNumber"])
        assertEquals("0", ac.allCards.single()["cardType"])
        val stored = Executors.newSingleThreadExecutor()
            .submit<String> { AppDatabase.getInstance(context).siteDao.findRecord(siteId, 1).label }.get()
        assertFalse(String(Base64.decode(stored, Base64.DEFAULT), Charsets.ISO_8859_1).contains(cardNumber))
    }

    @Test
    fun nfcServiceAnswersAReaderWithTheCard() {
        ac.setCardDataCustom(issuedCard, siteId)
        ac.setNFCKeepAlive(true)
        assertTrue(ac.loadCard())
        val service = Robolectric.buildService(AcNFCService::class.java).create().get()

        val fields = NfcReader().read(service)

        assertEquals(cardNumber, fields[0x01])
        assertEquals("F26", fields[0x05])
    }

    @Test
    fun withoutACardTheServiceRefusesTheReader() {
        ac.setNFCKeepAlive(true)
        assertFalse(ac.loadCard())
        val service = Robolectric.buildService(AcNFCService::class.java).create().get()

        assertTrue(NfcReader().read(service).isEmpty())
        assertArrayEquals(AcNFCService.errorStatus, service.processCommandApdu(byteArrayOf(0, 0xA4.toByte(), 4, 0), null))
    }
}
