/*
 * A MULTI-kind setting with two entries: the given string list under one built key, and the single
 * string value under another.
 */
package app.reflect

class ListSetting(list: List<String>, value: String) : BaseSettings(ConfigHolder.ErrorKind.MULTI,
    StringDecoder.decodePair("", (ConstantSourceB.nextInt() xor 0xe746d255.toInt()).toChar(), (ConstantSourceB.nextInt() xor 0xe746d24c.toInt()).toChar()) to list,
    StringDecoder.decodePair("", (ConstantSourceB.nextInt() xor 0xe746d28a.toInt()).toChar(), (ConstantSourceA.nextInt() xor 0x9c699737.toInt()).toChar()) to value) {
    companion object {
        /**
         * With JvmField, Java code reads this as a plain static field on ListSetting, not through
         * a getter.
         */
        @JvmField
        val SOURCE_KEY = StringDecoder.decodePair("", (ConstantSourceB.nextInt() xor 0xe746d2c0.toInt()).toChar(), (ConstantSourceD.nextInt() xor 0x75639).toChar())
    }
}
