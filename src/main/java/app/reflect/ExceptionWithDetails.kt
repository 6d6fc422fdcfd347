/*
 * Builds a BaseSettings of error kind WITH_DETAILS that carries two details: the given exception's
 * full stack trace as text, and the key material's value, each stored under its own key from the
 * companion.
 */
package app.reflect

class ExceptionWithDetails(keyMaterial: KeyMaterial4, e: java.lang.Exception) :
    BaseSettings(
        ConfigHolder.ErrorKind.WITH_DETAILS,
        CAUSE_KEY to e.stackTraceToString(),
        VALUE_KEY to keyMaterial.materialValue()
    ) {
    companion object EmptyHolder {
        // Detail keys are decoded once, when the class is loaded
        private val CAUSE_KEY = StringDecoder.decodePair(
            "",
            (PrimarySeed.seed() xor 0xe746d211.toInt()).toChar(),
            (SecondarySeed.seed() xor 0x7f185ee6).toChar()
        )
        private val VALUE_KEY = StringDecoder.decodePair(
            "",
            (PrimarySeed.seed() xor 0xe746d276.toInt()).toChar(),
            (PrimarySeed.seed() xor 0xe746d249.toInt()).toChar()
        )
    }
}
