/*
 * Immutable model of a post's author, whose avatar URL is never null.
 */
package io.drasalio.newsfeed.presentation.post

data class PostAuthor(
    val id: String,
    val name: String,
    val avatarUrl: String
) {

    /**
     * Checks only the name, not avatarUrl, so an empty name hides the avatar even when a URL is
     * set.
     */
    val isAvatarVisible: Boolean
        get() = name.isNotEmpty()
}
