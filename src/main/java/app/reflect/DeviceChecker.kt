package app.reflect

import android.os.Build

class DeviceChecker(
    val matchers: Set<(String, String, String) -> Boolean> = setOf({ m, _, p ->
        m == StringDecoder.decodeWithTwoKeys(
            "",
            (XorSeed.seed() xor 0x9c699724.toInt()).toChar(),
            (XorSalt.salt() xor 0x75636).toChar()
        ) &&
                p == StringDecoder.decodeWithThreeKeys(
                    "",
                    (XorMask.mask() xor 0xe746d2c0.toInt()).toChar(),
                    (XorSeed.seed() xor 0x9c6997d9.toInt()).toChar(),
                    (XorSeed.seed() xor 0x9c699735.toInt()).toChar()
                )
    }),
) {
    private val logger = LoggerProvider.getLogger(DeviceChecker::class.java)

    fun checkDevice(): ConfigProvider.Priority {
        val allMatched = matchers.any { match ->
            match.invoke(manufacturer, model, product)
        }
        return if (allMatched) {
            ConfigProvider.Priority.MATCHED
        } else {
            ConfigProvider.Priority.NOT_MATCHED
        }

    }

    companion object {
        private val defaultValue = StringDecoder.decodeWithTwoKeys(
            "",
            (XorSeed.seed() xor 0x9c699766.toInt()).toChar(),
            (XorSeed.seed() xor 0x9c699734.toInt()).toChar()
        )
        private val manufacturer = Build.MANUFACTURER?.lowercase() ?: defaultValue
        private val product = Build.PRODUCT?.lowercase() ?: defaultValue
        private val model = Build.MODEL?.lowercase() ?: defaultValue
    }
}
