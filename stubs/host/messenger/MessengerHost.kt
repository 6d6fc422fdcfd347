// Stand-in for the messenger's servers (REST for the session, conversations, forms, files and the
// knowledge base, native or Elevio's, and the web socket that delivers conversation events), on 127.0.0.1 through
// okhttp's MockWebServer. In memory: what is posted is stored and read back, the session token it
// issues is checked on every call that carries one.
package messenger

import okhttp3.MultipartReader
import okhttp3.OkHttpClient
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
    /** A form of the forms host, the one of an organization's endpoint: its fields as the host sends them (`type`, `fieldId`, `validations`, ...). */
    class Form(val id: String, val version: String, val fields: JSONArray, val organizationId: String, val endpointId: String)

    private val server = MockWebServer()
    val sessionToken: String = UUID.randomUUID().toString()
    private val articles = LinkedHashMap<String, Article>()
    private val categories = ArrayList<Category>()
    /** What the customer has posted: article views, comments and rates, and socket events. */
    val views = CopyOnWriteArrayList<String>()
    val comments = CopyOnWriteArrayList<Pair<String, String>>()
    val rates = CopyOnWriteArrayList<Pair<String, String>>()
    val received = CopyOnWriteArrayList<JSONObject>()
    /** The identity level of each customer verified over the socket (ANONYMOUS, CLAIMED or VERIFIED), in order. */
    val identities = CopyOnWriteArrayList<String>()
    /** Each request's method and path, in order. */
    val requests = CopyOnWriteArrayList<String>()
    /** The messages of each conversation, customer's and agents', as `deliver-message` events. */
    val conversations = java.util.concurrent.ConcurrentHashMap<String, CopyOnWriteArrayList<JSONObject>>()
    /** The conversations an agent has closed: the customer's previous ones. */
    val closed = CopyOnWriteArrayList<String>()
    private val forms = LinkedHashMap<String, Form>()
    /** Accepted form submissions: form id to the text of each field's parts (several joined by line breaks). */
    val submissions = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()
    val files = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()
    /** The organization's messenger settings (`GET v1/settings/{apiKey}`): the native knowledge base of help center "hc", opened by a button. */
    var settings: JSONObject = JSONObject()
        .put("style", JSONObject().put("theme", JSONObject().put("background", "BLUE")))
        .put("general", JSONObject()
            .put("title", JSONObject().put("en", "Hi there"))
            .put("description", JSONObject().put("en", "Ask us anything"))
            .put("bulletinBoardEnabled", false)
            .put("availableLocales", JSONArray(listOf("en")))
            .put("minimumIdentification", "ANONYMOUS")
            .put("findArticles", JSONObject().put("en", "Find articles"))
            .put("integrations", JSONObject().put("knowledge", JSONObject()
                .put("helpcenterId", "hc")
                .put("displayType", "display-button-for-access-to-articles")
                .put("searchBarPlaceholder", JSONObject().put("en", "Search articles")))))
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    /** The company of the organization's Elevio knowledge base, once [useElevio] has named it. */
    private var elevioCompanyId: String? = null
    /** How long the host takes to answer a conversation's history (`GET v1/conversations/{id}`). */
    var historyDelayMillis = 0L
    /** While set, the host answers the customer's conversations (`GET v1/conversations`) with 503. */
    var conversationsDown = false
    /** While set, the host answers a form submission with 502 and its gateway's HTML page, as a failing host does. */
    var formsDown = false

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = route(request)
        }
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
    }

    /** The base URL the app's setting points at. */
    val baseUrl: String get() = server.url("/").toString()
    val socketUrl: String get() = server.url("/?sessionToken=$sessionToken").toString().replaceFirst("http", "ws")

    /** A client that sends the messenger's own hosts (REST, files, forms, the socket) here, as the app's client would reach them. */
    val client: OkHttpClient by lazy {
        val here = server.url("/")
        OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(here.host).port(here.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
    }

    fun addArticle(article: Article) { articles[article.id] = article }
    fun addCategory(category: Category) { categories += category }
    fun addForm(form: Form) { forms[form.id] = form }

    /**
     * The organization's knowledge base becomes Elevio's, of company [companyId], opened by a button: its articles are
     * the given ones that a category lists, each in the first category that lists it.
     */
    fun useElevio(companyId: String) {
        elevioCompanyId = companyId
        settings.getJSONObject("general").put("integrations", JSONObject().put("elevio", JSONObject()
            .put("companyId", companyId)
            .put("displayType", "display-button-for-access-to-articles")
            .put("searchBarPlaceholder", JSONObject().put("en", "Search articles"))))
    }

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
                .put("timestamp", now())
                .put("content", JSONObject().put("text", text)))
        conversation(conversationId) += event
        sockets.forEach { it.send(event.toString()) }
    }

    /** The agent closes a conversation: it becomes a previous one, and the event goes to every open socket. */
    fun endConversation(conversationId: String) {
        val event = JSONObject()
            .put("type", "conversation-ended")
            .put("id", UUID.randomUUID().toString())
            .put("kind", "non_terminal")
            .put("payload", JSONObject().put("conversation_id", conversationId).put("timestamp", now()))
        conversation(conversationId) += event
        closed += conversationId
        sockets.forEach { it.send(event.toString()) }
    }

    /** A new conversation gets an id; the customer may write in it at once. Its events go to [socket], if any. */
    fun startConversation(socket: WebSocket? = null): String {
        val id = UUID.randomUUID().toString()
        val at = now()
        for ((type, payload) in listOf(
            "conversation-started" to JSONObject().put("org_name", "Northwind"), "messaging-allowed" to JSONObject())) {
            val answer = JSONObject().put("type", type).put("id", UUID.randomUUID().toString())
                .put("payload", payload.put("conversation_id", id).put("timestamp", at))
            conversation(id) += answer
            socket?.send(answer.toString())
        }
        return id
    }

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        requests += "${request.method} ${url.encodedPath}"
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
            if (url.queryParameter("sessionToken") != sessionToken) return MockResponse().setResponseCode(401)
            return MockResponse().withWebSocketUpgrade(socketListener)
        }
        val path = url.pathSegments
        when {
            path.take(2) == listOf("v1", "session") && request.method == "POST" ->
                return json(200, JSONObject().put("session_token", sessionToken))
            path.take(2) == listOf("v1", "forms") -> return form(request, path)
            path.take(2) == listOf("v1", "files") -> return file(request, path)
            path.take(2) == listOf("v1", "settings") && request.method == "GET" -> return json(200, settings)
            // Elevio's settings of a company's knowledge base, in a language (KnowledgeBaseSettingsService)
            path.size == 3 && path[0] == "settings" && request.method == "GET" -> return if (path[1] != elevioCompanyId) json(404, JSONObject())
                else json(200, JSONObject().put("settings", JSONObject().put("article_feedback_enabled", true)))
        }
        if (url.queryParameter("sessionToken") != sessionToken) return json(401, JSONObject().put("errors", JSONArray()))
        if (path.size == 3 && path.take(2) == listOf("v1", "conversations") && request.method == "GET") {
            return json(200, JSONObject().put("items", JSONArray(conversations[path[2]].orEmpty())))
                .setHeadersDelay(historyDelayMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        if (path == listOf("v1", "conversations") && request.method == "GET") {
            if (conversationsDown) return MockResponse().setResponseCode(503)
            // the customer's conversations (FrontPageService): each one with messages is ongoing, unless closed
            val (shut, ongoing) = conversations.keys.map { JSONObject().put("conversation_id", it).put("unseen_messages_count", 0).put("org_name", "Northwind") }
                .partition { it.getString("conversation_id") in closed }
            return json(200, JSONObject().put("ongoing", JSONArray(ongoing)).put("closed", JSONArray(shut)))
        }
        if (path.size >= 5 && path.subList(0, 3) == listOf("v1", "messenger", "knowledge-base")) return elevio(request, path.subList(3, path.size))
        val kb = listOf("v1", "messenger", "dixa-knowledge-base")
        if (path.size < 5 || path.subList(0, 3) != kb) return MockResponse().setResponseCode(404)
        val rest = path.subList(3, path.size)
        val body = request.body.readUtf8().let { if (it.isBlank()) JSONObject() else JSONObject(it) }
        return when {
            rest[0] == "helpCenter" && rest.size == 2 && request.method == "GET" ->
                json(200, data("helpCenter", JSONObject().put("id", rest[1]).put("name", "Help")
                    .put("collection", JSONObject().put("id", "col-${rest[1]}").put("title", "Articles"))))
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

    private fun conversation(id: String) = conversations.getOrPut(id) { CopyOnWriteArrayList() }

    /**
     * Elevio's knowledge base (KnowledgeBaseService, `v1/messenger/knowledge-base/...`) of the company named in the
     * query: its categories with their articles, a category's articles from an offset, an article, the search of
     * its articles' titles and text, the suggestions for keywords (all its articles for none), and the views,
     * feedback and comments posted on an article, which are recorded.
     */
    private fun elevio(request: RecordedRequest, rest: List<String>): MockResponse {
        val url = request.requestUrl!!
        if (elevioCompanyId == null || url.queryParameter("companyId") != elevioCompanyId) return json(404, JSONObject().put("errors", JSONArray()))
        val inBase = articles.values.filter { a -> categories.any { a.id in it.articleIds } }
        val body = request.body.readUtf8().let { if (it.isBlank()) JSONObject() else JSONObject(it) }
        val paging = body.optJSONObject("paging") ?: JSONObject()
        val get = request.method == "GET"
        return when {
            get && rest == listOf("categories", "articles") -> json(200, JSONObject().put("data", JSONObject().put("categoriesWithArticles",
                JSONArray(categories.map { c ->
                    val listed = c.articleIds.mapNotNull { articles[it] }
                    JSONObject().put("id", c.id).put("title", c.title).put("subCategories", JSONArray())
                        .put("articles", page(listed, 0, listed.size) { JSONObject().put("id", it.id).put("title", it.title).put("lastPublishedAt", 0L) })
                }))))
            get && rest.size == 3 && rest[0] == "categories" && rest[2] == "articles" -> {
                val category = categories.find { it.id == rest[1] } ?: return json(404, JSONObject().put("errors", JSONArray()))
                val listed = category.articleIds.mapNotNull { articles[it] }
                val offset = url.queryParameter("offset")?.toInt() ?: 0
                json(200, JSONObject().put("data", JSONObject().put("category", JSONObject().put("id", category.id)
                    .put("articles", page(listed, offset, url.queryParameter("limit")?.toInt() ?: listed.size) { elevioArticle(it) }))))
            }
            !get && rest == listOf("articles", "search") -> {
                val text = body.optString("text").lowercase()
                val found = inBase.filter { text.isNotBlank() && (it.title.lowercase().contains(text) || it.html.lowercase().contains(text)) }
                json(200, JSONObject().put("data", JSONObject().put("searchArticles",
                    page(found, paging.optInt("offset", 0), paging.optInt("limit", found.size)) { found(it) })))
            }
            !get && rest == listOf("articles", "suggest_contextual") -> {
                val keywords = body.optJSONArray("keywords")?.let { k -> (0 until k.length()).map { k.getString(it).lowercase() } }.orEmpty()
                val found = inBase.filter { a -> keywords.isEmpty() || keywords.any { it in a.tags || a.title.lowercase().contains(it) || a.html.lowercase().contains(it) } }
                json(200, JSONObject().put("data", JSONObject().put("suggestArticlesFromContext",
                    page(found, paging.optInt("offset", 0), paging.optInt("limit", found.size)) { found(it) })))
            }
            rest[0] != "articles" -> json(404, JSONObject().put("errors", JSONArray()))
            else -> {
                val article = inBase.find { it.id == rest[1] } ?: return json(404, JSONObject().put("errors", JSONArray()))
                when {
                    get && rest.size == 2 -> json(200, JSONObject().put("data", JSONObject().put("article", elevioArticle(article)
                        .put("body", article.html)
                        .put("createdAt", 0L)
                        .put("lastUpdatedAt", 0L)
                        .put("category", categoryOf(article))
                        .put("author", JSONObject().put("id", "northwind").put("name", "Northwind").put("avatar", ""))
                        .put("contributors", JSONArray())
                        .put("wordCount", article.html.replace(Regex("<[^>]*>"), " ").split(Regex("\\s+")).count { it.isNotBlank() })
                        .put("keywords", JSONArray(article.tags)))))
                    !get && rest.size == 3 && rest[2] in setOf("view", "feedback", "comment") -> {
                        when (rest[2]) {
                            "view" -> views += article.id
                            "feedback" -> rates += article.id to body.getString("reaction")
                            "comment" -> comments += article.id to body.getString("text")
                        }
                        val key = mapOf("view" to "articleView", "feedback" to "articleFeedback", "comment" to "articleComment")[rest[2]]!!
                        json(200, JSONObject().put("data", JSONObject().put(key, JSONObject().put("status", "done"))))
                    }
                    else -> json(404, JSONObject().put("errors", JSONArray()))
                }
            }
        }
    }

    /** A page of [all] from [offset], at most [limit] long, with where it stands. */
    private fun page(all: List<Article>, offset: Int, limit: Int, row: (Article) -> JSONObject): JSONObject {
        val size = maxOf(limit, 1)
        return JSONObject()
            .put("pageInfo", JSONObject().put("totalCount", all.size).put("currentPage", offset / size + 1).put("totalPages", (all.size + size - 1) / size))
            .put("results", JSONArray(all.drop(offset).take(limit).map(row)))
    }

    private fun categoryOf(a: Article) = categories.first { a.id in it.articleIds }.let { JSONObject().put("id", it.id).put("title", it.title) }

    private fun elevioArticle(a: Article) = JSONObject().put("id", a.id).put("title", a.title).put("lastPublishedAt", 0L)
        .put("slug", a.title.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')).put("pinned", false).put("tags", JSONArray(a.tags))

    private fun found(a: Article) = elevioArticle(a).put("category", categoryOf(a))

    /** GET v1/forms/{organization}/{endpoint}; POST v1/forms/{organization}/submissions/{endpoint}: a required field left empty fails, else 303. */
    private fun form(request: RecordedRequest, path: List<String>): MockResponse {
        val form = forms.values.find { it.organizationId == path.getOrNull(2) && it.endpointId == path.last() }
        if (request.method == "GET" && path.size == 4) {
            form ?: return json(404, JSONObject().put("type", "form-not-found"))
            return json(200, JSONObject().put("formId", form.id).put("formVersion", form.version)
                .put("submitButtonLabel", "Send").put("submitSuccessMessage", "Thank you").put("fields", form.fields))
        }
        if (request.method != "POST" || path.getOrNull(3) != "submissions" || form == null) return json(404, JSONObject().put("type", "form-endpoint-not-found"))
        if (formsDown) return MockResponse().setResponseCode(502).setHeader("Content-Type", "text/html").setBody("<html><body>Bad Gateway</body></html>")
        val parts = LinkedHashMap<String, String>()
        MultipartReader(request.body, request.getHeader("Content-Type")!!.substringAfter("boundary=")).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"]!!.substringAfter("name=\"").substringBefore("\"")
                parts[name] = listOfNotNull(parts[name], part.body.readUtf8()).joinToString("\n")
            }
        }
        val failed = JSONArray()
        for (i in 0 until form.fields.length()) {
            val field = form.fields.getJSONObject(i)
            val validations = field.optJSONArray("validations") ?: JSONArray()
            for (v in 0 until validations.length()) {
                val validation = validations.getJSONObject(v)
                if (validation.optString("type") == "required" && parts[field.getString("fieldId")].isNullOrBlank()) {
                    failed.put(JSONObject().put("type", "form-field-submission-validation-failed")
                        .put("fieldId", field.getString("fieldId")).put("validation", validation))
                }
            }
        }
        if (failed.length() > 0) return json(400, JSONObject().put("type", "form-submission-failed").put("failedValidations", failed))
        submissions += form.id to parts
        return MockResponse().setResponseCode(303).setHeader("Location", "/v1/forms/${form.id}/submissions/${submissions.size}")
    }

    /** POST v1/files (Bearer session token, part "file") answers the stored file's name, url, sha-256 and size; GET reads it back. */
    private fun file(request: RecordedRequest, path: List<String>): MockResponse {
        if (request.method == "GET" && path.size == 3) {
            val bytes = files[path[2]] ?: return MockResponse().setResponseCode(404)
            return MockResponse().setBody(okio.Buffer().write(bytes))
        }
        if (request.getHeader("Authorization") != "Bearer $sessionToken") return json(401, JSONObject().put("errors", JSONArray()))
        val stored = JSONArray()
        MultipartReader(request.body, request.getHeader("Content-Type")!!.substringAfter("boundary=")).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: continue
                if (disposition.contains("name=\"file\"")) {
                    val bytes = part.body.readByteArray()
                    val id = UUID.randomUUID().toString().also { files[it] = bytes }
                    val sha = java.security.MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
                    stored.put(JSONObject().put("name", disposition.substringAfter("filename=\"", "").substringBefore('"'))
                        .put("url", server.url("/v1/files/$id").toString()).put("sha256Checksum", sha).put("size", bytes.size))
                }
            }
        }
        if (stored.length() == 0) return json(400, JSONObject().put("errors", JSONArray()))
        return MockResponse().setResponseCode(201).setHeader("Content-Type", "application/json").setBody(stored.toString())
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
                "start-conversation" -> startConversation(webSocket)
                "identify-me" -> webSocket.send(identify(event).toString())
                // The server confirms a message of the customer before any agent sees it, and keeps it with the time it got it.
                "deliver-message" -> {
                    val payload = event.getJSONObject("payload")
                    val at = now()
                    conversation(payload.getString("conversation_id")) += JSONObject(text).apply { getJSONObject("payload").put("timestamp", at) }
                    webSocket.send(JSONObject()
                        .put("type", "message-sent")
                        .put("id", UUID.randomUUID().toString())
                        .put("payload", JSONObject()
                            .put("message_id", payload.getString("message_id"))
                            .put("conversation_id", payload.getString("conversation_id"))
                            .put("timestamp", at))
                        .toString())
                }
            }
        }
    }

    /** The hosts' timestamps: UTC, to the millisecond, as the app reads them. */
    private fun now() = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
        .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now())

    /**
     * `identify-me`: an anonymous customer, one who claims a name and email, or one with the host app's verification token.
     * The settings' `minimumIdentification` is the least the organization accepts; a lesser identity is told which it needs.
     */
    private fun identify(event: JSONObject): JSONObject {
        val payload = event.getJSONObject("payload")
        val levels = listOf("ANONYMOUS", "CLAIMED", "VERIFIED")
        val level = mapOf("anonymous" to "ANONYMOUS", "claim" to "CLAIMED", "verified-jwe" to "VERIFIED")[payload.optString("type")]
        val minimum = settings.getJSONObject("general").optString("minimumIdentification", "ANONYMOUS")
        val error = when {
            level == null || level == "VERIFIED" && payload.optString("token").isBlank() -> "identity-verification-failed"
            level == "CLAIMED" && payload.optString("email").isBlank() -> "identification-required"
            levels.indexOf(level) < levels.indexOf(minimum) -> "identification-required"
            else -> null
        }
        if (error == null) {
            identities += level!!
            return JSONObject().put("type", "identity-verified").put("id", UUID.randomUUID().toString())
        }
        return JSONObject().put("type", "command-execution-failed").put("id", UUID.randomUUID().toString())
            .put("payload", JSONObject().put("error_code", error).put("command_id", event.getString("id"))
                .put("timestamp", System.currentTimeMillis().toString()).put("kind", minimum))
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
