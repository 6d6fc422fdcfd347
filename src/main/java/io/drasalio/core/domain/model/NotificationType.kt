/*
 * Lists the notification kinds, each tied by Gson to the wire string in its SerializedName, so the
 * JSON value and the enum name often differ, as with chat_message for NEW_MESSAGE.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes the SerializedName value, not the constant name; an incoming string that
 * matches no entry is read as null rather than raising an error.
 */
enum class NotificationType {
    @SerializedName("chat_message") NEW_MESSAGE,
    @SerializedName("event_cancelled") EVENT_CANCELLED,
    @SerializedName("event_updated") EVENT_UPDATED,
    @SerializedName("event_content_changed") EVENT_CONTENT_CHANGED,
    @SerializedName("event_datetime_changed_in_channel") EVENT_DATETIME_CHANGED_CHANNEL,
    @SerializedName("event_datetime_changed") EVENT_DATETIME_CHANGED,
    @SerializedName("post_new_comment") NEW_COMMENT_POST,
    @SerializedName("post_new") NEW_POST,
    @SerializedName("post_new_like") NEW_LIKE_POST,
    @SerializedName("post_new_comment_on_commented_post") NEW_COMMENT_COMMENTED_POST,
    @SerializedName("visit_host_checked_in") VISITOR_CHECKED_IN,
    @SerializedName("ticket_new_comment") NEW_COMMENT_TICKET,
    @SerializedName("ticket_status_change") CHANGED_STATUS_TICKET,
    @SerializedName("poll_new_vote") POLL_NEW_VOTE,
    /**
     * credentialRevoked is the only camelCase key; it and acs_credential_revoked map to two
     * separate constants, ACS_CARD_REVOKED and ACS_CREDENTIAL_REVOKED.
     */
    @SerializedName("credentialRevoked") ACS_CARD_REVOKED,
    @SerializedName("event_participant_joined") EVENT_USER_JOINED,
    @SerializedName("event_participant_left") EVENT_USER_LEFT,
    @SerializedName("virtual_card_voucher_created") VIRTUAL_CARD_CREATED,
    @SerializedName("acs_credential_revoked") ACS_CREDENTIAL_REVOKED,
    @SerializedName("mypup_shipment") MYPUP_SHIPMENT,
    @SerializedName("booking_cancelled") BOOKING_CANCELLED,
    @SerializedName("dms_document_created") NEW_TARGETED_DOCUMENT,
    @SerializedName("property_announcement_created") NEW_PROPERTY_ANNOUNCEMENT
}
