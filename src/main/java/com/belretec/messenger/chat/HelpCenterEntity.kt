package com.belretec.messenger.chat

import com.belretec.knowledgebase.model.native_.HelpCenterCollection

/**
 * Internal help center presentation.
 */
data class HelpCenterEntity(
    val id: String,
    val name: String,
    val collection: HelpCenterCollection?,
)
