/*
 * Builds an ERROR_INFO entry for BaseSettings, pairing an index with an error name under two keys
 * held in the companion object.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode

/**
 * An error entry: an index and the name of an error code
 */
internal class ErrorInfo : BaseSettings {
    /**
     * Stores the enum constant's name rather than the constant, so the entry holds only an Int and
     * a String.
     */
    constructor(index: Int, error: InternalErrorCode) : super(ConfigHolder.ErrorKind.ERROR_INFO, CODE to index, NAME to error.name)
    /**
     * Without an error code, the name slot gets a string built by StringDecoder.decodePair
     * instead.
     */
    constructor(index: Int) : super(ConfigHolder.ErrorKind.ERROR_INFO, CODE to index, NAME to StringDecoder.decodePair("", (SeedMixRandom.nextInt() xor 0x756a9).toChar(), (WordStateRandom.nextInt() xor 0x9c699738.toInt()).toChar()))

    companion object {
        // Both keys are computed once, when the companion object is first initialized, and shared
        // by every instance.
        private val CODE = StringDecoder.decodeTriple("", (SeedMixRandom.nextInt() xor 0x756ba).toChar(), (LaggedRandom.nextInt() xor 0xe746d288.toInt()).toChar(), (WordStateRandom.nextInt() xor 0x9c699733.toInt()).toChar())
        private val NAME = StringDecoder.decodeTriple("", (WordStateRandom.nextInt() xor 0x9c69970e.toInt()).toChar(), (WordStateRandom.nextInt() xor 0x9c699706.toInt()).toChar(), (SeedMixRandom.nextInt() xor 0x7563f).toChar())
    }
}
