// Stand-in for the backend (see Backend.kt): the door-access endpoints. A space's access-control
// settings ("acs-space-settings", keyed by space id, as the end-user view reads them), the Airfob
// (Suprema) mobile card that the server issues for a space (a card number per user and space, kept in
// "airfob-cards", handed out as the card library's Base64 card packet), and HID vouchers ("hid-vouchers"
// carry "user_id" and "status"): listed, claimed (the claim starts an activation process that marks the
// voucher "claimed" and makes an invitation code, read back by process id).
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.time.Instant
import java.util.Base64
import java.util.UUID

object AcsRoutes : Routes {
    /** How long an issued Airfob card is valid, and how often the library should refresh it. */
    private const val CARD_DAYS = 365L
    private const val REFRESH_SECONDS = 86_400

    override fun register(backend: Backend) = with(backend) {
        get("/api/v1/acs/space-settings/{spaceId}/end-user") { call ->
            store.get("acs-space-settings", call.param("spaceId")) ?: throw HttpError(404, "no acs settings")
        }

        get("/api/v1/acs/access-credentials/suprema/{spaceId}") { call ->
            val key = "${call.userId}:${call.param("spaceId")}"
            val card = store.get("airfob-cards", key) ?: store.put("airfob-cards", key, buildJsonObject {
                put("card_id", UUID.randomUUID().toString())
                put("user_id", call.userId)
                put("card_number", "%016d".format(store.all("airfob-cards").size + 1L))
                put("start", Instant.now().epochSecond)
            })
            val start = card.str("start")!!.toLong()
            val packet = buildJsonArray {
                add(buildJsonObject {
                    putJsonObject("cardData") {
                        put("cardNumber", card.str("card_number"))
                        put("startDate", start)
                        put("endDate", start + CARD_DAYS * 86_400)
                        put("refresh", REFRESH_SECONDS)
                        put("formatCode", "F26")
                        put("signature", Integer.toHexString(card.str("card_number").hashCode()))
                        put("cardNumberBit", 26)
                        put("encType", "0")
                    }
                })
            }
            buildJsonObject {
                put("csn", Base64.getEncoder().encodeToString(packet.toString().toByteArray()))
                put("airfob_user_id", card.str("user_id"))
                put("airfob_card_id", card.str("card_id"))
            }
        }

        get("/api/v1/acs/vouchers/list/all") { call -> page(call, store.all("hid-vouchers")) }
        post("/api/v1/acs/virtual-card-activation/commands/start") { call ->
            val voucher = store.get("hid-vouchers", call.str("voucher_id") ?: throw HttpError(400, "voucher_id"))
                ?.takeIf { it.str("user_id") == call.userId && it.str("status") == "pending" }
                ?: throw HttpError(404, "no pending voucher")
            store.merge("hid-vouchers", voucher.str("id")!!, buildJsonObject { put("status", "claimed") })
            val processId = UUID.randomUUID().toString()
            store.put("hid-activations", processId, buildJsonObject {
                put("invitation_code", UUID.randomUUID().toString().take(16).uppercase())
                put("user_id", call.userId)
            })
            command(listOf("VirtualCardActivationStarted" to "process_finish"), processId = processId)
        }
        get("/api/v1/acs/virtual-card-activation/by-id/{processId}") { call ->
            store.get("hid-activations", call.param("processId"))
                ?.takeIf { it.str("user_id") == call.userId } ?: throw HttpError(404, "no activation")
        }
    }
}
