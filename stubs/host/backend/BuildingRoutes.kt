// Stand-in for the backend (see Backend.kt): the endpoints of documents, visitors and ticketing.
// Documents and their categories are listed and read by id; a document's file is downloaded from the
// URL that download-url hands out (served here). Visits are created, listed by host and section, read,
// updated and cancelled. Tickets are created, listed, read; comments and ratings are actions on a ticket
// by its workflow id. Records live in Backend.store; extra fields (space_id, author_id, ticket_id,
// status_section) carry what the lists filter on.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.OffsetDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object BuildingRoutes : Routes {
    private const val V1 = "/api/v1"

    /** The bytes of each document file, by file id. */
    val documentFiles = ConcurrentHashMap<String, ByteArray>()
    private val ticketNumbers = AtomicInteger(0)

    override fun register(backend: Backend) = with(backend) {
        // -- documents
        get("$V1/documents/documents/list/all") { call -> page(call, store.all("documents")) }
        get("$V1/documents/documents/by-id/{id}") { call -> find("documents", call.param("id")) }
        get("$V1/documents/categories/list/all") { call -> page(call, store.all("document-categories")) }
        get("$V1/documents/file-uploads/by-id/{id}/download-url") { call ->
            val id = call.param("id")
            if (!documentFiles.containsKey(id)) throw HttpError(404, "file $id")
            buildJsonObject { put("id", id); put("download_url", "$origin/document-files/$id") }
        }
        get("/document-files/{id}", Auth.NONE) { call -> documentFiles[call.param("id")] ?: throw HttpError(404) }

        // -- visitors
        get("$V1/vms/visits/by-host-id/{hostId}") { call ->
            page(call, store.all("visits").filter { it.str("host_id") == call.param("hostId") })
        }
        get("$V1/vms/visits/by-space-id/{spaceId}") { call ->
            page(call, store.all("visits").filter { it.str("building_id") == call.param("spaceId") })
        }
        get("$V1/vms/visits/by-id/{id}") { call -> find("visits", call.param("id")) }
        post("$V1/vms/visits/create") { call ->
            val ids = call.json["visits"]!!.jsonArray.map { visitor ->
                val id = UUID.randomUUID().toString()
                store.put("visits", id, visit(call.json, visitor.jsonObject, id, "invited"))
                id
            }
            JsonObject(command(listOf("VisitsCreated" to "normal")) + ("record_ids" to JsonArray(ids.map(::JsonPrimitive))))
        }
        put("$V1/vms/visits/{id}/update") { call ->
            val id = call.param("id")
            val old = find("visits", id)
            store.put("visits", id, visit(call.json, call.json, id, call.str("status") ?: old.str("status")!!, old))
            command(listOf("VisitUpdated" to "normal"), recordId = id)
        }
        put("$V1/vms/visits/{id}/cancel") { call ->
            val id = call.param("id")
            val old = find("visits", id)
            store.put("visits", id, JsonObject(old + section("cancelled")))
            JsonObject(command(listOf("VisitCancelled" to "normal"), recordId = id) + ("status" to JsonPrimitive("cancelled")))
        }

        // -- ticketing
        get("$V1/ticketing/available-ticket-categories/by-owner-id/{ownerId}") { call ->
            page(call, store.all("ticket-categories").filter { it.str("owner_id") == call.param("ownerId") })
        }
        get("$V1/ticketing/categories") { call -> page(call, store.all("ticket-categories")) }
        get("$V1/ticketing/tickets/end-user") { call ->
            page(call, store.all("tickets").filter {
                (call.query["author_id"] == null || it.str("author_id") == call.query["author_id"]) &&
                    it.str("owner_id") == call.query["owner_id"]
            })
        }
        get("$V1/ticketing/tickets/by-id/{id}/comments") { call -> page(call, ofTicket("ticket-comments", call.param("id"))) }
        get("$V1/ticketing/tickets/by-id/{id}/ticket-ratings") { call -> page(call, ofTicket("ticket-ratings", call.param("id"))) }
        get("$V1/ticketing/tickets/by-id/{id}/available-actions") { call -> page(call, ofTicket("ticket-actions", call.param("id"))) }
        post("$V1/ticketing/commands/create-ticket") { call ->
            val ticket = call.json["ticket"]?.jsonObject ?: throw HttpError(400, "ticket")
            val subject = ticket.str("subject")
            if (subject.isNullOrBlank()) throw HttpError(400, "subject")
            val id = UUID.randomUUID().toString()
            val attachments = (ticket["attachment"] as? JsonArray).orEmpty().map { uploaded(it) }
            store.put("tickets", id, buildJsonObject {
                put("id", id); put("submitted_at", Instant.now().toString()); put("title", subject)
                put("description", ticket.str("description").orEmpty())
                put("images", JsonArray(attachments.filter { it.str("extension") in IMAGE_EXTENSIONS }
                    .map { buildJsonObject { put("id", it.str("id")); put("url", it.str("url")) } }))
                put("attachments", JsonArray(attachments))
                put("number", ticketNumbers.incrementAndGet()); put("owner_id", call.str("ticket_owner_id"))
                put("category_id", call.str("category_id")); put("author_id", call.str("author_id"))
                put("author", person(call.str("author_id")!!)); put("state_code", "NEW")
                put("workflow_process_id", UUID.randomUUID().toString()); put("is_in_external_system", false)
            })
            command(listOf("TicketCreated" to "normal"), recordId = id)
        }
        post("$V1/ticketing/commands/start-action-on-ticket") { call ->
            val ticket = store.all("tickets").firstOrNull { it.str("workflow_process_id") == call.str("workflow_process_id") }
                ?: throw HttpError(404, "workflow ${call.str("workflow_process_id")}")
            val parameters = call.json["action_parameters"]?.jsonObject ?: JsonObject(emptyMap())
            val id = UUID.randomUUID().toString()
            when (call.str("action_code")) {
                "ADD_TICKET_COMMENT" -> store.put("ticket-comments", id, buildJsonObject {
                    val uploads = (parameters["images"] as? JsonArray).orEmpty().map { uploaded(it) }
                    put("id", id); put("ticket_id", ticket.str("id")); put("created_at", Instant.now().toString())
                    put("comment", parameters.str("comment").orEmpty()); put("author", person(call.userId))
                    put("images", JsonArray(uploads.filter { it.str("extension") in IMAGE_EXTENSIONS }
                        .map { buildJsonObject { put("id", it.str("id")); put("url", it.str("url")) } }))
                    put("attachments", JsonArray(uploads.filter { it.str("extension") !in IMAGE_EXTENSIONS }))
                })
                "RATE_TICKET" -> store.put("ticket-ratings", id, JsonObject(parameters + ("ticket_id" to JsonPrimitive(ticket.str("id")))))
                else -> throw HttpError(400, "action ${call.str("action_code")}")
            }
            command(listOf("TicketActionStarted" to "normal"), recordId = id)
        }
    }

    private val IMAGE_EXTENSIONS = setOf("jpeg", "jpg", "png", "tif", "tiff")

    /** A visit of [visitor] (first and last name, e-mail, times, messages) for the request's host. */
    private fun visit(request: JsonObject, visitor: JsonObject, id: String, status: String, old: JsonObject? = null): JsonObject =
        JsonObject((old ?: emptyMap()) + buildJsonObject {
            put("id", id)
            for (key in listOf("building_id", "host_id", "company_id")) request[key]?.let { put(key, it) }
            for (key in listOf("first_name", "last_name", "email", "access_card", "verified_at", "check_in_time", "check_out_time"))
                visitor[key]?.let { put(key, it) }
            visitor["start_at"]?.let { put("started_at", it) }
            visitor["end_at"]?.let { put("end_at", it) }
            (visitor["visitor_message"] ?: visitor["visitor_comment"])?.let { put("visitor_comment", it) }
            (visitor["concierge_message"] ?: visitor["concierge_comment"])?.let { put("concierge_comment", it) }
            put("created_at", old?.get("created_at") ?: JsonPrimitive(OffsetDateTime.now().toString()))
        } + section(status))

    /** The status and the section of the host's list that it falls in (active, planned or past). */
    private fun section(status: String): Map<String, JsonElement> {
        val section = when (status) {
            "on_site", "checked_in", "checked_in_no_host" -> "active"
            "invited" -> "planned"
            else -> "past"
        }
        return mapOf("status" to JsonPrimitive(status), "status_section" to JsonPrimitive(section),
            "section_status" to JsonPrimitive(section.uppercase()))
    }

    /** An uploaded file (its upload id) as an attachment: id, public URL, name and extension. */
    private fun Backend.uploaded(id: JsonElement): JsonObject {
        val uploadId = (id as JsonPrimitive).content
        val upload = store.get("uploads", uploadId)
        val name = upload?.str("file_name") ?: uploadId
        return buildJsonObject {
            put("id", uploadId); put("url", upload?.str("public_url") ?: id.content)
            put("name", name.substringBeforeLast('.'))
            put("extension", upload?.str("file_extension") ?: name.substringAfterLast('.', "jpeg"))
        }
    }

    private fun Backend.ofTicket(collection: String, ticketId: String) = store.all(collection).filter { it.str("ticket_id") == ticketId }
    private fun Backend.find(collection: String, id: String) = store.get(collection, id) ?: throw HttpError(404, "$collection $id")
    private fun Backend.person(userId: String): JsonObject = store.get("persons", userId) ?: buildJsonObject {
        put("id", userId); put("user_id", userId); put("first_name", ""); put("last_name", "")
        put("is_public_profile", false); put("hobbies", JsonArray(emptyList())); put("user_targets", JsonArray(emptyList()))
    }
}
