// Stand-in for the parcel-locker proxy (the lockers' service that the app reaches at its own host),
// which cannot be had: a small in-memory HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver). It
// answers the POSTs that the app sends with the proxy's envelope ({"success": true, ...} or
// {"success": false, "error": CODE, "message"}), checks each request's Space session token with
// [sessionValid], and keeps accounts, pick-up points, shipments and their lockers: an account is
// created or found by its e-mail address, a shipment that is ready for pick-up opens its locker once
// and is then received.
package parcels

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class ParcelLockerProxy(private val sessionValid: (String) -> Boolean) : AutoCloseable {
    data class PickUpPoint(val uid: String, val name: String, val street: String, val mailbox: String, val city: String)
    data class Account(
        val uid: String, val email: String, val firstName: String, val lastName: String, val phone: String?,
        val pickUpPointUid: String, val mailCode: String, var removable: Boolean = false,
    )
    data class Shipment(
        val uid: String, val receiverUid: String?, val senderUid: String?, var stateCode: String,
        val referenceNo: String?, val fromUserName: String?, val pupUid: String, val lockerName: String, val pickUpCode: String,
    )

    val pickUpPoints = mutableListOf<PickUpPoint>()
    val accounts = ConcurrentHashMap<String, Account>()
    val shipments = java.util.concurrent.CopyOnWriteArrayList<Shipment>()
    /** The lockers opened, by shipment, in order. */
    val opened: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val origin: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { serve(it) }
        server.start()
    }

    private class Failure(val code: String, message: String) : RuntimeException(message)

    private fun handle(path: String, body: JsonObject): JsonObject? = when (path) {
        "/v1/Account/CreateOrGetAccount" -> {
            val email = body.str("emailAddress") ?: throw Failure("InvalidData", "emailAddress")
            val existing = accounts.values.firstOrNull { it.email.equals(email, ignoreCase = true) }
            val account = existing ?: run {
                val pup = body.str("pickUpPointUid")?.takeIf { uid -> pickUpPoints.any { it.uid == uid } }
                    ?: throw Failure("InvalidData", "unknown pick-up point")
                Account(
                    UUID.randomUUID().toString(), email, body.str("firstName").orEmpty(), body.str("lastName").orEmpty(),
                    body.str("phoneNumber"), pup, "MC-" + (1000 + accounts.size),
                ).also { accounts[it.uid] = it }
            }
            buildJsonObject { put("userUid", account.uid); put("isExisting", existing != null) }
        }
        "/v1/Account/SetAccountMutationConfig" -> {
            val account = accounts[body.str("userId")] ?: throw Failure("InvalidData", "unknown account")
            account.removable = (body["canRemoveManually"] as? JsonPrimitive)?.booleanOrNull == true
            null
        }
        "/v1/Account/GetAccountPickUpPoint" -> {
            val account = accounts[body.str("userUid")] ?: throw Failure("AccessDenied", "unknown account")
            val pup = pickUpPoints.first { it.uid == account.pickUpPointUid }
            buildJsonObject {
                put("mailCode", account.mailCode); put("mailCodeFirstName", account.firstName)
                put("mailCodeLastName", account.lastName); put("name", pup.name)
                put("locationAddress", buildJsonObject { put("streetName", pup.street); put("mailbox", pup.mailbox); put("city", pup.city) })
            }
        }
        "/v1/PickupPoints/GetPickUpPoints" -> {
            val text = body.str("searchText").orEmpty()
            page(body, pickUpPoints.filter { it.name.contains(text, true) || it.city.contains(text, true) }.map { pup ->
                buildJsonObject {
                    put("pupUid", pup.uid); put("name", pup.name)
                    put("deliveryAddress", buildJsonObject {
                        put("streetName", pup.street); put("mailbox", pup.mailbox); put("city", pup.city)
                        put("latitude", JsonNull); put("longitude", JsonNull)
                    })
                }
            })
        }
        "/v1/Logistics/GetReceiveShipments", "/v1/Logistics/GetDispatchShipments" -> {
            val receive = path.endsWith("GetReceiveShipments")
            val active = (body["activeShipments"] as? JsonPrimitive)?.booleanOrNull ?: true
            val list = shipments.filter { s ->
                val owner = if (receive) s.receiverUid else s.senderUid
                (body.str("userUid")?.let { it == owner } ?: (owner != null && s.uid == body.str("shipmentUid"))) &&
                    (s.stateCode !in setOf("Received", "Cancelled")) == active
            }
            page(body, list.map { s ->
                buildJsonObject {
                    put("shipmentUid", s.uid); put("stateCode", s.stateCode); put("referenceNo", s.referenceNo)
                    put("fromUserName", s.fromUserName); put("bookedPupUid", s.pupUid)
                    put("bookedPupName", pickUpPoints.firstOrNull { it.uid == s.pupUid }?.name); put("bookedLockerName", s.lockerName)
                }
            })
        }
        "/v1/Logistics/GetShipmentAccessConfig" -> {
            val s = shipment(body)
            buildJsonObject {
                put("items", JsonArray(if (s.stateCode == "ReadyForPickup") listOf(buildJsonObject {
                    put("usage", body.str("usage") ?: "PickUp"); put("type", "Code"); put("value", s.pickUpCode)
                }) else emptyList()))
            }
        }
        "/v1/Logistics/UnlockShipmentLocker" -> {
            val s = shipment(body)
            if (s.stateCode != "ReadyForPickup") throw Failure("InvalidShipmentState", "shipment is ${s.stateCode}")
            opened += s.lockerName
            s.stateCode = "Received"
            null
        }
        else -> throw Failure("NotFound", "no route $path")
    }

    private fun shipment(body: JsonObject) = shipments.firstOrNull { it.uid == body.str("shipmentUid") }
        ?: throw Failure("InvalidData", "unknown shipment")

    /** A 1-based page (pageNo, pageSize) of [items], as {items, hits}. */
    private fun page(body: JsonObject, items: List<JsonObject>): JsonObject {
        val size = body.str("pageSize")?.toInt() ?: items.size
        val no = maxOf(body.str("pageNo")?.toInt() ?: 1, 1)
        return JsonObject(mapOf("items" to JsonArray(items.drop((no - 1) * size).take(size)), "hits" to JsonPrimitive(items.size)))
    }

    private fun serve(exchange: HttpExchange) = exchange.use {
        val answer = try {
            val token = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ").trim()
            if (!sessionValid(token)) throw Failure("AccessDenied", "invalid session")
            val text = String(exchange.requestBody.readBytes())
            val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
            JsonObject(mapOf("success" to JsonPrimitive(true)) + (handle(exchange.requestURI.path, body) ?: JsonObject(emptyMap())))
        } catch (e: Failure) {
            buildJsonObject { put("success", false); put("error", e.code); put("message", e.message) }
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)

    private fun JsonObject.str(name: String): String? = (this[name] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content
}
