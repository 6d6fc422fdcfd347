package app.reflect

/** The key server's HTTP endpoint as the engine calls it; HttpEndpointClient implements it. */
interface EndpointApi {
    /** The request kinds that the engine sends; each name is sent as the request's method (HttpEndpointClient). */
    enum class RequestMethod { GET, POST, SETUP, UPDATE, REDEEM, PROVISION, OPEN, APDUS }

    @Throws(ReadbackException::class)
    fun executeRequest(
        url: String,
        contentType: String,
        body: String?,
        method: RequestMethod,
        username: String?,
        headers: Map<String, String> = emptyMap()
    ): ReadbackResponse

    @Throws(ReadbackException::class)
    fun deferRequest(url: String, method: RequestMethod, authHeader: String?): () -> ReadbackResponse

    @Throws(ReadbackException::class)
    fun executeRequestWithHeaders(
        url: String,
        method: RequestMethod,
        body: String?,
        authHeader: String?,
        extraHeaders: Map<String, String>
    ): ReadbackResponse

    @Throws(ReadbackException::class)
    fun sendRequest(url: String, body: String?, method: RequestMethod, authHeader: String?): ReadbackResponse

    @Throws(ReadbackException::class)
    fun sendSimpleRequest(url: String, method: RequestMethod, authHeader: String?): ReadbackResponse
}
