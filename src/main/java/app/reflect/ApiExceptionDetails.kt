/*
 * Builds an API-kind BaseSettings entry from an optional ApiException and an optional error
 * number. The companion's buildPairs turns them into a message pair and a code pair, which the
 * constructor spreads into the superclass constructor. getNumericDefaults supplies one fixed key
 * mapped to 1. All key strings are computed once, when the companion initializes.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.internal.util.ApiException
import java.util.Collections

class ApiExceptionDetails : BaseSettings {

    /**
     * Passes a null error number, so the message holds only the exception description.
     */
    constructor(e: ApiException?) : this(e, null)

    constructor(e: ApiException?, errNumber: Int?) : super(
        ConfigHolder.ErrorKind.API,
        *buildPairs(e, errNumber)
    )

    override fun getNumericDefaults(): Map<String, Number> {
        // The singleton map is immutable and holds exactly one entry.
        return Collections.singletonMap<String, Number>(singleKey, 1)
    }

    companion object {
        // Keys are kept obfuscated and decoded when the class is loaded.
        private val codeKey = StringDecoder.decodePair(
            "",
            (ShiftSource.value() xor 0x7565b).toChar(),
            (ShiftSource.value() xor 0x7563c).toChar()
        )
        private val messageKey = StringDecoder.decodeTriple(
            "",
            (SeedSource.value() xor 0xe746d258.toInt()).toChar(),
            (SeedSource.value() xor 0xe746d2c0.toInt()).toChar(),
            (SeedSource.value() xor 0xe746d24d.toInt()).toChar()
        )
        private val singleKey = StringDecoder.decodeTriple(
            "",
            (ShiftSource.value() xor 0x756cd).toChar(),
            (ShiftSource.value() xor 0x756dd).toChar(),
            (ShiftSource.value() xor 0x7563f).toChar()
        )

        private fun buildPairs(e: ApiException?, errNumber: Int?): Array<Pair<String, String>> {
            // A present errNumber is placed between a decoded prefix and a decoded suffix. For
            // example, errNumber 5 yields prefix + "5" + suffix, while null yields an empty
            // prefix.
            val message = errNumber?.let {
                StringDecoder.decodePair(
                    "",
                    (SeedSource.value() xor 0xe746d2c5.toInt()).toChar(),
                    (ShiftSource.value() xor 0x75636).toChar()
                ) + it + StringDecoder.decodeTriple(
                    "",
                    (ShiftSource.value() xor 0x75637).toChar(),
                    (MaskSource.value() xor 0x9c6997d3.toInt()).toChar(),
                    (MaskSource.value() xor 0x9c699730.toInt()).toChar()
                )
            } ?: ""
            // With a null exception and a null errNumber, the message is empty and the code below
            // is empty too.
            val body = e?.let { ExceptionFormatter.describe(it) } ?: ""
            // Message comes first, then code. A missing exception or a null errorCode falls back
            // to an empty string.
            return arrayOf(
                messageKey to "$message$body",
                codeKey to (e?.errorCode?.name ?: "")
            )
        }
    }
}
