/*
 * Turns the extras Bundle of an incoming push into a typed PushNotification. decodeFromBundle
 * flattens the bundle into a string map. decodeFromMap parses the "type" entry through the API's
 * Gson instance. resolvePushNotification then picks a subclass by that type and reads the keys
 * that type requires. Any missing required key, an unrecognised type or a null bundle yields null
 * instead of a notification.
 */
package io.drasalio.app.model.notifications

import android.os.Bundle
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.NotificationType

object PushNotificationDeserializer {

    fun decodeFromBundle(bundle: Bundle?): PushNotification? {
        return if(bundle == null) null
        else decodeFromMap(bundle.toKeyValuePairs())
    }

    /**
     * Builds the map from every key in the bundle, each paired with its value.
     */
    private fun Bundle.toKeyValuePairs(): Map<String, String> =
            keySet().map { k -> k to get(k) }.toMap() as MutableMap<String, String>

    /**
     * The "type" value is parsed as JSON into the NotificationType enum rather than looked up by
     * name.
     */
    private fun decodeFromMap(attrs: Map<String, String>): PushNotification? {
        return resolvePushNotification(
                DrasalioApi.gson.fromJson(attrs["type"], NotificationType::class.java),
                attrs
        )
    }

    /**
     * Each `?: return null` leaves the whole function, not just the branch. For example, a COMMENT
     * with post_id, comment_id and building_id but no commenter_id returns null.
     */
    private fun resolvePushNotification(type: NotificationType?, attrs: Map<String, String>): PushNotification? {
        return when (type) {
            NotificationType.COMMENT -> {
                (attrs["building_id"] ?: return null).let { b ->
                    CommentPushNotification(
                        postId = attrs["post_id"] ?: return null,
                        commentId = attrs["comment_id"] ?: return null,
                        commenterId = attrs["commenter_id"] ?: return null,
                        buildId = b
                    )
                }
            }
            // "id" is preferred over "post_id". With id="5", post_id="7" and building_id="b", the
            // result is PostPushNotification("5", "b").
            NotificationType.POST -> {
                (attrs["id"] ?: attrs["post_id"] ?: return null).let { postId ->
                    (attrs["building_id"] ?: return null).let { b ->
                        PostPushNotification(
                            postId = postId,
                            buildId = b
                        )
                    }
                }
            }
            // Items reuse PostPushNotification, with the item id stored as postId, so callers
            // cannot tell them apart by class.
            NotificationType.ITEM -> {
                (attrs["id"] ?: return null).let { itemId ->
                    (attrs["building_id"] ?: return null).let { b ->
                        PostPushNotification(
                            postId = itemId,
                            buildId = b
                        )
                    }
                }
            }
            // Only conversation_id is required. building_id is not read for messages.
            NotificationType.MESSAGE -> MessagePushNotification(conversationId = attrs["conversation_id"] ?: return null, buildId = "")
            NotificationType.TICKET -> {
                (attrs["building_id"] ?: return null).let { b ->
                    TicketPushNotification(attrs["ticket_id"] ?: return null, buildId =  b)
                }
            }
            // Restored and removed access build the same class and differ only in the constant
            // passed first.
            NotificationType.BUILDING_ACCESS_RESTORED -> {
                BuildingPushNotification(ACCESS_RESTORED, attrs["building_id"] ?: return null)
            }
            NotificationType.BUILDING_ACCESS_REMOVED -> {
                BuildingPushNotification(ACCESS_REMOVED, attrs["building_id"] ?: return null)
            }
            NotificationType.VISITOR -> {
                (attrs["building_id"] ?: return null).let { b ->
                    VisitorPushNotification(attrs["visit_id"] ?: return null, b)
                }
            }
            // Needs only building_id; no other key is read.
            NotificationType.ACS_CARD_REVOKED -> {
                (attrs["building_id"] ?: return null).let { b ->
                    AcsCardRevokedPushNotification(b)
                }
            }
            else -> {
                // Any type without a branch, including a failed parse, is ignored.
                null
            }
        }
    }

    /**
     * Marker strings that tell the two BuildingPushNotification cases apart.
     */
    const val ACCESS_RESTORED = "accessRestored"
    const val ACCESS_REMOVED = "userKicked"
}
