// Stand-in for the backend (see Backend.kt): the endpoints of chat, people and space, and the
// abuse desk (the reporting host, an outside server) under /abuse-desk/.
// - chat image upload: an upload record like core's uploads, answered at once with its upload and
//   public URL (the PUT of the bytes goes to core's /upload/{id}).
// - people of a space: the persons whose "space_id" is the space, filtered like every list.
// - the hobbies offered in a language: "hobbies" documents ({key, value, language}) of that language.
// - a space's custom menu links: "custom-menu" documents with its "space_id".
// - provisioned invitations: stored in "invitations" with the inviting user, answered as a command;
//   an address invited before is refused with an error event.
// - reports and blocks: stored in "reports" as posted.
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID

object CommunityRoutes : Routes {
    private const val V1 = "/api/v1"

    override fun register(backend: Backend) = with(backend) {
        post("$V1/chat/commands/image-upload") { call ->
            val id = UUID.randomUUID().toString()
            val fileId = UUID.randomUUID().toString()
            store.put("uploads", id, JsonObject(call.json + buildJsonObject {
                put("id", id); put("module", "chat"); put("file_id", fileId)
                put("upload_url", "$origin/upload/$id"); put("public_url", "$origin/files/$fileId")
            }))
        }
        get("$V1/people/person/list/all/by-hierarchy-subject-id/{id}") { call ->
            page(call, store.all("persons").filter { it.str("space_id") == call.param("id") })
        }
        get("$V1/people/person/list/hobbies/{lang}") { call ->
            page(call, store.all("hobbies").filter { it.str("language") == call.param("lang") })
        }
        get("$V1/spaces/spaces/{id}/mobile-app-custom-menu") { call ->
            page(call, store.all("custom-menu").filter { it.str("space_id") == call.param("id") })
        }
        post("$V1/authentication/commands/create-provisioned-invitation") { call ->
            // An address invited before is refused in the command's feedback.
            if (store.all("invitations").any { it.str("email") == call.str("email") }) {
                return@post command(listOf("ProvisionedInvitationFailed" to "error"), errorMessage = "This e-mail address has already been invited.")
            }
            val id = UUID.randomUUID().toString()
            store.put("invitations", id, JsonObject(call.json + buildJsonObject { put("invited_by", call.userId) }))
            command(listOf("ProvisionedInvitationCreated" to "process_finish"), recordId = id)
        }
        post("/abuse-desk/report", Auth.NONE) { call ->
            store.put("reports", UUID.randomUUID().toString(), call.json)
            null
        }
    }
}
