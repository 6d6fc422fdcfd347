/*
 * A POSITIVE-kind setting with no entries. It mirrors NegativeSetting, but its one numeric default
 * is +1.
 */
package app.reflect

class PositiveSetting : BaseSettings(ConfigHolder.ErrorKind.POSITIVE) {
    /**
     * The declared Map<String, Number> type lets the Int value 1 match the override's signature.
     */
    override fun getNumericDefaults(): Map<String, Number> = mapOf(KEY to 1)
    companion object {
        private val KEY = StringDecoder.decodeTriple("", (ConstantSourceD.nextInt() xor 0x75624).toChar(), (ConstantSourceA.nextInt() xor 0x9c69970d.toInt()).toChar(), (ConstantSourceA.nextInt() xor 0x9c699731.toInt()).toChar())
        fun getKey(): String = KEY
    }
}
