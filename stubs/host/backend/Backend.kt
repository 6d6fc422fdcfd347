// Stand-in for the app's REST backend (the "open-api" host), which cannot be had: a small in-memory
// HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver). It issues and checks the auth token and the
// per-space session token (Authorization: Bearer), answers commands with
// {request_id, command_id, process_id, record_id} and records their feedback events for the polling
// by request id, and serves lists as {items, hits} with offset/count, filters[name][op] and sort.
// What is posted is stored and read back. Each feature area's endpoints are in a Routes file beside this one.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** What a route asks of the Authorization header. */
enum class Auth { NONE, AUTH_TOKEN, SESSION, ANY }

/** A feature area's endpoints, registered on the server with [Backend.install]. */
fun interface Routes {
    fun register(backend: Backend)
}

/** Thrown by a handler to answer with an error status, and with [body] as the answer where given. */
class HttpError(val status: Int, message: String = "", val body: JsonObject? = null) : RuntimeException(message)

/** A signed-in session: the user, and for a session token the gateway (space) it was made for. */
data class Session(val userId: String, val gatewayId: String?)

/** One request as a route sees it. */
class Call(
    val backend: Backend,
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val body: ByteArray,
    val headers: Map<String, String>,
    val session: Session?,
) {
    val userId: String get() = session?.userId ?: throw HttpError(401)
    fun param(name: String): String = params.getValue(name)
    val json: JsonObject by lazy { if (body.isEmpty()) JsonObject(emptyMap()) else Json.parseToJsonElement(String(body)).jsonObject }
    fun str(name: String): String? = (json[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
}

/** In-memory documents: collection name to id to JSON object, kept in insertion order. */
class Store {
    private val collections = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()
    private fun col(name: String) = collections.getOrPut(name) { java.util.Collections.synchronizedMap(LinkedHashMap()) }
    fun put(collection: String, id: String, doc: JsonObject): JsonObject = doc.also { col(collection)[id] = it }
    fun get(collection: String, id: String): JsonObject? = col(collection)[id]
    fun all(collection: String): List<JsonObject> = synchronized(col(collection)) { col(collection).values.toList() }
    fun remove(collection: String, id: String): JsonObject? = col(collection).remove(id)
    /** Merges [fields] into the stored document (creating it), as a command that changes a record does; two commands at once both land. */
    fun merge(collection: String, id: String, fields: JsonObject): JsonObject = synchronized(col(collection)) {
        put(collection, id, JsonObject((get(collection, id) ?: JsonObject(emptyMap())) + fields))
    }
}

class Backend(vararg routes: Routes) : AutoCloseable {
    private class Route(val method: String, val regex: Regex, val names: List<String>, val auth: Auth, val handler: (Call) -> Any?)

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = mutableListOf<Route>()
    private val authTokens = ConcurrentHashMap<String, String>()
    private val sessionTokens = ConcurrentHashMap<String, Session>()
    val store = Store()
    /** Every request served, as "METHOD /path", for checks on what the app asked. */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    /** How long requests take to answer, as "METHOD /path" prefix to milliseconds: a slow network's, where a test needs one. */
    val delays: MutableMap<String, Long> = ConcurrentHashMap()

    val port: Int get() = server.address.port
    val origin: String get() = "http://127.0.0.1:$port"
    /** The base URL the app is pointed at (its custom API URL setting). */
    val baseUrl: String get() = "$origin/api/"

    init {
        server.createContext("/") { exchange -> serve(exchange) }
        server.executor = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
        install(CoreRoutes)
        routes.forEach { install(it) }
        server.start()
    }

    fun install(routes: Routes): Backend = apply { routes.register(this) }

    /** Adds a route; [path] holds `{name}` segments, matched against the path after the host. */
    fun route(method: String, path: String, auth: Auth = Auth.SESSION, handler: (Call) -> Any?) {
        val names = mutableListOf<String>()
        val pattern = Regex("\\{(\\w+)}").replace(path) {
            names += it.groupValues[1]; "([^/]+)"
        }
        routes += Route(method, Regex(pattern), names, auth, handler)
    }

    fun get(path: String, auth: Auth = Auth.SESSION, handler: (Call) -> Any?) = route("GET", path, auth, handler)
    fun post(path: String, auth: Auth = Auth.SESSION, handler: (Call) -> Any?) = route("POST", path, auth, handler)
    fun put(path: String, auth: Auth = Auth.SESSION, handler: (Call) -> Any?) = route("PUT", path, auth, handler)

    // -- tokens

    /** Signs a user in: a new long-lived auth token for [userId]. */
    fun issueAuthToken(userId: String): String = token().also { authTokens[it] = userId }
    fun issueSessionToken(userId: String, gatewayId: String?): String = token().also { sessionTokens[it] = Session(userId, gatewayId) }
    /** Ends a token, as its expiry would: the next request with it gets a 401. */
    fun revoke(token: String) {
        authTokens.remove(token); sessionTokens.remove(token)
    }
    fun userOfAuthToken(token: String): String? = authTokens[token]
    fun sessionOf(token: String): Session? = sessionTokens[token]
    private fun token() = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")

    // -- commands and their event feedback

    /**
     * Answers a command: records its feedback [events] (name to status: normal, warning, error,
     * process_finish) under a new request id, which the app polls.
     */
    fun command(events: List<Pair<String, String>>, processId: String? = UUID.randomUUID().toString(), recordId: String? = null, errorMessage: String = ""): JsonObject {
        val requestId = UUID.randomUUID().toString()
        events.forEach { (name, status) ->
            val id = UUID.randomUUID().toString()
            store.put("feedback", id, buildJsonObject {
                put("id", id); put("request_id", requestId); put("event_name", name); put("event_status", status)
                put("created_at", Instant.now().toString()); put("error_message", if (status == "error") errorMessage else "")
            })
        }
        return buildJsonObject {
            put("request_id", requestId); put("command_id", UUID.randomUUID().toString())
            put("process_id", processId); put("record_id", recordId)
        }
    }

    // -- lists

    /** A page of [items] as {items, hits}, after the call's filters[name][op] and sort, then offset/count. */
    fun page(call: Call, items: List<JsonObject>): JsonObject {
        var list = items
        call.query.forEach { (key, value) ->
            val m = Regex("filters\\[(\\w+)]\\[(\\w+)]").matchEntire(key) ?: return@forEach
            val (name, op) = m.destructured
            list = list.filter { matches(it[name], op, value) }
        }
        call.query["sort"]?.let { sort ->
            val key = sort.removePrefix("-")
            list = list.sortedBy { (it[key] as? JsonPrimitive)?.content ?: "" }
            if (sort.startsWith("-")) list = list.reversed()
        }
        val offset = call.query["offset"]?.toInt() ?: 0
        val count = call.query["count"]?.toInt() ?: list.size
        return JsonObject(mapOf("items" to JsonArray(list.drop(offset).take(count)), "hits" to JsonPrimitive(list.size)))
    }

    private fun matches(field: JsonElement?, op: String, value: String): Boolean {
        val text = (field as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        fun cmp() = text?.let { t -> t.toDoubleOrNull()?.let { n -> value.toDoubleOrNull()?.let { n.compareTo(it) } } ?: t.compareTo(value) }
        return when (op) {
            "equal" -> text == value
            "not_equal" -> text != value
            "in" -> text in value.split(",")
            "not_in" -> text !in value.split(",")
            "contains" -> text?.contains(value, ignoreCase = true) == true
            "not_contains" -> text?.contains(value, ignoreCase = true) != true
            "isnull" -> (text == null) == value.toBoolean()
            "gt" -> (cmp() ?: return false) > 0
            "gte" -> (cmp() ?: return false) >= 0
            "lt" -> (cmp() ?: return false) < 0
            "lte" -> (cmp() ?: return false) <= 0
            else -> true
        }
    }

    // -- serving

    private fun serve(exchange: HttpExchange) {
        exchange.use {
            val method = exchange.requestMethod
            val path = exchange.requestURI.rawPath
            requests += "$method $path"
            delays.entries.firstOrNull { "$method $path".startsWith(it.key) }?.let { Thread.sleep(it.value) }
            val found = routes.firstNotNullOfOrNull { r ->
                if (r.method != method) null else r.regex.matchEntire(path)?.let { r to it }
            }
            val result: Any? = try {
                val (route, match) = found ?: throw HttpError(404, "no route $method $path")
                val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
                val session = when (route.auth) {
                    Auth.NONE -> null
                    Auth.AUTH_TOKEN -> authTokens[bearer]?.let { Session(it, null) }
                    Auth.SESSION -> sessionTokens[bearer]
                    Auth.ANY -> sessionTokens[bearer] ?: authTokens[bearer]?.let { Session(it, null) }
                }
                if (route.auth != Auth.NONE && session == null) throw HttpError(401, "invalid token")
                route.handler(
                    Call(
                        this, method, path,
                        route.names.zip(match.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap(),
                        query(exchange.requestURI.rawQuery), exchange.requestBody.readBytes(),
                        exchange.requestHeaders.mapValues { it.value.first() }, session,
                    )
                )
            } catch (e: HttpError) {
                send(exchange, e.status, (e.body?.toString() ?: """{"message":${JsonPrimitive(e.message.orEmpty())}}""").toByteArray())
                return
            }
            when (result) {
                null, Unit -> send(exchange, 200, ByteArray(0))
                is ByteArray -> send(exchange, 200, result, "application/octet-stream")
                else -> send(exchange, 200, result.toString().toByteArray())
            }
        }
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split("=", limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray, type: String = "application/json") {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    override fun close() = server.stop(0)
}
