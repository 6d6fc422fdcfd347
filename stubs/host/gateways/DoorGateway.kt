// Stand-in for the outside door gateways that the access screens call (Flexipass's door service and
// Secom's ACS gateway): a small HTTP server on 127.0.0.1 holding each space's doors; a door is opened
// for a known door of the space only, and each opening is recorded. The subclasses give each
// gateway's own paths and bodies.
package gateways

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.InetSocketAddress
import java.util.Collections

abstract class DoorGateway : AutoCloseable {
    data class Door(val id: String, val name: String)
    data class Opening(val spaceId: String, val doorId: String, val userId: String?)

    /** The doors of each space, by space id. */
    val doors: MutableMap<String, List<Door>> = Collections.synchronizedMap(mutableMapOf())
    val openings: MutableList<Opening> = java.util.concurrent.CopyOnWriteArrayList()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val (status, body) = try {
                200 to handle(exchange.requestMethod, exchange.requestURI.path, exchange.requestBody.readBytes().decodeToString(), exchange)
            } catch (e: GatewayError) {
                e.status to (e.message ?: "")
            } catch (e: Exception) {
                500 to e.toString()
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", contentType)
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        start()
    }

    /** Where the app's requests to the gateway's host are sent instead. */
    val origin: String get() = "http://127.0.0.1:${server.address.port}"

    /** The type of the gateway's answers. */
    protected open val contentType = "application/json"

    class GatewayError(val status: Int, message: String) : RuntimeException(message)

    protected abstract fun handle(method: String, path: String, body: String, exchange: HttpExchange): String

    /** Opens [doorId] of [spaceId] when the space has that door. */
    protected fun open(spaceId: String, doorId: String, userId: String?) {
        if (doors[spaceId].orEmpty().none { it.id == doorId }) throw GatewayError(404, "no door $doorId in $spaceId")
        openings += Opening(spaceId, doorId, userId)
    }

    protected fun json(body: String): JsonObject = Json.parseToJsonElement(body).jsonObject
    protected fun JsonObject.text(name: String): String = this[name]?.jsonPrimitive?.content ?: throw GatewayError(400, "no $name")

    override fun close() = server.stop(0)
}

/** Flexipass's door service: GET /space/{space}/list-doors and /space/{space}/open-door/{door}, with the user's session. */
class FlexipassGateway : DoorGateway() {
    override fun handle(method: String, path: String, body: String, exchange: HttpExchange): String {
        if (exchange.requestHeaders.getFirst("Authorization").isNullOrBlank()) throw GatewayError(401, "no session")
        val parts = path.trim('/').split("/")
        if (method != "GET" || parts.size < 3 || parts[0] != "space") throw GatewayError(404, path)
        val spaceId = parts[1]
        return when {
            parts.size == 3 && parts[2] == "list-doors" ->
                doors[spaceId].orEmpty().joinToString(",", "[", "]") { """{"doorID":"${it.id}"}""" }
            parts.size == 4 && parts[2] == "open-door" -> { open(spaceId, parts[3], null); "" }
            else -> throw GatewayError(404, path)
        }
    }
}

/** Secom's gateway: POST /list-doors and /open-door with {user_id, space_id}, checked against its API key. */
class SecomGateway(private val apiKey: String) : DoorGateway() {
    override val contentType = "text/plain"

    override fun handle(method: String, path: String, body: String, exchange: HttpExchange): String {
        if (exchange.requestHeaders.getFirst("x-secom-token") != apiKey) throw GatewayError(401, "bad token")
        if (method != "POST") throw GatewayError(405, method)
        val request = json(body)
        val spaceId = request.text("space_id")
        return when (path) {
            "/list-doors" -> doors[spaceId].orEmpty().joinToString(",", """{"doors":[""", "]}") {
                """{"name":${Json.encodeToString(kotlinx.serialization.json.JsonPrimitive(it.name))},"door_id":${it.id}}"""
            }
            "/open-door" -> { open(spaceId, request.text("door_id"), request.text("user_id")); "" }
            else -> throw GatewayError(404, path)
        }
    }
}
