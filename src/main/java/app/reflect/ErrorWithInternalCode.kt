/*
 * A setting that holds an error code value and a name. Each constructor picks the setting's kind
 * from an index and stores the value under CODE_KEY. The name goes under NAME_KEY: the first
 * constructor uses a fixed built string, and the second uses the given InternalErrorCode
 * constant's name.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode

class ErrorWithInternalCode : BaseSettings {
    constructor(value: Int, index: Int) : super(errorKindFor(index),
        CODE_KEY to value,
        NAME_KEY to (StringDecoder.decodeTriple("", (ConstantSourceB.nextInt() xor 0xe746d2b5.toInt()).toChar(), (ConstantSourceD.nextInt() xor 0x7565f).toChar(), (ConstantSourceB.nextInt() xor 0xe746d24c.toInt()).toChar())))
    /**
     * The name comes from code.name, so it matches the enum constant's declared identifier.
     */
    constructor(value: Int, index: Int, code: InternalErrorCode) : super(errorKindFor(index),
        CODE_KEY to value,
        NAME_KEY to code.name)
    companion object {
        private val CODE_KEY = StringDecoder.decodePair("", (ConstantSourceA2.nextInt() xor 0x7f185ea5).toChar(), (ConstantSourceB.nextInt() xor 0xe746d24f.toInt()).toChar())
        private val NAME_KEY = StringDecoder.decodePair("", (ConstantSourceA2.nextInt() xor 0x7f185e3f).toChar(), (ConstantSourceA2.nextInt() xor 0x7f185ee2).toChar())

        // Index 2 still uses a per-index kind, while 3 gives LARGE; negative indices also go
        // through the lookup, for example -1 appends "-1".
        private val limit = 2

        // Indices above the limit share one kind; smaller ones look up a kind by a name built from the index.
        private fun errorKindFor(i: Int) = if (i > limit) ConfigHolder.ErrorKind.LARGE else ConfigHolder.ErrorKind.of((StringBuilder(StringDecoder.decodeTriple("", (ConstantSourceA.nextInt() xor 0x9c6997cb.toInt()).toChar(), (ConstantSourceD.nextInt() xor 0x75653).toChar(), (ConstantSourceB.nextInt() xor 0xe746d248.toInt()).toChar()))).append(i).toString())
    }
}
