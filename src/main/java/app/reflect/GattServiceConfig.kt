/*
 * Holds a fixed service description made of a name, a service UUID, an optional GattDefinition and
 * a string property map, and it can only be created through the nested Builder. Callers give
 * Builder a name, chain any setters in any order, and then call build. The build call throws on a
 * blank name and passes the builder's current values to the private constructor.
 */
package app.reflect

class GattServiceConfig private constructor(
    val name: String,
    val serviceUuid: String,
    val definition: GattDefinition?,
    val properties: Map<String, String>
) {
    class Builder(private val name: String) {
        /**
         * Defaults to a string from StringDecoder, so build still has a UUID when setServiceUuid
         * is never called.
         */
        private var serviceUuid: String? = StringDecoder.decodeTriple(
            "",
            (CipherSeed.key() xor 0xe746d27d.toInt()).toChar(),
            (CipherPad.key() xor 0x756a7).toChar(),
            (CipherSalt.key() xor 0x9c699731.toInt()).toChar()
        )

        private var definition: GattDefinition? = null

        private var properties: Map<String, String> = HashMap()

        fun setProperties(properties: Map<String, String>): Builder {
            this.properties = properties
            return this
        }

        fun build(): GattServiceConfig {
            // Whitespace-only names such as "  " also count as blank and throw.
            if (name.isBlank()) {
                throw RuntimeException(
                    StringDecoder.decodePair(
                        "",
                        (CipherSeed.key() xor 0xe746d2c0.toInt()).toChar(),
                        (CipherSalt.key() xor 0x9c699735.toInt()).toChar()
                    )
                )
            }

            return GattServiceConfig(
                name, this.serviceUuid!!, this.definition, this.properties
            )
        }

        fun setServiceUuid(serviceUuid: String): Builder {
            this.serviceUuid = serviceUuid
            return this
        }

        fun setDefinition(definition: GattDefinition): Builder {
            this.definition = definition
            return this
        }
    }
}
