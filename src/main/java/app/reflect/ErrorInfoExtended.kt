/*
 * Builds an ERROR_INFO_EXTENDED entry that hands BaseSettings three key-value pairs: an index, an
 * error name and an Int settings code, with the three keys held in the companion object.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode

/**
 * An error entry: an index, the name of an error code and a further value
 */
internal class ErrorInfoExtended : BaseSettings {
    /**
     * Without an exception code, the name slot gets a string built by StringDecoder.decodePair,
     * while the settings code still goes under VALUE.
     */
    constructor(index: Int, settingsCode: Int) : super(ConfigHolder.ErrorKind.ERROR_INFO_EXTENDED, INDEX to index, CODE_NAME to StringDecoder.decodePair("", (WordStateRandom.nextInt() xor 0x9c699783.toInt()).toChar(), (WordStateRandom.nextInt() xor 0x9c699736.toInt()).toChar()), VALUE to settingsCode)
    /**
     * Stores the enum constant's name, so the entry keeps a String rather than the
     * InternalErrorCode.
     */
    constructor(index: Int, exceptionCode: InternalErrorCode, settingsCode: Int) : super(ConfigHolder.ErrorKind.ERROR_INFO_EXTENDED, INDEX to index, CODE_NAME to exceptionCode.name, VALUE to settingsCode)

    companion object {
        // The keys are computed once, at companion initialization, and shared by every instance;
        // CODE_NAME uses decodeTriple while INDEX and VALUE use decodePair.
        private val INDEX = StringDecoder.decodePair("", (LaggedRandom.nextInt() xor 0xe746d25b.toInt()).toChar(), (XorShiftRandom.nextInt() xor 0x7f185ee5).toChar())
        private val CODE_NAME = StringDecoder.decodeTriple("", (WordStateRandom.nextInt() xor 0x9c699700.toInt()).toChar(), (LaggedRandom.nextInt() xor 0xe746d298.toInt()).toChar(), (SeedMixRandom.nextInt() xor 0x7563b).toChar())
        private val VALUE = StringDecoder.decodePair("", (SeedMixRandom.nextInt() xor 0x75628).toChar(), (WordStateRandom.nextInt() xor 0x9c699739.toInt()).toChar())
    }
}
