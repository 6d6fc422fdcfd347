/*
 * Records named events with optional start times and shared attributes, then on finish builds a
 * JSON event and hands it to the Reporter queue. Start times are kept in memory and in the client
 * from store.createClient(), and the in-memory map is seeded from that client when the tracker is
 * built. Attributes added through addAttributes build up across calls and are merged into the
 * payload of each finished event, along with device info and the stored token. A duration is
 * included only when startEvent ran for that name before finishEvent.
 */
package app.reflect

import android.content.Context
import org.json.JSONObject
import java.util.UUID

internal class AnalyticsTracker(context: Context, private val settings: GattServiceConfig) :
    ReportSink {
    private val store = RequestFactory(context, settings)
    /**
     * Built once in the constructor; because takeIf { true } never filters,
     * EmptyAuthorizationSource is used only when settings.definition is null.
     */
    private val queue: Reporter = run {
        val cacheConfig = CacheConfig.factory.getInstance(context)
        val request = store.createRequest()
        val networkChecker = NetworkReceiver(context)
        val fetcher = settings.definition?.takeIf { true } ?: EmptyAuthorizationSource()
        Reporter(settings, cacheConfig, request, networkChecker, fetcher)
    }
    private val timing = store.createClient()
    /**
     * Seeded from the stored counts, so an event started before this tracker was built can still
     * be timed here.
     */
    private val startTimes = timing.getCounts().toMutableMap()
    private val attributes = timing.readJson()
    private val sender = DeviceInfo3(context)
    private val deviceId = timing.getToken()

    override fun startEvent(eventName: String) {
        val currentTimeMillis = System.currentTimeMillis()
        // Written to both the map and the timing client, so a later tracker reloads the start
        // time.
        startTimes[eventName] = currentTimeMillis
        timing.putCount(eventName, currentTimeMillis)
    }

    override fun cancelEvent(eventName: String) {
        timing.removeEntry(eventName)
        attributes.remove(eventName)
    }

    override fun addAttributes(map: Map<String, *>) {
        // Saves the whole map as JSON, then merges each entry into the in-memory attributes; a key
        // that is added again replaces its earlier value.
        timing.writeJson(JSONObject(map))

        for ((key, value) in map.entries) {
            attributes.put(key, value)
        }

    }

    override fun finishEvent(eventName: String, map: Map<String, *>?) {
        // A null map gives an empty payload, so the event still carries the token and attributes.
        val payload = if (map != null) {
            JSONObject(map)
        } else {
            JSONObject()
        }
        payload.put(
            StringDecoder.decode3(
                "",
                (CharMask.value() xor 0xe746d25d.toInt()).toChar(),
                (CharShift.value() xor 0x7f185e1c).toChar(),
                (CharSeed.value() xor 0x7563d).toChar()
            ),
            deviceId
        )
        val currentTime = System.currentTimeMillis()
        val iterator = attributes.keys()

        // Runs after the caller's map is copied, so a stored attribute replaces a caller value
        // with the same key.
        while (iterator.hasNext()) {
            val key = iterator.next()
            payload.put(key, attributes[key])
        }

        // Runs after the attributes, so any field it writes replaces an earlier value with the
        // same key.
        sender.fillInfo(payload)
        val l: Long? = startTimes[eventName]
        // Converts both times to seconds before subtracting: a start of 1000 ms and a finish of
        // 3500 ms give 3.5 - 1.0 = 2.5.
        if (l != null) {
            val millis = currentTime / 1000.0
            val l1: Double = l / 1000.0
            val duration = millis - l1
            payload.put(
                StringDecoder.decode3(
                    "",
                    (CharOffset.value() xor 0x9c69976a.toInt()).toChar(),
                    (CharSeed.value() xor 0x756ca).toChar(),
                    (CharMask.value() xor 0xe746d24d.toInt()).toChar()
                ),
                duration
            )
            // Clears the start time in both places, so a second finishEvent without a new
            // startEvent adds no duration.
            startTimes.remove(eventName)
            timing.resetEntry(eventName)
        }

        // A fresh random id for each event, used inside the event and again as the report id.
        val eventId = UUID.randomUUID().toString()
        val event = JSONObject()
        event.put(
            StringDecoder.decode2(
                "",
                (CharShift.value() xor 0x7f185ec5).toChar(),
                (CharMask.value() xor 0xe746d24e.toInt()).toChar()
            ),
            eventName
        )
        event.put(
            StringDecoder.decode3(
                "",
                (CharSeed.value() xor 0x7567a).toChar(),
                (CharSeed.value() xor 0x75622).toChar(),
                (CharMask.value() xor 0xe746d24e.toInt()).toChar()
            ),
            eventId
        )
        event.put(
            StringDecoder.decode2(
                "",
                (CharShift.value() xor 0x7f185e8d).toChar(),
                (CharOffset.value() xor 0x9c699737.toInt()).toChar()
            ),
            StringDecoder.decode3(
                "",
                (CharMask.value() xor 0xe746d275.toInt()).toChar(),
                (CharMask.value() xor 0xe746d22a.toInt()).toChar(),
                (CharSeed.value() xor 0x7563c).toChar()
            )
        )
        val identifier = settings.serviceUuid
        event.put(
            StringDecoder.decode3(
                "",
                (CharOffset.value() xor 0x9c6997f2.toInt()).toChar(),
                (CharMask.value() xor 0xe746d292.toInt()).toChar(),
                (0xe746d24b.toInt() xor CharMask.value()).toChar()
            ),
            identifier
        )
        val label = settings.name
        event.put(
            StringDecoder.decode3(
                "",
                (CharSeed.value() xor 0x75645).toChar(),
                (CharShift.value() xor 0x7f185ebb).toChar(),
                (CharSeed.value() xor 0x7563e).toChar()
            ),
            label
        )
        event.put(
            StringDecoder.decode2(
                "",
                (CharOffset.value() xor 0x9c699722.toInt()).toChar(),
                (CharSeed.value() xor 0x7563c).toChar()
            ),
            StringDecoder.decode3(
                "",
                (CharOffset.value() xor 0x9c6997e3.toInt()).toChar(),
                (CharOffset.value() xor 0x9c699798.toInt()).toChar(),
                (CharSeed.value() xor 0x75638).toChar()
            )
        )
        // Uses the same currentTime as the duration, so both agree on when the event finished.
        event.put(
            StringDecoder.decode2(
                "",
                (CharOffset.value() xor 0x9c6997ee.toInt()).toChar(),
                (CharMask.value() xor 0xe746d24e.toInt()).toChar()
            ),
            DeviceUtils.formatTime(currentTime)
        )
        event.put(
            StringDecoder.decode3(
                "",
                (CharMask.value() xor 0xe746d28b.toInt()).toChar(),
                (CharMask.value() xor 0xe746d2ae.toInt()).toChar(),
                (CharSeed.value() xor 0x7563b).toChar()
            ),
            payload
        )
        // Only hands the event to the queue; when and how it is sent is up to Reporter.
        queue.report(eventId, event)
    }

    override fun runDeferred(function: () -> Unit) {
        // Passes the block to the queue's post, so it runs however Reporter schedules its work.
        queue.post(function)
    }
}
