/*
 * Holds one space's id and its feature switches, one Boolean per feature, read from and written to
 * JSON with kotlinx.serialization.
 */
package io.drasalio.shared.feature.myspace.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpaceSettings(
    @SerialName("space_id")
    val spaceId: String,
    @SerialName("is_comments_on")
    val isCommentsOn: Boolean,
    @SerialName("is_payments_on")
    val isPaymentsOn: Boolean,
    @SerialName("is_ticketing_system_on")
    val isTicketingOn: Boolean,
    @SerialName("is_visitor_management_system_on")
    val isVisitorsOn: Boolean,
    @SerialName("is_user_messages_filtering_on")
    val isMessagesFilteringOn: Boolean,
    @SerialName("is_phone_number_required_on")
    val isPhoneRequired: Boolean,
    @SerialName("is_user_engagement_button_on")
    val isUserEngagementBtnOn: Boolean,
    @SerialName("is_visitors_allowed_to_use_app_as_end_users_on")
    val isGuestOn: Boolean,
    @SerialName("is_ticketing_uploads_allowed")
    val isTicketingUploadsOn: Boolean,
    @SerialName("is_document_management_system_on")
    val isDocumentManagementSystemOn: Boolean,
    @SerialName("is_welcome_screen_on")
    val isWelcomeScreenOn: Boolean,
    @SerialName("is_smart_parcels_on")
    val isSmartParcelsOn: Boolean,
    @SerialName("is_smart_metering_on")
    val isMeteringOn: Boolean,
    @SerialName("is_likes_on")
    val isLikesOn: Boolean,
    @SerialName("is_chat_on")
    val isChatOn: Boolean,
    @SerialName("is_people_section_on")
    val isPeopleSectionOn: Boolean
) {
    /**
     * An empty companion lets other code declare extension functions on SpaceSettings.Companion
     * and call them on the type name.
     */
    companion object
}
