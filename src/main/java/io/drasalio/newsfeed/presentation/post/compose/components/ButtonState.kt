/*
 * Three plain enum constants naming button states, with no data attached.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

enum class ButtonState {
    Vote,
    SeeVotes,
    VoteSubmitted,
}
