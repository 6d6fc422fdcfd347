/*
 * Bundles a session token and company id with an article search body.
 */
package com.belretec.messenger.chat

import com.belretec.knowledgebase.model.elevio.FindArticlesPost

public data class SearchQuery(
    val sessionToken: String,
    val companyId: String,
    val body: FindArticlesPost,
)
