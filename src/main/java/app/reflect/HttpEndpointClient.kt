/*
 * Sends HTTP requests through one shared OkHttp client and wraps each reply as a ReadbackResponse.
 * The init block builds that client once from the constructor's timeouts, with redirect following,
 * connection retry, a CookieStore cookie jar, an optional restriction to modern TLS and optional
 * per-environment certificate pins. The public request methods funnel into executeRequest, which
 * builds the call in buildCall, runs it synchronously and hands the reply to handleResponse. Any
 * exception on that path reaches the caller as a ReadbackException. deferRequest returns a lambda
 * that takes the same path only when it is invoked.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.tsm.Environment
import com.assaabloy.mobilekeys.endpointApi.dto.EndpointApiProperty
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.IOException
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.bouncycastle.util.encoders.Base64
import org.slf4j.Logger

open class HttpEndpointClient @JvmOverloads constructor(
    environments: List<Environment>? = null,
    connectTimeout: Int = 6000,
    readTimeout: Int = 15000,
    writeTimeout: Int = 5000,
    allowLegacyTls: Boolean = false
) : EndpointApi {

    companion object {
        /**
         * Decoded once when the class loads and exposed as a static field for Java callers.
         */
        @JvmField
        val DECODED_TEXT = StringDecoder.decodeTriple(
            "",
            (XorKeyAlpha.value() xor 0x7560a).toChar(),
            (XorKeyBeta.value() xor 0x7f185eb2).toChar(),
            (XorKeyAlpha.value() xor 0x7563e).toChar()
        )
        /**
         * Charset.forName throws for an unsupported name, which would make class initialisation
         * fail. Both the user info bytes and their Base64 text are converted with this charset.
         */
        private val TEXT_CHARSET: Charset =
            Charset.forName(
                StringDecoder.decodeTriple(
                    "",
                    (XorKeyAlpha.value() xor 0x756c0).toChar(),
                    (XorKeyGamma.value() xor 0x9c69978b.toInt()).toChar(),
                    (XorKeyDelta.value() xor 0xe746d24e.toInt()).toChar()
                )
            )
        /**
         * Nullable because toMediaTypeOrNull returns null for an unparsable type. buildCall uses
         * it for one specific content type.
         */
        private val BODY_MEDIA_TYPE: MediaType? =
            StringDecoder.decodeTriple(
                "",
                (XorKeyDelta.value() xor 0xe746d258.toInt()).toChar(),
                (XorKeyDelta.value() xor 0xe746d21e.toInt()).toChar(),
                (XorKeyGamma.value() xor 0x9c699736.toInt()).toChar()
            ).toMediaTypeOrNull()

        /**
         * The init block reads the constructor parameters, not these constants, so changing these
         * values does not change the client's timeouts.
         */
        const val READ_TIMEOUT_MS = 15_000
        const val WRITE_TIMEOUT_MS = 5_000
        const val CONNECT_TIMEOUT_MS = 6_000
    }

    private val logger: Logger = LoggerFactory3.getLogger(HttpEndpointClient::class.java)
    /**
     * One store serves as the cookie jar for every call this instance makes.
     */
    private val cookieJar = CookieStore()
    private val httpClient: OkHttpClient

    init {
        val modernTls: ConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()
        val builder = OkHttpClient.Builder()
            .connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeout.toLong(), TimeUnit.MILLISECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .cookieJar(cookieJar)

        // Without this restriction, OkHttp's default connection specs apply.
        if (!allowLegacyTls) {
            builder.connectionSpecs(listOf(modernTls))
        }

        if (environments != null) {
            val pinner = CertificatePinner.Builder()
            for (env in environments) {
                // Each listed host is pinned to the single key from publicKey(). OkHttp rejects
                // pins that are not in its hash-prefixed format. Hosts not listed are not pinned,
                // and an empty list builds a pinner that pins nothing.
                pinner.add(env.host(), *arrayOf(env.publicKey()))
            }
            builder.certificatePinner(pinner.build())
        }

        // The built client is immutable and is reused for every request.
        httpClient = builder.build()
    }

    private fun logRequest(url: String, body: String?, method: EndpointApi.RequestMethod) {
        val name = method.name
        val sanitized = sanitizeBody(body)
        logger.javaClass
    }

    /**
     * A null object is ignored, and removing a key that is absent has no effect.
     */
    private fun removeSensitiveFields(data: JsonObject?) {
        if (data == null) return
        data.remove(EndpointApiProperty.ACCESS_TOKEN.toString())
        data.remove(EndpointApiProperty.PUSH_ID.toString())
    }

    // Strips credentials from the nested JSON object; unparsable bodies yield null
    private fun sanitizeBody(body: String?): String? {
        if (body == null) return null
        // These are case-insensitive substring tests, so a body that mentions either name
        // anywhere, even inside a value, goes through parsing. A body such as {} is returned
        // unchanged.
        val hasToken = body.contains(EndpointApiProperty.ACCESS_TOKEN.toString(), ignoreCase = true)
        val hasPush = body.contains(EndpointApiProperty.PUSH_ID.toString(), ignoreCase = true)
        return if (hasPush || hasToken) {
            try {
                val gson = Gson()
                // asJsonObject throws when the top level is not an object, for example a JSON
                // array. The catch then turns that into null.
                val jsonObject = gson.fromJson(body, JsonElement::class.java).asJsonObject
                // Only the one nested member is cleaned, so top-level keys with the same names
                // stay. If that member is missing, the null passes through and nothing is removed.
                // If the member is not an object, the exception yields null.
                removeSensitiveFields(
                    jsonObject.get(
                        StringDecoder.decodePair(
                            "",
                            (XorKeyDelta.value() xor 0xe746d249.toInt()).toChar(),
                            (XorKeyGamma.value() xor 0x9c699735.toInt()).toChar()
                        )
                    )?.asJsonObject
                )
                // Gson re-serialises the modified tree in compact form, so the original whitespace
                // is lost.
                jsonObject.toString()
            } catch (e: Exception) {
                null
            }
        } else {
            body
        }
    }

    @Throws(IOException::class, ReadbackException::class)
    private fun handleResponse(response: Response, url: URL): ReadbackResponse {
        val status = response.code
        // string() reads the body to the end and closes it. A response without a body gives null.
        val responseBody = response.body?.string()
        logResponse(url, status, responseBody)
        // Status 503 is the only status turned into an exception. Every other code, including
        // other 4xx and 5xx, comes back as a ReadbackResponse for the caller to inspect.
        if (status == 503) {
            throw ReadbackException(
                StringDecoder.decodeTriple(
                    "",
                    (XorKeyBeta.value() xor 0x7f185eb3).toChar(),
                    (XorKeyGamma.value() xor 0x9c69976a.toInt()).toChar(),
                    (XorKeyAlpha.value() xor 0x7563f).toChar()
                )
            )
        }
        return ReadbackResponse(status, responseBody)
    }

    private fun logResponse(url: URL, code: Int, body: String?) {
        body?.contains(
            StringDecoder.decodeTriple(
                "",
                (XorKeyDelta.value() xor 0xe746d244.toInt()).toChar(),
                (XorKeyDelta.value() xor 0xe746d2c4.toInt()).toChar(),
                (XorKeyBeta.value() xor 0x7f185ee5).toChar()
            )
        )
        ReadbackResponse.isSuccessStatus(code)
        url.toString()
        logger.javaClass
    }

    private fun buildCall(
        method: EndpointApi.RequestMethod,
        url: URL,
        contentType: String,
        body: String?,
        username: String?,
        headers: Map<String, String>
    ): Call {
        // Both fixed headers carry the same contentType value.
        val request = Request.Builder()
            .url(url)
            .addHeader(
                StringDecoder.decodePair(
                    "",
                    (XorKeyAlpha.value() xor 0x75600).toChar(),
                    (XorKeyDelta.value() xor 0xe746d248.toInt()).toChar()
                ),
                contentType
            )
            .addHeader(
                StringDecoder.decodeTriple(
                    "",
                    (XorKeyBeta.value() xor 0x7f185ee9).toChar(),
                    (XorKeyDelta.value() xor 0xe746d221.toInt()).toChar(),
                    (XorKeyGamma.value() xor 0x9c699730.toInt()).toChar()
                ),
                contentType
            )

        // addHeader appends rather than replaces, so a caller header with the same name as a fixed
        // one is sent twice.
        if (headers.isNotEmpty()) {
            for ((name, value) in headers) {
                request.addHeader(name, value)
            }
        }

        // GET never carries a body. A null body with a method OkHttp requires a body for, such as
        // POST, makes request.method throw, and executeRequest reports that as a
        // ReadbackException.
        val requestBody = if (method != EndpointApi.RequestMethod.GET && body != null) {
            // For this one content type, a non-empty body uses the precomputed BODY_MEDIA_TYPE. An
            // empty body or any other type parses contentType on each call, and an unparsable type
            // sends the body with no media type.
            if (body.isNotEmpty() && contentType == StringDecoder.decodeTriple(
                    "",
                    (XorKeyGamma.value() xor 0x9c699774.toInt()).toChar(),
                    (XorKeyDelta.value() xor 0xe746d248.toInt()).toChar(),
                    (XorKeyAlpha.value() xor 0x7563c).toChar()
                )
            ) {
                body.toRequestBody(BODY_MEDIA_TYPE)
            } else {
                body.toRequestBody(contentType.toMediaTypeOrNull())
            }
        } else {
            null
        }

        // The HTTP verb is the enum constant's name, so RequestMethod.GET sends GET.
        request.method(method.name, requestBody)

        // A username takes priority over credentials in the URL and is used verbatim as the header
        // value.
        if (username != null) {
            logger.javaClass
            request.addHeader(
                StringDecoder.decodePair(
                    "",
                    (XorKeyBeta.value() xor 0x7f185e38).toChar(),
                    (XorKeyGamma.value() xor 0x9c699734.toInt()).toChar()
                ),
                username
            )
        } else if (url.getUserInfo() != null && headers.isEmpty()) {
            logger.javaClass
            // Credentials embedded in the URL become a Base64-encoded header
            val userInfo = url.getUserInfo()
            val authBytes = userInfo.toByteArray(TEXT_CHARSET)
            val encoded = String(Base64.encode(authBytes), TEXT_CHARSET)
            val header = StringDecoder.decodeTriple(
                "",
                (XorKeyGamma.value() xor 0x9c699783.toInt()).toChar(),
                (XorKeyDelta.value() xor 0xe746d2d7.toInt()).toChar(),
                (XorKeyBeta.value() xor 0x7f185ee3).toChar()
            ) + encoded
            request.addHeader(
                StringDecoder.decodePair(
                    "",
                    (XorKeyBeta.value() xor 0x7f185e05).toChar(),
                    (XorKeyBeta.value() xor 0x7f185ee3).toChar()
                ),
                header
            )
        }

        val built = request.build()
        // newCall only prepares the request. Nothing is sent until executeRequest calls execute.
        return httpClient.newCall(built)
    }

    @Throws(ReadbackException::class)
    override fun executeRequest(
        url: String,
        contentType: String,
        body: String?,
        method: EndpointApi.RequestMethod,
        username: String?,
        headers: Map<String, String>
    ): ReadbackResponse {
        // This runs before the URL is parsed, so it also happens for malformed URLs.
        logRequest(url, body, method)
        try {
            // A malformed URL throws MalformedURLException, which the catch below wraps.
            val targetUrl = URL(url)
            val call = buildCall(method, targetUrl, contentType, body, username, headers)
            // execute blocks the calling thread until the response arrives or a timeout expires.
            val response = call.execute()
            return handleResponse(response, targetUrl)
        } catch (e: Exception) {
            logger.javaClass
            throw ReadbackException(e.message, e)
        }
    }

    @Throws(ReadbackException::class)
    override fun deferRequest(
        url: String,
        method: EndpointApi.RequestMethod,
        authHeader: String?
    ): () -> ReadbackResponse {
        // Nothing is sent when deferRequest is called. Each invocation of the lambda sends a fresh
        // request and throws its own ReadbackException on failure.
        return { sendSimpleRequest(url, method, authHeader) }
    }

    @Throws(ReadbackException::class)
    override fun executeRequestWithHeaders(
        url: String,
        method: EndpointApi.RequestMethod,
        body: String?,
        authHeader: String?,
        extraHeaders: Map<String, String>
    ): ReadbackResponse {
        // A fixed content type is supplied here, and authHeader is passed in the username
        // position, so it becomes buildCall's username header.
        return executeRequest(
            url,
            StringDecoder.decodePair(
                "",
                (XorKeyGamma.value() xor 0x9c699787.toInt()).toChar(),
                (XorKeyDelta.value() xor 0xe746d24e.toInt()).toChar()
            ),
            body,
            method,
            authHeader,
            extraHeaders
        )
    }

    @Throws(ReadbackException::class)
    override fun sendRequest(
        url: String,
        body: String?,
        method: EndpointApi.RequestMethod,
        authHeader: String?
    ): ReadbackResponse {
        // With only five arguments given, headers takes the interface's default value.
        return executeRequest(
            url,
            StringDecoder.decodePair(
                "",
                (XorKeyGamma.value() xor 0x9c6997d5.toInt()).toChar(),
                (XorKeyDelta.value() xor 0xe746d24c.toInt()).toChar()
            ),
            body,
            method,
            authHeader
        )
    }

    @Throws(ReadbackException::class)
    override fun sendSimpleRequest(
        url: String,
        method: EndpointApi.RequestMethod,
        authHeader: String?
    ): ReadbackResponse {
        // The body is always null, so a method that needs a body, such as POST, fails in buildCall
        // and surfaces as a ReadbackException.
        return executeRequest(
            url,
            StringDecoder.decodeTriple(
                "",
                (XorKeyBeta.value() xor 0x7f185e09).toChar(),
                (XorKeyAlpha.value() xor 0x7565a).toChar(),
                (XorKeyAlpha.value() xor 0x75639).toChar()
            ),
            null,
            method,
            authHeader
        )
    }
}
