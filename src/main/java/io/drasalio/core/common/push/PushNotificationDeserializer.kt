/*
 * Turns the flat string map of an incoming push payload into a typed PushNotification and builds
 * the Intent that opens its deeplink. decodeFromMap reads the "type" entry through Gson into a
 * NotificationType, then resolvePushNotification picks the matching notification class and fills
 * it from the other map entries. Every notification gets the shared AppResources, which it uses to
 * format its deeplink. getPushNotificationIntent then takes the decoded notification and wraps its
 * toDeeplinkUri() result in an ACTION_VIEW Intent.
 */
package io.drasalio.core.common.push

import android.content.Context
import android.content.Intent
import co.touchlab.kermit.Logger
import com.google.gson.Gson
import io.drasalio.core.domain.model.NotificationType
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.core.resources.AppResources

class PushNotificationDeserializer(private val appResources: AppResources) {

    /**
     * One Gson instance is kept per deserializer and is used only to parse the "type" entry.
     */
    private val gson = Gson()

    /**
     * Returns null when the type is absent or not one of the handled constants. MYPUP_SHIPMENT is
     * the exception: if its required keys are missing, the call throws instead of returning null.
     */
    fun decodeFromMap(attrs: Map<String, String>): PushNotification? {
        Logger.i { "Decoding push notification: $attrs" }
        // The raw "type" value is passed straight to Gson as JSON. A missing key hands Gson null,
        // which makes the type null, and that then falls to the else branch.
        return resolvePushNotification(gson.fromJson(attrs["type"], NotificationType::class.java), attrs)
    }

