package app.reflect

import com.assaabloy.mobilekeys.api.analytics.AuthorizationResponse
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Written from its caller (`AnalyticsTracker`): the vendor's uploader, which posts a tracker's events to the vendor's
 * analytics server. The events wait in the [store] (at most [CacheConfig.maxEvents]) until the phone is online
 * ([network]) and the [authorization] source gives a token with the server's address; then they go up in batches of
 * [CacheConfig.batchSize] (a JSON array POSTed with the token) and leave the store once the server takes them. Its
 * work runs on a thread of its own. Which of the tracker's [settings] the vendor's uploader reads is not shown.
 */
internal class Reporter(
    @Suppress("unused") private val settings: GattServiceConfig,
    private val cacheConfig: CacheConfig,
    private val store: LocalStore,
    private val network: Connection,
    private val authorization: AuthorizationFetcher
) {
    private val worker = Executors.newSingleThreadExecutor()
    private var waitingForNetwork = false

    fun report(eventId: String, event: JSONObject) = post {
        store.add(eventId, event)
        val events = store.events()
        if (events.size > cacheConfig.maxEvents) store.remove(events.take(events.size - cacheConfig.maxEvents).map { it.first })
        upload()
    }

    fun post(function: () -> Unit) {
        worker.execute(function)
    }

    private fun upload() {
        if (!network.isOpen()) {
            if (!waitingForNetwork) {
                waitingForNetwork = true
                network.attach { post { if (waitingForNetwork) { waitingForNetwork = false; network.open(); upload() } } }
            }
            return
        }
        val auth = runCatching { runBlocking { authorization.fetchAuthorization() } }.getOrNull() ?: return
        val url = auth.url ?: return
        while (true) {
            val batch = store.events().take(cacheConfig.batchSize)
            if (batch.isEmpty() || !send(url, auth, batch.map { it.second })) return
            store.remove(batch.map { it.first })
        }
    }

    private fun send(url: String, auth: AuthorizationResponse, events: List<JSONObject>): Boolean {
        val connection = URL(url).openConnection() as HttpURLConnection
        return try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Authorization", "${auth.tokenType} ${auth.authToken}")
            connection.outputStream.use { it.write(JSONArray(events).toString().toByteArray()) }
            connection.responseCode in 200..299
        } catch (e: IOException) {
            false
        } finally {
            connection.disconnect()
        }
    }
}
