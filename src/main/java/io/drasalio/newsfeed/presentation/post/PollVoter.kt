/*
 * Immutable model of one poll voter, with a name and an avatar URL that may be null.
 */
package io.drasalio.newsfeed.presentation.post

data class PollVoter(
    val id: String,
    val name: String,
    val avatarUrl: String?
)
