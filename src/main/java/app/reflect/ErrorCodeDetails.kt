/*
 * Builds a DEFAULT-kind BaseSettings entry that pairs an integer error code with a name. The name
 * is either a fixed decoded string or an InternalErrorCode's enum name. Both keys are computed
 * once in the companion.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode

class ErrorCodeDetails : BaseSettings {

    /**
     * With no internal code, the name slot gets a fixed decoded string rather than an enum name.
     */
    constructor(errorCode: Int) : super(
        ConfigHolder.ErrorKind.DEFAULT,
        codeKey to errorCode,
        nameKey to StringDecoder.decodeTriple(
            "",
            (ShiftSource.value() xor 0x7560e).toChar(),
            (ShiftSource.value() xor 0x756ad).toChar(),
            (MaskSource.value() xor 0x9c699731.toInt()).toChar()
        )
    )

    /**
     * The name slot takes the enum constant's name, so the entry records which internal code was
     * supplied.
     */
    constructor(errorCode: Int, internalCode: InternalErrorCode) : super(
        ConfigHolder.ErrorKind.DEFAULT,
        codeKey to errorCode,
        nameKey to internalCode.name
    )

    companion object {
        // Keys are kept obfuscated and decoded when the class is loaded.
        private val codeKey = StringDecoder.decodeTriple(
            "",
            (SeedSource.value() xor 0xe746d20f.toInt()).toChar(),
            (MaskSource.value() xor 0x9c69979b.toInt()).toChar(),
            (SeedSource.value() xor 0xe746d24b.toInt()).toChar()
        )
        private val nameKey = StringDecoder.decodeTriple(
            "",
            (SaltSource.value() xor 0x7f185e4c).toChar(),
            (ShiftSource.value() xor 0x7563d).toChar(),
            (SeedSource.value() xor 0xe746d248.toInt()).toChar()
        )
    }
}
