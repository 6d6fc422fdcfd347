package io.drasalio.newsfeed.presentation.model

import kotlinx.serialization.Serializable

/** A user who voted for a poll answer. */
@Serializable
data class VoterViewItem(
    val id: String,
    val name: String,
    val avatarUrl: String?,
)
