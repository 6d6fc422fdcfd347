package com.belretec.messenger.chat

/**
 * Internal help center presentation.
 */
data class HelpCenterEntity(
    val id: String,
    val name: String,
    val collection: HelpCenterCollection?,
)
