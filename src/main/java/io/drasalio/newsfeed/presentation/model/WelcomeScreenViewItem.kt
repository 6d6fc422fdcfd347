package io.drasalio.newsfeed.presentation.model

/** The space's welcome card at the top of the feed. */
data class WelcomeScreenViewItem(
    val spaceId: String,
    val imageUrl: String?,
    val title: String,
    val description: String,
)
