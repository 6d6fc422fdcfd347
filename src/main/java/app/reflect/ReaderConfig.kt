package app.reflect

import com.assaabloy.mobilekeys.api.tsm.Environment
import org.slf4j.Logger

class ReaderConfig : HttpEndpointClient {
    private val logger: Logger = LoggerRegistry.getLogger(ReaderConfig::class.java)

    constructor() : super(MobileKeysEnvironment.ALL_ENVIRONMENTS)


    constructor(expectedProtocol: Int, expectedPriority: Int, expectedStatus: Int) : super(
        MobileKeysEnvironment.ALL_ENVIRONMENTS, expectedProtocol, expectedPriority, expectedStatus, false
    )

    constructor(environment: Environment) : super(
        listOf(environment)
    ) {
        environment.displayName()
        environment.url()
        environment.publicKey()
    }

    companion object {
        @JvmField
        val DEFAULT_LABEL: String = StringCipher.decodeWithThreeKeys(
            "",
            (XorKey756.value() xor 0x756c0).toChar(),
            (XorKey9C69.value() xor 0x9c6997fe.toInt()).toChar(),
            (XorKey7F18.value() xor 0x7f185ee6).toChar()
        )
    }
}
