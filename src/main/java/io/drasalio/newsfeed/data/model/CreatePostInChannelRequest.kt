/*
 * Gson request for creating a channel post: a type string plus one nullable parameter object per
 * post kind.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Nothing here checks that type matches the parameter object that is set.
 */
data class CreatePostInChannelRequest(
    @SerializedName("type")
    val type: String,
    @SerializedName("announcement_post_parameters")
    val announcementPostParameters: AnnouncementPostParameters? = null,
    @SerializedName("community_post_parameters")
    val communityPostParameters: CommunityPostParameters? = null,
    @SerializedName("poll_post_parameters")
    val pollPostParameters: PollPostParameters? = null,
    @SerializedName("event_post_parameters")
    val eventPostParameters: CreateEventPostParameters? = null
)
