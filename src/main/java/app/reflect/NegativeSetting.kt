/*
 * A NEGATIVE-kind setting created with no entries, which supplies one numeric default of -1 under
 * its own key.
 */
package app.reflect

class NegativeSetting : BaseSettings(ConfigHolder.ErrorKind.NEGATIVE) {
    override fun getNumericDefaults() = mapOf(KEY to -1)
    companion object {
        private val KEY = StringDecoder.decodeTriple("", (ConstantSourceA2.nextInt() xor 0x7f185e3d).toChar(), (ConstantSourceA.nextInt() xor 0x9c699755.toInt()).toChar(), (ConstantSourceA2.nextInt() xor 0x7f185ee3).toChar())
        fun getKey() = KEY
    }
}
