package app.reflect

import android.content.Intent

class LoggingReceiver : ServiceHelper {
    val logger = LoggerProvider.getLogger(LoggingReceiver::class.java)
    val tag = StringDecoder.decodeWithTwoKeys(
        "",
        (XorSalt.salt() xor 0x75631).toChar(),
        (XorSeed.seed() xor 0x9c699732.toInt()).toChar()
    )

    override fun onReceive(action: String, intent: Intent) {
    }

    override fun finishWithMessage(action: String) {
    }

    override fun finishWithMessage(action: String, intent: Intent?) {
    }
}
