package com.belretec.messenger.chat

/** What `SearchArticlesPagingSource` searches for, and where. Written from its users. */
data class ArticleQuery(
    val collectionId: String,
    val sessionToken: String,
    val helpCenterId: String,
    val languageCode: String,
    val searchTerms: String,
)