    /**
     * For each handled type, the branch reads only the keys that notification needs. Any absent
     * key becomes String.EMPTY, so the object is still built and the gap only shows up later
     * inside its deeplink. For example, a NEW_MESSAGE map with only "conversation_id" yields a
     * ChatPushNotification whose userId and image are both String.EMPTY.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun resolvePushNotification(type: NotificationType?, attrs: Map<String, String>) =
        when (type) {
            NotificationType.NEW_MESSAGE -> {
                val conversationId = attrs["conversation_id"] ?: String.EMPTY
                val userId = attrs["user_id"] ?: String.EMPTY
                val image = attrs["image"] ?: String.EMPTY
                ChatPushNotification(conversationId, userId, image, appResources)
            }

            NotificationType.EVENT_CANCELLED -> {
                val postId = attrs["post_id"] ?: String.EMPTY
                val eventId = attrs["event_id"] ?: String.EMPTY
                EventHasBeenCancelled(postId, eventId, appResources)
            }

            NotificationType.EVENT_UPDATED -> {
                val postId = attrs["post_id"] ?: String.EMPTY
                val eventId = attrs["event_id"] ?: String.EMPTY
                EventHasBeenUpdated(postId, eventId, appResources)
            }

            NotificationType.EVENT_CONTENT_CHANGED -> {
                val postId = attrs["post_id"] ?: String.EMPTY
                val eventId = attrs["event_id"] ?: String.EMPTY
                EventContentChanged(postId, eventId, appResources)
            }

            // The channel variant and EVENT_DATETIME_CHANGED read the same keys and both build an
            // EventDateTimeChanged, so the two types lead to the same deeplink.
            NotificationType.EVENT_DATETIME_CHANGED_CHANNEL -> {
                val postId = attrs["post_id"] ?: String.EMPTY
                val eventId = attrs["event_id"] ?: String.EMPTY
                EventDateTimeChanged(postId, eventId, appResources)
            }

            NotificationType.EVENT_DATETIME_CHANGED -> {
                val postId = attrs["post_id"] ?: String.EMPTY
                val eventId = attrs["event_id"] ?: String.EMPTY
                EventDateTimeChanged(postId, eventId, appResources)
            }

            NotificationType.NEW_COMMENT_POST -> {
                val postId = attrs["post_id"] ?: String.EMPTY
                val commentId = attrs["comment_id"] ?: String.EMPTY
                val userId = attrs["user_id"] ?: String.EMPTY
                val image = attrs["image"] ?: String.EMPTY
                val postType = attrs["post_type"] ?: String.EMPTY
                NewCommentPushNotification(postId, postType, commentId, userId, image, appResources)
            }

            NotificationType.NEW_POST -> {
                val postId = attrs["post_id"] ?: String.EMPTY
                val postType = attrs["post_type"] ?: String.EMPTY
                val image = attrs["image"] ?: String.EMPTY
                NewContentOnNewsfeedPushNotification(postId, postType, image, appResources)
            }

            NotificationType.NEW_LIKE_POST -> {
                val postId = attrs["post_id"] ?: String.EMPTY
                val postType = attrs["post_type"] ?: String.EMPTY
                val userId = attrs["user_id"] ?: String.EMPTY
                val image = attrs["image"] ?: String.EMPTY
                NewLikePushNotification(postId, postType, userId, image, appResources)
            }

            NotificationType.NEW_COMMENT_COMMENTED_POST -> {
                val postId = attrs["post_id"] ?: String.EMPTY
                val postType = attrs["post_type"] ?: String.EMPTY
                val commentId = attrs["comment_id"] ?: String.EMPTY
                val userId = attrs["user_id"] ?: String.EMPTY
                val image = attrs["image"] ?: String.EMPTY
                NewCommentCommentedPostPushNotification(postId, postType, commentId, userId, image, appResources)
            }

            NotificationType.VISITOR_CHECKED_IN -> {
                val spaceId = attrs["space_id"] ?: String.EMPTY
                NotifyHostOnVisitCheckedInPushNotification(spaceId, appResources)
            }

            NotificationType.NEW_COMMENT_TICKET -> {
                val ticketId = attrs["ticket_id"] ?: String.EMPTY
                val commentId = attrs["comment_id"] ?: String.EMPTY
                val userId = attrs["user_id"] ?: String.EMPTY
                val image = attrs["image"] ?: String.EMPTY
                NotifyReporterAboutTicketCommentPushNotification(ticketId, commentId, userId, image, appResources)
            }

            NotificationType.CHANGED_STATUS_TICKET -> {
                val ticketId = attrs["ticket_id"] ?: String.EMPTY
                NotifyReporterAboutTicketStatusChangePushNotification(ticketId, appResources)
            }

            NotificationType.POLL_NEW_VOTE -> {
                val postId = attrs["post_id"] ?: String.EMPTY
                val pollId = attrs["poll_id"] ?: String.EMPTY
                val userId = attrs["user_id"] ?: String.EMPTY
                val image = attrs["image"] ?: String.EMPTY
                NotifyReporterWhenNewVoteOnAPoll(postId, pollId, userId, image, appResources)
            }

            // This type reads no map entries, so its deeplink depends only on the resources.
            NotificationType.ACS_CARD_REVOKED -> {
                NotifyUserAboutAccessCredentialRevokedPushNotification(appResources)
            }

            NotificationType.EVENT_USER_JOINED -> {
                val postId = attrs["post_id"] ?: String.EMPTY
                val eventId = attrs["event_id"] ?: String.EMPTY
                UserJoinEventPushNotification(postId, eventId, appResources)
            }

            NotificationType.EVENT_USER_LEFT -> {
                val postId = attrs["post_id"] ?: String.EMPTY
                val eventId = attrs["event_id"] ?: String.EMPTY
                UserUnJoinEventPushNotification(postId, eventId, appResources)
            }
            NotificationType.VIRTUAL_CARD_CREATED -> {
                // The value stored as visitorId is read from the "space_id" key, not from a
                // visitor key.
                val visitorId = attrs["space_id"] ?: String.EMPTY
                val cardProvider = attrs["card_provider"] ?: String.EMPTY
                VirtualCardCreatedPushNotification(visitorId, cardProvider, appResources)
            }

            NotificationType.ACS_CREDENTIAL_REVOKED -> {
                val spaceId = attrs["space_id"] ?: String.EMPTY
                AcsCredentialRevokedPushNotification(spaceId, appResources)
            }

            NotificationType.MYPUP_SHIPMENT -> {
                // Unlike every other branch, shipment pushes do not fall back to String.EMPTY. A
                // missing "shipment_uid" or "user_id" makes error() throw IllegalStateException,
                // which propagates out of decodeFromMap.
                val shipmentId = attrs["shipment_uid"]
                ?: error("ShipmentDetailPush: shipmentId is missing")
                val userId = attrs["user_id"]
                ?: error("ShipmentDetailPush: userId is missing")
                MyPupShipmentUpdatePushNotification(shipmentId, userId, appResources)
            }

            NotificationType.BOOKING_CANCELLED -> {
                val serviceSectionId = attrs["service_section_id"] ?: String.EMPTY
                BookingCanceledPushNotification(serviceSectionId, appResources)
            }
            NotificationType.NEW_TARGETED_DOCUMENT -> {
                val documentId = attrs["document_id"] ?: String.EMPTY
                NewTargetedDocumentPushNotification(documentId, appResources)
            }

            NotificationType.NEW_PROPERTY_ANNOUNCEMENT -> {
                val calendarEventId = attrs["calendar_event_id"] ?: String.EMPTY
                NewPropertyAnnouncementPushNotification(calendarEventId, appResources)
            }

            else -> null
        }

    /**
     * Expects a notification that decodeFromMap produced. The resulting Intent carries the
     * notification's deeplink URI as its data in both branches; only the target resolution
     * differs.
     */
    fun getPushNotificationIntent(
        pushNotification: PushNotification,
        context: Context
    ): Intent {
        // visitor check-in deeplinks are resolved by the system instead of being sent to MainActivity
        val intent = if (pushNotification is NotifyHostOnVisitCheckedInPushNotification) {
            Intent(Intent.ACTION_VIEW, pushNotification.toDeeplinkUri())
        } else {
            // Giving the Context and MainActivity class makes this an explicit Intent, so the
            // deeplink is delivered to MainActivity rather than matched against intent filters.
            Intent(Intent.ACTION_VIEW, pushNotification.toDeeplinkUri(), context, MainActivity::class.java)
        }
        // If the target activity already exists in the task, CLEAR_TOP finishes the activities
        // above it instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent
    }
}
