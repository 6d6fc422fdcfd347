package com.elririx.claysdk

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import android.util.Base64
import com.elririx.claysdk.api.ClaySDK
import com.elririx.claysdk.api.ILockDiscoveryCallback
import com.elririx.claysdk.api.error.ClayErrorCode
import com.elririx.claysdk.api.error.ClayException
import com.oblevex.justinmobile.sdk.common.OpResult
import com.oblevex.justinmobile.sdk.model.Result
import devices.AndroidKeyStoreStandIn
import devices.BleLock
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Security
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/** The lock SDK opens a BLE lock with a mobile key that the backend signed and encrypted for it. */
@RunWith(RobolectricTestRunner::class)
class ClaySdkOpenDoorTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val bc = BouncyCastleProvider()
    private val mobileKey = byteArrayOf(0x4d, 0x4b, 0x01, 0x02, 0x7f, 0x80.toByte(), 0xfe.toByte(), 0x33)
    private lateinit var api: KeyPair

    private class Outcome : ILockDiscoveryCallback {
        var found = false
        var result: Result? = null
        var failure: ClayException? = null
        override fun onPeripheralFound() { found = true }
        override fun onSuccess(result: Result?) { this.result = result }
        override fun onFailure(e: ClayException?) { failure = e }
        override fun onNFCPeripheralFound(lockId: String?) {}
    }

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        api = KeyPairGenerator.getInstance("EC", bc).apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
    }

    /** What the backend sends: the key encrypted to the installation's public key, signed by the API key. */
    private fun backendMkey(installationPublicKey: String, key: ByteArray): String {
        val publicKey = KeyFactory.getInstance("EC", bc)
            .generatePublic(X509EncodedKeySpec(Base64.decode(installationPublicKey, Base64.DEFAULT)))
        val encrypted = Cipher.getInstance("ECIES", bc).apply { init(Cipher.ENCRYPT_MODE, publicKey) }.doFinal(key)
        val signature = Signature.getInstance("SHA256withECDSA", bc).apply { initSign(api.private); update(encrypted) }.sign()
        return Base64.encodeToString(signature + "VIRGIL-DATA-SIGNATURE".toByteArray() + encrypted, Base64.DEFAULT)
    }

    private fun clay() =
        ClaySDK.init(context, Base64.encodeToString(api.public.encoded, Base64.DEFAULT), "installation-1")!!

    private fun runLooper() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun opensTheLockWithTheGivenKey() {
        val lock = BleLock("AA:BB:CC:00:00:01", mobileKey)
        lock.powerOn((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter)
        val clay = clay()
        val outcome = Outcome()

        clay.openDoor(backendMkey(clay.publicKey, mobileKey), outcome)
        runLooper()

        assertTrue(outcome.found)
        assertEquals(null, outcome.failure)
        assertEquals(OpResult.ACCESS_GRANTED, outcome.result?.opResult)
        assertEquals(OpResult.Group.ACCEPTED, OpResult.getGroup(outcome.result!!.opResult))
        assertEquals(1, lock.openings)
        assertTrue(lock.receivedKeys.single().contentEquals(mobileKey))
    }

    @Test
    fun aKeyNotSignedByTheApiNeverReachesTheLock() {
        val lock = BleLock("AA:BB:CC:00:00:02", mobileKey)
        lock.powerOn((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter)
        val clay = clay()
        api = KeyPairGenerator.getInstance("EC", bc).apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        val forged = backendMkey(clay.publicKey, mobileKey)

        try {
            clay.openDoor(forged, Outcome())
            fail("a forged key was accepted")
        } catch (e: ClayException) {
            assertEquals(ClayErrorCode.INVALID_BASE64_MKEY.value, e.errorCode)
        }
        runLooper()
        assertTrue(lock.receivedKeys.isEmpty())
    }

    // A phone whose key store cannot be loaded keeps no installation key in clear under the encrypted name.
    @Test
    fun withoutAKeyStoreTheInstallationKeyIsNotStoredInClear() {
        Security.removeProvider("AndroidKeyStore")
        try {
            clay()
            val stored = context.getSharedPreferences("com.elririx.sdk.encrypted_data", Context.MODE_PRIVATE)
            assertEquals(null, stored.getString("private_key.installation-1", null))
        } finally {
            AndroidKeyStoreStandIn.install()
        }
    }

    @Test
    fun bluetoothOffFailsAsAnInitialisationError() {
        shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(false)
        val clay = clay()

        try {
            clay.openDoor(backendMkey(clay.publicKey, mobileKey), Outcome())
            fail("opened with Bluetooth off")
        } catch (e: ClayException) {
            assertEquals(ClayErrorCode.JUSTIN_BLE_INITIALIZATION_KEY.value, e.errorCode)
        }
    }
}
