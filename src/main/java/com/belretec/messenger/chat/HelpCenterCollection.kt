/*
 * Immutable value pairing an id with a title, compared by both fields.
 */
package com.belretec.messenger.chat

data class HelpCenterCollection(
    internal val id: String,
    internal val title: String
)
