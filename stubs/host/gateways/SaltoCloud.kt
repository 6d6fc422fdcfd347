// Stand-in for the Salto cloud that the Salto setup talks to: its OAuth server (the authorization page
// that the browser opens, which signs the user in and sends the browser back to the app's redirect
// address with a code; the token endpoint, which checks the code against its PKCE challenge and issues
// an access token) and its device API (a device registers its public key; its mobile key for the lock
// is then encrypted to that key and signed with the cloud's key, which the app holds as `salto_key`).
// The token endpoint is served over HTTPS (AppAuth refuses plain HTTP) with a certificate for
// 127.0.0.1 made here; `sslContext` trusts it. Everything runs on 127.0.0.1.
package gateways

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.Collections
import java.util.Date
import java.util.UUID
import javax.crypto.Cipher
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.security.auth.x500.X500Principal

class SaltoCloud(
    /** The client id registered for the app. */
    val clientId: String,
    /** The key that the user's lock opens with. */
    private val lockKey: ByteArray,
) : AutoCloseable {
    data class Device(val id: String, val uid: String, val name: String, val publicKey: String, val user: String)

    private val bc = BouncyCastleProvider()
    private val cloudKey = KeyPairGenerator.getInstance("EC", bc).apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()

    /** The cloud's public key as the app holds it (Base64 of its X.509 form). */
    val publicKey: String = Base64.getEncoder().encodeToString(cloudKey.public.encoded)

    private class Grant(val redirectUri: String, val challenge: String, val user: String)

    private val grants = Collections.synchronizedMap(mutableMapOf<String, Grant>())
    private val tokens = Collections.synchronizedMap(mutableMapOf<String, String>())
    val devices: MutableList<Device> = java.util.concurrent.CopyOnWriteArrayList()

    /** The user who signs in at the authorization page. */
    var user = "me@example.com"

    private val api = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/", handler(::api))
        start()
    }

    /** Trusts the token endpoint's certificate. */
    val sslContext: SSLContext

    private val tls: HttpsServer

    init {
        val tlsKey = KeyPairGenerator.getInstance("EC", bc).apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        @Suppress("DEPRECATION")
        val certificate = org.bouncycastle.x509.X509V3CertificateGenerator().run {
            setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()))
            setIssuerDN(X500Principal("CN=127.0.0.1"))
            setSubjectDN(X500Principal("CN=127.0.0.1"))
            setNotBefore(Date(System.currentTimeMillis() - 86_400_000))
            setNotAfter(Date(System.currentTimeMillis() + 86_400_000))
            setPublicKey(tlsKey.public)
            setSignatureAlgorithm("SHA256withECDSA")
            addExtension(Extension.subjectAlternativeName, false, GeneralNames(GeneralName(GeneralName.iPAddress, "127.0.0.1")))
            generate(tlsKey.private, SecureRandom())
        }
        val keys = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            setKeyEntry("tls", tlsKey.private, CharArray(0), arrayOf(certificate))
        }
        val trusted = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            setCertificateEntry("tls", certificate)
        }
        val server = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, CharArray(0)) }.keyManagers, null, null)
        }
        sslContext = SSLContext.getInstance("TLS").apply {
            init(null, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }.trustManagers, null)
        }
        tls = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(server)
            createContext("/", handler(::token))
            start()
        }
    }

    /** The authorization page (opened by the browser). */
    val authorizationEndpoint get() = "http://127.0.0.1:${api.address.port}/oauth"
    val tokenEndpoint get() = "https://127.0.0.1:${tls.address.port}/token"
    /** The device API's base address. */
    val baseUrl get() = "http://127.0.0.1:${api.address.port}/"

    private class Answer(val status: Int, val body: String = "", val location: String? = null)

    private fun handler(handle: (HttpExchange, String) -> Answer) = HttpHandler { exchange ->
        val answer = try {
            handle(exchange, exchange.requestBody.readBytes().decodeToString())
        } catch (e: Exception) {
            Answer(400, """{"error":"invalid_request","error_description":${Json.encodeToString(kotlinx.serialization.json.JsonPrimitive(e.toString()))}}""")
        }
        answer.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.responseHeaders.add("Content-Type", "application/json")
        val bytes = answer.body.toByteArray()
        exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split("&").filter { "=" in it }.associate {
        val (k, v) = it.split("=", limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun api(exchange: HttpExchange, body: String): Answer {
        val path = exchange.requestURI.path
        if (path == "/oauth") return authorize(form(exchange.requestURI.rawQuery))
        val user = tokens[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]
            ?: return Answer(401, """{"error":"unauthorized"}""")
        val parts = path.trim('/').split("/")
        return when {
            exchange.requestMethod == "POST" && path == "/v1.1/me/devices" -> {
                val request = Json.parseToJsonElement(body).jsonObject
                fun text(name: String) = request[name]?.jsonPrimitive?.content?.takeIf { it.isNotEmpty() } ?: error("no $name")
                val device = Device(UUID.randomUUID().toString(), text("device_uid"), text("device_name"), text("public_key"), user)
                devices += device
                Answer(201, buildJsonObject { put("id", device.id) }.toString())
            }
            exchange.requestMethod == "GET" && parts.size == 5 && parts[4] == "mkey" -> {
                val device = devices.firstOrNull { it.id == parts[3] && it.user == user } ?: return Answer(404, """{"error":"no device"}""")
                Answer(200, buildJsonObject { put("mkey_data", mobileKey(device.publicKey)) }.toString())
            }
            else -> Answer(404, """{"error":"$path"}""")
        }
    }

    /** Signs the user in and sends the browser back to the app with a code. */
    private fun authorize(query: Map<String, String>): Answer {
        require(query["client_id"] == clientId) { "unknown client" }
        require(query["response_type"] == "code" && query["code_challenge_method"] == "S256") { "code flow with S256 only" }
        val redirect = query.getValue("redirect_uri")
        val code = UUID.randomUUID().toString()
        grants[code] = Grant(redirect, query.getValue("code_challenge"), user)
        val state = query["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        return Answer(302, location = "$redirect?code=$code$state")
    }

    private fun token(exchange: HttpExchange, body: String): Answer {
        val request = form(body)
        require(exchange.requestMethod == "POST" && request["grant_type"] == "authorization_code") { "authorization_code only" }
        require(request["client_id"] == clientId) { "unknown client" }
        val grant = grants.remove(request["code"]) ?: return Answer(400, """{"error":"invalid_grant"}""")
        val verifier = request.getValue("code_verifier")
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        if (challenge != grant.challenge || request["redirect_uri"] != grant.redirectUri) return Answer(400, """{"error":"invalid_grant"}""")
        val token = UUID.randomUUID().toString()
        tokens[token] = grant.user
        return Answer(200, buildJsonObject { put("access_token", token); put("token_type", "Bearer"); put("expires_in", 3600) }.toString())
    }

    /** The lock's key, encrypted to the device's public key, with the cloud's signature in front. */
    private fun mobileKey(devicePublicKey: String): String {
        val key = KeyFactory.getInstance("EC", bc).generatePublic(X509EncodedKeySpec(Base64.getMimeDecoder().decode(devicePublicKey)))
        val encrypted = Cipher.getInstance("ECIES", bc).apply { init(Cipher.ENCRYPT_MODE, key) }.doFinal(lockKey)
        val signature = Signature.getInstance("SHA256withECDSA", bc).apply { initSign(cloudKey.private); update(encrypted) }.sign()
        return Base64.getEncoder().encodeToString(signature + "VIRGIL-DATA-SIGNATURE".toByteArray() + encrypted)
    }

    override fun close() {
        api.stop(0)
        tls.stop(0)
    }
}
