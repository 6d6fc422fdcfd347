package app.reflect

import android.content.Intent

/** Times an intent from its sending to its result (written from its implementer IntentTimestampReporter). */
interface BroadcastSender {
    fun onSendWithTimestamp(action: String, intent: Intent)

    fun reportNow(action: String)

    fun onResultReceived(action: String, intent: Intent?)
}
