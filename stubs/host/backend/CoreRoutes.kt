// Stand-in for the backend (see Backend.kt): core's endpoints. Sessions and tokens, event feedback,
// my spaces, spaces and their settings, permissions, targets, tenants, my person, device tokens and
// uploads (start-image-upload / file-uploads, then a PUT of the bytes to the returned URL on this server).
// Documents live in Backend.store; a collection that belongs to a user or a space carries
// "user_id" / "space_id" fields beside the fields the app reads.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.UUID

object CoreRoutes : Routes {
    private const val V1 = "/api/v1"

    override fun register(backend: Backend) = with(backend) {
        // -- authentication
        post("$V1/authentication/commands/create-session-token", Auth.AUTH_TOKEN) { call ->
            val userId = call.str("user_id")
            if (userId != call.userId) return@post command(listOf("SessionTokenCreationFailed" to "error"), errorMessage = "user mismatch")
            val processId = UUID.randomUUID().toString()
            val token = issueSessionToken(userId, call.str("gateway_id"))
            store.put("session-processes", processId, buildJsonObject { put("session_token", token) })
            command(listOf("SessionTokenCreated" to "normal", "SessionTokenCreated" to "process_finish"), processId)
        }
        get("$V1/authentication/session/{processId}/session-token", Auth.AUTH_TOKEN) { call ->
            store.get("session-processes", call.param("processId")) ?: throw HttpError(404)
        }
        get("$V1/authentication/my/session", Auth.ANY) { call ->
            buildJsonObject {
                put("username", person(call.userId)?.get("email")?.jsonPrimitive?.content ?: call.userId)
                put("user_id", call.userId); put("session_id", call.headers["Authorization"].orEmpty().takeLast(16))
            }
        }
        post("$V1/authentication/authentication-token/extend", Auth.AUTH_TOKEN) { call ->
            buildJsonObject { put("authentication_token", issueAuthToken(call.userId)) }
        }
        get("/api/v2/authentication/my/spaces", Auth.AUTH_TOKEN) { call ->
            page(call, store.all("my-spaces").filter { it.str("user_id") == call.userId })
        }
        get("$V1/event-feedback/processed-events/list/by-request-id/{requestId}", Auth.NONE) { call ->
            page(call, store.all("feedback").filter { it.str("request_id") == call.param("requestId") })
        }

        // -- spaces
        get("$V1/spaces/spaces/{id}") { call -> find("spaces", call.param("id")) }
        get("$V1/spaces/spaces/{id}/app-details") { call -> find("space-details", call.param("id")) }
        get("$V1/spaces/spaces/{id}/settings") { call -> find("space-settings", call.param("id")) }
        get("$V1/spaces/spaces/{id}/units/{unitId}") { call -> find("space-units", call.param("unitId")) }
        get("$V1/spaces/spaces/by-id/{id}/entrances") { call -> ofSpace(call, "entrances") }
        get("$V1/spaces/spaces/{id}/welcome-screen") { call -> find("welcome-screens", call.param("id")) }
        get("$V1/spaces/spaces/{id}/important-contacts") { call -> ofSpace(call, "important-contacts") }

        // -- security and targeting: what the signed-in user holds in a space
        get("$V1/security/current-session-permissions/by-space-id/{id}") { call ->
            page(call, ofUserInSpace(call, "permissions"))
        }
        get("$V1/targeting/allowed-targets/by-space-id/{id}") { call ->
            buildJsonObject { put("targets", JsonArray(ofUserInSpace(call, "targets"))) }
        }

        // -- tenants
        get("$V1/spaces/tenants/list/all") { call -> page(call, store.all("tenants")) }
        get("/api/v2/spaces/tenants/by-id/{id}/details") { call -> find("tenant-details", call.param("id")) }
        get("$V1/spaces/tenants/by-id/{id}/settings") { call -> find("tenant-settings", call.param("id")) }
        get("$V1/spaces/tenants/by-id/{id}/lease-information") { call -> find("tenant-leases", call.param("id")) }

        // -- people: my person
        get("$V1/people/person/own-person-detail") { call -> person(call.userId) ?: throw HttpError(404) }
        get("$V1/people/person/by-id/{id}/details") { call -> person(call.param("id")) ?: throw HttpError(404) }
        for (change in listOf("change-personal-information", "change-own-avatar", "update-phone-number")) {
            post("$V1/people/commands/$change") { call ->
                // A new avatar (an upload's id) is shown at the uploaded image's public URL.
                val avatar = call.str("avatar_id")?.let { mapOf("avatar_url" to JsonPrimitive(find("uploads", it).str("public_url"))) }
                store.merge("persons", call.userId, JsonObject(call.json + avatar.orEmpty()))
                command(listOf("PersonChanged" to "normal"), recordId = call.userId)
            }
        }
        post("$V1/security/commands/set-user-profile-visibility") { call ->
            store.merge("persons", call.userId, call.json)
            command(listOf("UserProfileVisibilitySet" to "normal"), recordId = call.userId)
        }

        // -- notifications: device tokens
        post("$V1/notification/commands/add-device-token") { call ->
            val token = call.str("device_token") ?: throw HttpError(400, "device_token")
            store.put("device-tokens", token, JsonObject(call.json + ("user_id" to JsonPrimitive(call.userId))))
            command(listOf("DeviceTokenAdded" to "normal"))
        }
        post("$V1/notification/commands/remove-device-token") { call ->
            call.str("device_token")?.let { store.remove("device-tokens", it) }
            command(listOf("DeviceTokenRemoved" to "normal"))
        }

        // -- uploads: start, read the upload URL, PUT the bytes there, read them at the public URL
        post("$V1/{module}/commands/start-image-upload") { call -> startUpload(call) }
        post("$V1/{module}/file-uploads/commands/start") { call -> startUpload(call) }
        get("$V1/{module}/image-uploads/by-id/{id}/upload-url") { call -> find("uploads", call.param("id")) }
        get("$V1/{module}/file-uploads/by-id/{id}") { call -> find("uploads", call.param("id")) }
        put("/upload/{id}", Auth.ANY) { call ->
            val upload = find("uploads", call.param("id"))
            files[upload.str("file_id")!!] = call.body
        }
        get("/files/{fileId}", Auth.NONE) { call -> files[call.param("fileId")] ?: throw HttpError(404) }
    }

    private val files = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    private fun Backend.startUpload(call: Call): JsonObject {
        val id = UUID.randomUUID().toString()
        val fileId = UUID.randomUUID().toString()
        store.put("uploads", id, JsonObject(call.json + buildJsonObject {
            put("id", id); put("module", call.param("module")); put("file_id", fileId)
            put("upload_url", "$origin/upload/$id"); put("public_url", "$origin/files/$fileId")
        }))
        return command(listOf("UploadStarted" to "normal"), recordId = id)
    }

    private fun Backend.find(collection: String, id: String) = store.get(collection, id) ?: throw HttpError(404, "$collection $id")
    private fun Backend.person(userId: String) = store.get("persons", userId)
    private fun Backend.ofSpace(call: Call, collection: String) =
        page(call, store.all(collection).filter { it.str("space_id") == call.param("id") })
    private fun Backend.ofUserInSpace(call: Call, collection: String) =
        store.all(collection).filter { it.str("user_id") == call.userId && it.str("space_id") == call.param("id") }
}

fun JsonObject.str(name: String): String? = (this[name] as? JsonPrimitive)?.takeUnless { it is kotlinx.serialization.json.JsonNull }?.content
