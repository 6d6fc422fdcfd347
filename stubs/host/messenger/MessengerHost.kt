// Stand-in for the messenger's servers (REST for the knowledge base, and the web socket that
// delivers conversation events), on 127.0.0.1 through okhttp's MockWebServer. In memory: what is
// posted is stored and read back, the session token it issues is checked on every call.
package messenger

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class MessengerHost : AutoCloseable {
    class Article(val id: String, val title: String, val html: String, val tags: List<String>)
    class Category(val id: String, val title: String, val articleIds: List<String>)

    private val server = MockWebServer()
    val sessionToken: String = UUID.randomUUID().toString()
    private val articles = LinkedHashMap<String, Article>()
    private val categories = ArrayList<Category>()
    /** What the customer has posted: article views, comments and rates, and socket events. */
    val views = CopyOnWriteArrayList<String>()
    val comments = CopyOnWriteArrayList<Pair<String, String>>()
    val rates = CopyOnWriteArrayList<Pair<String, String>>()
    val received = CopyOnWriteArrayList<JSONObject>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = route(request)
        }
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
    }

    /** The base URL the app's setting points at. */
    val baseUrl: String get() = server.url("/").toString()
    val socketUrl: String get() = server.url("/?sessionToken=$sessionToken").toString().replaceFirst("http", "ws")

    fun addArticle(article: Article) { articles[article.id] = article }
    fun addCategory(category: Category) { categories += category }

    /** An agent answers in a conversation: the event goes to every open socket. */
    fun replyAsAgent(agentId: String, conversationId: String, text: String) {
        val event = JSONObject()
            .put("type", "deliver-message")
            .put("id", UUID.randomUUID().toString())
            .put("sender", JSONObject().put("from", "agent").put("agent_id", agentId))
            .put("payload", JSONObject()
                .put("type", "text")
                .put("message_id", UUID.randomUUID().toString())
                .put("conversation_id", conversationId)
                .put("timestamp", System.currentTimeMillis().toString())
                .put("content", JSONObject().put("text", text)))
        sockets.forEach { it.send(event.toString()) }
    }

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
            if (url.queryParameter("sessionToken") != sessionToken) return MockResponse().setResponseCode(401)
            return MockResponse().withWebSocketUpgrade(socketListener)
        }
        if (url.queryParameter("sessionToken") != sessionToken) return json(401, JSONObject().put("errors", JSONArray()))
        val path = url.pathSegments
        val kb = listOf("v1", "messenger", "dixa-knowledge-base")
        if (path.size < 5 || path.subList(0, 3) != kb) return MockResponse().setResponseCode(404)
        val rest = path.subList(3, path.size)
        val body = request.body.readUtf8().let { if (it.isBlank()) JSONObject() else JSONObject(it) }
        return when {
            rest[0] == "knowledgeBase" && rest.size == 2 && request.method == "GET" ->
                json(200, data("knowledgeBase", JSONObject()
                    .put("id", rest[1])
                    .put("articles", JSONArray(articles.values.map { base(it) }))
                    .put("categories", JSONArray(categories.map { category(it) }))))
            rest[0] == "knowledgeBase" && rest.size == 4 && rest[2] == "article" ->
                json(200, data("knowledgeBase", JSONObject().put("article", articles[rest[3]]?.let { full(it) } ?: JSONObject.NULL)))
            rest[0] == "knowledgeBase" && rest.size == 3 && rest[2] == "search" -> {
                val terms = body.optString("searchTerms").lowercase()
                val found = articles.values.filter { terms.isNotBlank() && (it.title.lowercase().contains(terms) || it.html.lowercase().contains(terms)) }
                val offset = if (body.isNull("offset")) 0 else body.optInt("offset")
                val limit = if (body.isNull("limit")) found.size else body.optInt("limit")
                json(200, data("knowledgeBase", JSONObject()
                    .put("id", rest[1])
                    .put("articleSearch", JSONObject().put("results", JSONArray(found.drop(offset).take(limit).map { full(it) })))))
            }
            rest[0] == "helpCenter" && rest.size == 5 && rest[2] == "article" && rest[3 + 1] in setOf("view", "comment", "rate") -> {
                val articleId = rest[3]
                if (articleId !in articles) return json(404, JSONObject().put("errors", JSONArray()))
                when (rest[4]) {
                    "view" -> views += articleId
                    "comment" -> comments += articleId to body.getString("text")
                    "rate" -> rates += articleId to body.getString("reaction")
                }
                val key = mapOf("view" to "articleView", "comment" to "articleComment", "rate" to "articleRate")[rest[4]]!!
                json(200, data(key, JSONObject().put("status", "done")))
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) { sockets += webSocket }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(code, null) }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { sockets -= webSocket }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets -= webSocket }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val event = JSONObject(text)
            received += event
            when (event.optString("type")) {
                "ping" -> webSocket.send(JSONObject().put("type", "pong").put("id", event.optString("id")).toString())
                // The server confirms a message of the customer before any agent sees it.
                "deliver-message" -> {
                    val payload = event.getJSONObject("payload")
                    webSocket.send(JSONObject()
                        .put("type", "message-sent")
                        .put("id", UUID.randomUUID().toString())
                        .put("payload", JSONObject()
                            .put("message_id", payload.getString("message_id"))
                            .put("conversation_id", payload.getString("conversation_id"))
                            .put("timestamp", System.currentTimeMillis().toString()))
                        .toString())
                }
            }
        }
    }

    private fun base(a: Article) = JSONObject().put("id", a.id).put("title", a.title)

    private fun full(a: Article) = base(a)
        .put("content", JSONObject().put("html", a.html))
        .put("publishedAt", 0L)
        .put("tags", JSONArray(a.tags.map { JSONObject().put("id", it).put("name", it) }))
        .put("availableAt", JSONObject().put("helpCenters", JSONArray()))

    private fun category(c: Category): JSONObject = JSONObject()
        .put("id", c.id)
        .put("title", c.title)
        .put("articles", JSONArray(c.articleIds.mapNotNull { articles[it] }.map { base(it) }))
        .put("categories", JSONArray())

    private fun data(key: String, value: JSONObject) = JSONObject().put("data", JSONObject().put(key, value))

    private fun json(code: Int, body: JSONObject) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

    override fun close() {
        sockets.forEach { it.close(1001, null) }
        server.shutdown()
    }
}
