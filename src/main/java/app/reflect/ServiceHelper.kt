package app.reflect

import android.content.Intent

/** Written from its implementers: is told of the BLE service's actions and the intents that come with them. */
interface ServiceHelper {
    fun onReceive(action: String, intent: Intent)

    fun finishWithMessage(action: String)

    fun finishWithMessage(action: String, intent: Intent?)
}
