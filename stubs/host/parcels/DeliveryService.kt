// Stand-in for the parcel delivery service (parcel boxes of a building, reached at the service's own
// host), which cannot be had: a small in-memory HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver).
// It keeps the boxes of each space and the parcels deposited for each user, and answers the app's
// POSTs: a user's parcels in a space, each as its latest event (/user/parcels), the events of one
// transaction (/user/parcel) and the space's delivery address, its boxes (/user/assets).
package parcels

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.net.InetSocketAddress
import java.time.Instant
import java.util.UUID

class DeliveryService : AutoCloseable {
    data class Box(val spaceId: String, val locationId: String, val name: String, val street: String, val city: String, val zip: String)
    data class Parcel(
        val transactionId: String, val userId: String, val receiverEmail: String, val receiverName: String,
        val box: Box, val depositorName: String, val description: String, val eventType: String,
        val code: String, val timestamp: Instant,
    )

    val boxes = java.util.concurrent.CopyOnWriteArrayList<Box>()
    val parcels = java.util.concurrent.CopyOnWriteArrayList<Parcel>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val origin: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { serve(it) }
        server.start()
    }

    /** A courier deposits a parcel for [userId] in [box]: a new transaction with its pick-up code. */
    fun deposit(userId: String, receiverEmail: String, receiverName: String, box: Box, depositorName: String, description: String): Parcel =
        Parcel(
            UUID.randomUUID().toString(), userId, receiverEmail, receiverName, box, depositorName, description,
            "DEPOSIT", (100000..999999).random().toString(), Instant.now(),
        ).also { parcels += it }

    /** The receiver takes the parcel out of its box: a pick-up event of the same transaction. */
    fun pickUp(parcel: Parcel): Parcel = parcel.copy(eventType = "PICKUP", timestamp = parcel.timestamp.plusSeconds(60)).also { parcels += it }

    private fun handle(path: String, body: JsonObject): Any {
        val userId = body["user_id"]?.jsonPrimitive?.content
        val spaceId = body["space_id"]?.jsonPrimitive?.content
        val mine = parcels.filter { it.userId == userId && it.box.spaceId == spaceId }.sortedByDescending { it.timestamp }
        return when (path) {
            // Each transaction once, as its latest event.
            "/user/parcels" -> JsonArray(mine.distinctBy { it.transactionId }.map { it.json() })
            // Every event of the transaction.
            "/user/parcel" -> JsonArray(mine.filter { it.transactionId == body["transaction_id"]?.jsonPrimitive?.content }.map { it.json() })
            "/user/assets" -> {
                val own = boxes.filter { it.spaceId == spaceId }
                if (own.isEmpty()) throw IllegalArgumentException("no boxes in space $spaceId")
                buildJsonObject {
                    put("locationId", own.first().locationId)
                    put("boxes", JsonArray(own.map { box -> buildJsonObject { put("boxName", box.name); put("address", box.address()) } }))
                }
            }
            else -> throw NoSuchElementException(path)
        }
    }

    private fun Box.address() = buildJsonObject {
        put("addressLine", street); put("city", city); put("country", "NL"); put("zipCode", zip)
    }

    private fun Parcel.json() = buildJsonObject {
        put("transactionId", transactionId); put("description", description); put("eventType", eventType)
        put("timestamp", timestamp.toString())
        put("depositor", buildJsonObject { put("email", "courier@example.com"); put("name", depositorName) })
        put("receiver", buildJsonObject { put("email", receiverEmail); put("name", receiverName) })
        put("location", buildJsonObject { put("id", box.locationId); put("name", box.street); put("boxName", box.name); put("address", box.address()) })
        put("pickupCodes", buildJsonObject { put("manualPickupCode", code); put("pickupCodeQrContent", "box:${box.name}:$code") })
    }

    private fun serve(exchange: HttpExchange) = exchange.use {
        val (status, answer) = try {
            val text = String(exchange.requestBody.readBytes())
            200 to handle(exchange.requestURI.path, Json.parseToJsonElement(text.ifBlank { "{}" }).jsonObject).toString()
        } catch (e: NoSuchElementException) {
            404 to """{"message":${JsonPrimitive(e.message.orEmpty())}}"""
        } catch (e: IllegalArgumentException) {
            400 to """{"message":${JsonPrimitive(e.message.orEmpty())}}"""
        }
        val bytes = answer.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
