/*
 * Holds the newsfeed actions the current user may take, read by Gson from JSON through the
 * snake_case keys.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class NewsfeedAllowedActions(
    @SerializedName("can_create_comment") val canCreateComment: Boolean,
    @SerializedName("can_create_announcement_post") val canCreateAnnouncementPost: Boolean,
    @SerializedName("can_create_community_post") val canCreateCommunityPost: Boolean,
    @SerializedName("can_create_event_post") val canCreateEventPost: Boolean,
    @SerializedName("can_create_poll_post") val canCreatePollPost: Boolean
) {
    /**
     * True when at least one of the four post kinds may be created; the comment flag plays no
     * part.
     */
    val canCreateAnyPost: Boolean
        get() = canCreateAnnouncementPost || canCreateEventPost || canCreateCommunityPost || canCreatePollPost
}
