/*
 * A SINGLE-kind setting that holds one integer entry, under a key that is built once per class
 * load and exposed through getIntKey.
 */
package app.reflect

class ErrorWithCode(value: Int) : BaseSettings(ConfigHolder.ErrorKind.SINGLE, INT_KEY to value) {
    companion object {
        private val INT_KEY = StringDecoder.decodeTriple("", (ConstantSourceB.nextInt() xor 0xe746d2aa.toInt()).toChar(), (ConstantSourceA2.nextInt() xor 0x7f185ef4).toChar(), (ConstantSourceD.nextInt() xor 0x7563f).toChar())
        fun getIntKey() = INT_KEY
    }
}
