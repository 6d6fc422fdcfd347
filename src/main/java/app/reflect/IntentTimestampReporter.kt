/*
 * Stamps outgoing intents with the send time, both as epoch milliseconds and as a formatted
 * string, and reports elapsed time as a TelemetryEvent on each send, explicit report or received
 * result. The lastTimestamp and formattedTime fields hold the values from the most recent send and
 * act as fallbacks for reportNow and for results whose intent lacks the stamps. Events only reach
 * an ErrorReporter when MobileKeysApi is initialized and its mobile keys object is a
 * SessionSource2.
 */
package app.reflect

import android.content.Intent
import com.assaabloy.mobilekeys.api.MobileKeysApi
import java.text.SimpleDateFormat
import java.util.Date
import org.slf4j.Logger

// 인텐트에 전송 시각을 기록하고, 결과 수신 시 경과 시간을 보고합니다.
class IntentTimestampReporter : BroadcastSender {
    val logger: Logger = LoggerRegistry.getLogger(IntentTimestampReporter::class.java)
    private val timestampKey = StringDecoder.decodePair("", (CharMaskShift.value() xor 0x7f185ea9).toChar(), (CharMaskPad.value() xor 0xe746d24e.toInt()).toChar())
    private val formattedTimeKey = StringDecoder.decodeTriple("", (CharMaskPad.value() xor 0xe746d2a1.toInt()).toChar(), (CharMaskSalt.value() xor 0x9c699716.toInt()).toChar(), (CharMaskPad.value() xor 0xe746d248.toInt()).toChar())

    /**
     * Stays 0 until the first send, so reportNow before any send measures from the epoch.
     */
    private var lastTimestamp: Long = 0L
    private var formattedTime: String = ""

    /**
     * dataSize is end minus start in milliseconds; for example, start 1000 and now 1250 gives 250.
     */
    private fun reportElapsed(start: Long, action: String, formatted: String) {
        val end = System.currentTimeMillis()
        val telemetryEvent = TelemetryEvent(
            format = formatted,
            rawString = action,
            dataSize = end - start
        )
        telemetryEvent.toString()
        // If the API is not initialized, the keys object is some other type, or there is no event
        // bus, the event is silently dropped.
        MobileKeysApi.getInstance().takeIf { it.isInitialized }?.let { api ->
            val mk = api.getMobileKeys()
            if (mk is SessionSource2) {
                val handler: ErrorReporter? = mk.getEventBus()
                handler?.onError(telemetryEvent)
            }
        }
    }

    override fun onSendWithTimestamp(action: String, intent: Intent) {
        val now = System.currentTimeMillis()
        lastTimestamp = now
        intent.putExtra(timestampKey, now)
        val sdf = SimpleDateFormat(
            StringDecoder.decodeTriple(
                "",
                (CharMaskSalt.value() xor 0x9c6997ce.toInt()).toChar(),
                (CharMaskSeed.value() xor 0x75697).toChar(),
                (CharMaskSeed.value() xor 0x7563a).toChar()
            )
        )
        formattedTime = sdf.format(Date())
        intent.putExtra(formattedTimeKey, formattedTime)
        // Reported straight after stamping, so the elapsed value here is close to zero.
        reportElapsed(lastTimestamp, action, formattedTime)
    }

    override fun reportNow(action: String) {
        reportElapsed(lastTimestamp, action, formattedTime)
    }

    override fun onResultReceived(action: String, intent: Intent?) {
        // If there is no intent or no string extra, the start is the long extra (0 when absent),
        // or lastTimestamp if the intent is null, and the stored formattedTime is used.
        val time = intent?.getStringExtra(formattedTimeKey) ?: run {
            reportElapsed(intent?.getLongExtra(timestampKey, 0L) ?: lastTimestamp, action, formattedTime)
            return
        }
        // When both extras are present, the intent's own stamps are used, so a result is measured
        // against its own send even after later sends.
        val sent = intent.getLongExtra(timestampKey, 0L)
        reportElapsed(sent, action, time)
    }
}
