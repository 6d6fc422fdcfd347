package app.reflect

import android.content.Intent

/** Written from its caller (ImplHolder, API 29 and later): logs the BLE service's actions. */
class ModernServiceHelper : ServiceHelper {
    private val logger = LoggerProvider.getLogger(ModernServiceHelper::class.java)

    override fun onReceive(action: String, intent: Intent) {
        logger.debug("{} {}", action, intent)
    }

    override fun finishWithMessage(action: String) {
        logger.debug(action)
    }

    override fun finishWithMessage(action: String, intent: Intent?) {
        logger.debug("{} {}", action, intent)
    }
}
