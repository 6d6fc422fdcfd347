// Stand-in for the backend (see Backend.kt): the identity endpoints. Accounts with e-mail and
// password (sign-up, confirmation by code, resending it, sign-in, password reset and change),
// two-factor sign-in with time-based codes (RFC 6238, HMAC-SHA1, 30 s steps) and its recovery
// code, invitations (their parameters, and joining a space by code, which opens a session for
// it) and the notification settings of a user. The codes that the real service would e-mail
// stay in Backend.store ("confirmations", "password-resets"). Sign-in with Google or Facebook is
// not served: those are sign-in services that are not rebuilt.
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object IdentityRoutes : Routes {
    private const val AUTHORITY = "/api/v1/authentication-authority"
    private const val AUTH = "/api/v1/authentication"

    override fun register(backend: Backend) = with(backend) {
        // -- accounts
        post("$AUTHORITY/sign-up", Auth.NONE) { call ->
            val email = call.str("email")?.lowercase() ?: throw HttpError(400, "email")
            if (store.get("users", email) != null) throw failure(409, "email_in_use", "This e-mail address is already in use.")
            val userId = UUID.randomUUID().toString()
            store.put("users", email, buildJsonObject {
                put("user_id", userId); put("email", email); put("password", call.str("password")); put("confirmed", false)
            })
            store.merge("persons", userId, buildJsonObject {
                put("id", userId); put("email", email)
                put("first_name", call.str("first_name")); put("last_name", call.str("last_name"))
                put("phone_number", call.str("phone_number"))
            })
            call.str("invitation_code")?.let { store.merge("users", email, buildJsonObject { put("invitation_code", it) }) }
            newConfirmation(email)
            buildJsonObject { put("code", userId); put("confirmation_required", true) }
        }
        post("$AUTHORITY/confirm-registration", Auth.NONE) { call ->
            val code = call.str("code").orEmpty()
            val email = store.get("confirmations", code)?.str("email")
                ?: throw reason(409, code, "CODE_NOT_FOUND")
            val user = store.get("users", email)!!
            if (user.bool("confirmed")) throw reason(409, code, "USER_NOT_UNCONFIRMED")
            store.merge("users", email, buildJsonObject { put("confirmed", true) })
            store.remove("confirmations", code)
            buildJsonObject { put("code", code); put("authentication_token", issueAuthToken(user.str("user_id")!!)) }
        }
        post("$AUTHORITY/regenerate-confirmation-code", Auth.NONE) { call ->
            val email = call.str("email")?.lowercase().orEmpty()
            val user = store.get("users", email) ?: throw failure(404, "user_not_found", "No account has this e-mail address.")
            if (user.bool("confirmed")) throw failure(409, "user_not_unconfirmed", "This account is already confirmed.")
            newConfirmation(email)
            buildJsonObject { put("code", "confirmation_sent"); put("message", "A new confirmation e-mail was sent to $email.") }
        }
        post("$AUTHORITY/sign-in", Auth.NONE) { call ->
            val email = call.str("email")?.lowercase().orEmpty()
            val user = store.get("users", email)
            if (user == null || user.str("password") != call.str("password")) {
                throw login(401, "bad_credentials", "The e-mail address or the password is wrong.")
            }
            if (!user.bool("confirmed")) throw login(403, "account_not_confirmed", "Confirm your e-mail address first.")
            user.str("totp_secret")?.let { secret ->
                val code = call.str("totp_code")
                    ?: throw login(401, "totp_verification_failed", "This account enforces MFA authentication. Please provide TOTP code.")
                if (!totpMatches(secret, code)) throw login(401, "totp_verification_failed", "TOTP validation mismatch.")
            }
            buildJsonObject { put("authentication_token", issueAuthToken(user.str("user_id")!!)) }
        }
        post("$AUTHORITY/request-password-reset", Auth.NONE) { call ->
            val email = call.str("email")?.lowercase().orEmpty()
            if (store.get("users", email) == null) throw failure(404, "user_not_found", "No account has this e-mail address.")
            val code = digits(6)
            store.put("password-resets", email, buildJsonObject { put("email", email); put("code", code) })
            buildJsonObject { put("code", "reset_code_sent") }
        }
        post("$AUTHORITY/reset-password", Auth.NONE) { call ->
            val email = call.str("email")?.lowercase().orEmpty()
            val reset = store.get("password-resets", email)
            if (reset == null || reset.str("code") != call.str("code")) {
                throw violation(409, "code_mismatch", "code", "The code is wrong or has expired.")
            }
            store.merge("users", email, buildJsonObject { put("password", call.str("new_password")) })
            store.remove("password-resets", email)
            buildJsonObject { put("code", "password_reset") }
        }
        post("$AUTHORITY/change-password", Auth.SESSION) { call ->
            val user = userOf(call.userId)
            if (user.str("password") != call.str("old_password")) throw failure(400, "old_password_mismatch", "The current password is wrong.")
            store.merge("users", user.str("email")!!, buildJsonObject { put("password", call.str("new_password")) })
            null
        }

        // -- two-factor sign-in
        post("$AUTHORITY/generate-totp-code", Auth.AUTH_TOKEN) { call ->
            val user = userOf(call.userId)
            if (user.str("totp_secret") != null) throw totp(409, "totp_already_enabled", "error_code")
            val secret = base32(ByteArray(20).also { SecureRandom().nextBytes(it) })
            val email = user.str("email")!!
            store.merge("users", email, buildJsonObject { put("totp_pending", secret) })
            buildJsonObject {
                put("qr_payload", "otpauth://totp/Drasalio:$email?secret=$secret&issuer=Drasalio")
                put("payload_params", buildJsonObject { put("email", email); put("secret", secret) })
            }
        }
        post("$AUTHORITY/validate-totp-code", Auth.AUTH_TOKEN) { call ->
            val user = userOf(call.userId)
            val secret = user.str("totp_pending") ?: throw totp(409, "totp_not_available", "error_code")
            if (!totpMatches(secret, call.str("totp_code").orEmpty())) throw totp(409, "totp_mismatch", "error_code")
            val recovery = digits(10)
            store.merge("users", user.str("email")!!, buildJsonObject {
                put("totp_secret", secret); put("totp_pending", null as String?); put("recovery_code", recovery)
            })
            buildJsonObject { put("recovery_code", recovery) }
        }
        post("$AUTHORITY/remove-totp", Auth.AUTH_TOKEN) { call ->
            val user = userOf(call.userId)
            val secret = user.str("totp_secret") ?: throw totp(409, "totp_not_available", "request_code")
            if (!totpMatches(secret, call.str("totp_code").orEmpty())) throw totp(409, "totp_mismatch", "request_code")
            disableTotp(user.str("email")!!)
            buildJsonObject { put("status", "ok"); put("message", "Two-factor sign-in is off.") }
        }
        post("$AUTHORITY/recover-from-totp", Auth.NONE) { call ->
            val email = call.str("email")?.lowercase().orEmpty()
            val user = store.get("users", email)
            if (user?.str("recovery_code") == null || user.str("recovery_code") != call.str("recovery_code")) {
                throw totp(409, "recovery_code_mismatch", "request_code")
            }
            disableTotp(email)
            buildJsonObject { put("status", "ok"); put("message", "Two-factor sign-in is off.") }
        }

        // -- invitations
        post("$AUTH/invitation-parameters", Auth.NONE) { call ->
            val invitation = store.get("invitations", call.str("invitation_code").orEmpty())
                ?: throw failure(404, "invitation_not_found", "No invitation has this code.")
            buildJsonObject {
                put("invitation_type", invitation.str("invitation_type") ?: "public")
                put("is_phone_number_required", invitation.bool("is_phone_number_required"))
            }
        }
        post("$AUTH/commands/join-space-by-invitation-code", Auth.AUTH_TOKEN) { call ->
            val invitation = store.get("invitations", call.str("otp").orEmpty())
                ?: return@post command(listOf("JoiningSpaceFailed" to "error"), errorMessage = "No invitation has this code.")
            val spaceId = invitation.str("space_id")!!
            val space = store.get("spaces", spaceId) ?: buildJsonObject { put("id", spaceId); put("name", spaceId) }
            store.put("my-spaces", "${call.userId}:$spaceId", buildJsonObject {
                put("id", spaceId); put("user_id", call.userId); put("gateway_id", spaceId); put("space", space)
                put("space_label", space.str("name") ?: spaceId)
                put("portfolio", space["portfolio"] ?: buildJsonObject { put("id", spaceId); put("name", space.str("name") ?: spaceId) })
            })
            (call.json["user_profile"] as? JsonObject)?.let { store.merge("persons", call.userId, it) }
            val processId = UUID.randomUUID().toString()
            store.put("session-processes", processId, buildJsonObject { put("session_token", issueSessionToken(call.userId, spaceId)) })
            command(listOf("UserJoinedSpace" to "normal", "UserJoinedSpace" to "process_finish"), processId)
        }

        // -- notification settings
        get("/api/v1/notification/user-notification-settings/list/by-user-id/{id}") { call ->
            page(call, store.all("notification-settings").filter { it.str("user_id") == call.param("id") })
        }
    }

    /** The time-based code of [secret] (base32) for the 30-second step around [millis]. */
    fun totpCode(secret: String, millis: Long = System.currentTimeMillis()): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(unbase32(secret), "HmacSHA1")) }
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(millis / 30_000).array())
        val offset = hash.last().toInt() and 0x0f
        val value = ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
        return (value % 1_000_000).toString().padStart(6, '0')
    }

    private fun totpMatches(secret: String, code: String): Boolean {
        val now = System.currentTimeMillis()
        return (-1..1).any { totpCode(secret, now + it * 30_000L) == code }
    }

    private fun Backend.disableTotp(email: String) = store.merge("users", email, buildJsonObject {
        put("totp_secret", null as String?); put("recovery_code", null as String?)
    })

    private fun Backend.newConfirmation(email: String) {
        store.all("confirmations").filter { it.str("email") == email }.forEach { store.remove("confirmations", it.str("code")!!) }
        val code = digits(6)
        store.put("confirmations", code, buildJsonObject { put("code", code); put("email", email) })
    }

    private fun Backend.userOf(userId: String): JsonObject =
        store.all("users").firstOrNull { it.str("user_id") == userId } ?: throw HttpError(404, "user $userId")

    private fun JsonObject.bool(name: String) = str(name)?.toBoolean() == true

    private fun failure(status: Int, code: String, message: String) =
        HttpError(status, body = buildJsonObject { put("code", code); put("message", message) })
    /** A refusal of one field, its message in violations (as the app reads a refused password reset). */
    private fun violation(status: Int, code: String, path: String, message: String) = HttpError(status, body = buildJsonObject {
        put("code", code); put("message", message)
        putJsonArray("violations") { addJsonObject { put("code", code); put("message", message); put("path", path) } }
    })
    private fun login(status: Int, type: String, message: String) =
        HttpError(status, body = buildJsonObject { put("code", type); put("message", message); put("login_failure_type", type) })
    private fun reason(status: Int, code: String, reason: String) =
        HttpError(status, body = buildJsonObject { put("code", code); put("reason", reason) })
    /** A refused two-factor call; the code field is named error_code or request_code by endpoint. */
    private fun totp(status: Int, error: String, field: String) = HttpError(status, body = buildJsonObject {
        put("status", "error"); put("code", error); put("message", error); put(field, error)
    })

    private fun digits(n: Int) = (1..n).map { SecureRandom().nextInt(10) }.joinToString("")

    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
    private fun base32(bytes: ByteArray): String {
        val bits = bytes.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
        return bits.chunked(5).joinToString("") { ALPHABET[it.padEnd(5, '0').toInt(2)].toString() }
    }
    private fun unbase32(text: String): ByteArray {
        val bits = text.uppercase().filter { it in ALPHABET }.map { ALPHABET.indexOf(it).toString(2).padStart(5, '0') }.joinToString("")
        return bits.chunked(8).filter { it.length == 8 }.map { it.toInt(2).toByte() }.toByteArray()
    }
}
