/*
 * Ties a credential, the opening trigger action and the reader it applies to into one value.
 * Equality, hashing and copying come from the data class, and only toString is written by hand.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction
import com.assaabloy.mobilekeys.api.ble.Reader

data class ReaderTriggerBinding(
    val credential: AccessCredential,
    val openingAction: OpeningTriggerAction,
    val reader: Reader
) {
    /**
     * Puts a decoded label before each field in the order credential, openingAction, reader, then
     * adds a closing ')'. Each label character is a seed value xored with a constant and cast to
     * Char. The pieces are three, two and three characters long.
     */
    override fun toString(): String =
        StringBuilder(
            StringDecoder.decodeTriple(
                "",
                (QuaternaryCharSeed.seed() xor 0x75696).toChar(),
                (PrimaryCharSeed.seed() xor 0x9c6997b5.toInt()).toChar(),
                (TertiaryCharSeed.seed() xor 0x7f185ee3).toChar()
            )
        ).append(credential)
            .append(
                StringDecoder.decodePair(
                    "",
                    (PrimaryCharSeed.seed() xor 0x9c699722.toInt()).toChar(),
                    (SecondaryCharSeed.seed() xor 0xe746d24d.toInt()).toChar()
                )
            )
            .append(openingAction)
            .append(
                StringDecoder.decodeTriple(
                    "",
                    (PrimaryCharSeed.seed() xor 0x9c69971a.toInt()).toChar(),
                    (QuaternaryCharSeed.seed() xor 0x7568a).toChar(),
                    (PrimaryCharSeed.seed() xor 0x9c699733.toInt()).toChar()
                )
            ).append(reader)
            .append(')').toString()
}
