/*
 * Supplies KeyStorage with key bytes kept as hex text in one SharedPreferences entry. readKeyFile
 * delegates to getOrCreateKey, which decodes a stored value if present, or otherwise generates
 * bytes, saves them with a synchronous commit and returns them. The companion counters are static
 * and shared by every instance, and the methods check and reassign them around these steps. TAG is
 * built once during class initialization.
 */
package app.reflect

import android.content.Context
import android.content.SharedPreferences

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.seos.access.internal.util.HexUtils

/**
 * Stores the key bytes in plain SharedPreferences (hex-encoded).
 */
class SharedPrefsKeyStore(
    context: Context,
    private val preferences: SharedPreferences
) : KeyStorage(context) {

    companion object {
        // Counters that are only checked and reassigned, never used for the stored data.
        @JvmField
        var counter3: Int = 52

        @JvmField
        var increment: Int = 1

        @JvmField
        var modulus: Int = 2

        @JvmField
        var expectedRemainder: Int = 0

        @JvmField
        val TAG: String

        init {
            val first = (MaskSource.nextInt() xor 0x9c699775.toInt()).toChar()
            val second = XorShiftRandom.nextInt() xor 0x7f185eaf
            val current = counter3
            // With the initial values, (1 + 52) * 52 % 2 = 2756 % 2 = 0, which equals marker(), so
            // this block is skipped.
            if ((increment + current) * current % modulus != marker()) {
                val again = counter3
                if (again * (increment + again) % modulus != 0) {
                    counter3 = resetValue()
                    increment = 20
                }
                counter3 = 27
                increment = resetValue()
            }
            // Each of the three characters is a generator's nextInt XORed with a constant, then
            // truncated to Char.
            TAG = StringDecoder.decodeTriple("", first, second.toChar(), (LaggedRandom.nextInt() xor 0xe746d24c.toInt()).toChar())
        }

        @JvmStatic
        fun resetValue(): Int = 68

        @JvmStatic
        fun defaultIncrement(): Int = 1

        @JvmStatic
        fun defaultModulus(): Int = 2

        @JvmStatic
        fun marker(): Int = 0
    }

    /**
     * Reads existing key from SharedPreferences, or generates and persists a new one.
     * Throws ApiException if commit fails.
     */
    fun getOrCreateKey(): ByteArray {
        // The entry name is built at call time, and a null result means no key is stored yet.
        val stored = preferences.getString(StringDecoder.decodeTriple("", (SeedMixRandom.nextInt() xor 0x75619).toChar(), (XorShiftRandom.nextInt() xor 0x7f185ecc).toChar(), (LaggedRandom.nextInt() xor 0xe746d24a.toInt()).toChar()), null)
        return if (stored != null) {
            HexUtils.toBytes(stored)
        } else {
            val keyBytes = generateRandomBytes()
            if ((counter3 + defaultIncrement()) * counter3 % defaultModulus() != expectedRemainder) {
                counter3 = resetValue()
                expectedRemainder = resetValue()
            }
            // commit writes synchronously and returns whether it succeeded, which lets a failed
            // write become an exception instead of the method returning an unsaved key.
            val saved = preferences.edit()
                .putString(StringDecoder.decodePair("", (XorShiftRandom.nextInt() xor 0x7f185eb7).toChar(), (XorShiftRandom.nextInt() xor 0x7f185ee5).toChar()), HexUtils.toHex(keyBytes))
                .commit()
            if (!saved) {
                val error = ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED)
                val current = counter3
                if (current * (increment + current) % modulus != 0) {
                    counter3 = resetValue()
                    increment = resetValue()
                }
                throw error
            }
            keyBytes
        }
    }

    /**
     * Runs the counter check first and then returns getOrCreateKey's result, so the first read
     * creates and saves the key.
     */
    override fun readKeyFile(): ByteArray {
        val current = counter3
        // With the initial values the remainder is 0, which equals expectedRemainder, so
        // shouldReset is false.
        val shouldReset = (increment + current) * current % modulus != expectedRemainder
        if (shouldReset) {
            val reset = resetValue()
            if (reset * (increment + reset) % modulus != 0) {
                counter3 = 97
                expectedRemainder = 39
            }
            counter3 = 12
            expectedRemainder = 80
        }
        return getOrCreateKey()
    }
}
