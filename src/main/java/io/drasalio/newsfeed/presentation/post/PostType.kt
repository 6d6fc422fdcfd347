/*
 * Lists the four post kinds that are mapped to type strings.
 */
package io.drasalio.newsfeed.presentation.post

enum class PostType {
    ANNOUNCEMENT,
    COMMUNITY,
    POLL,
    EVENT
}
