/*
 * Holds search request parameters; pageUrl and limit use defaults when omitted.
 */
package com.belretec.messenger.chat

data class Query(
    val collectionId: String,
    val sessionToken: String,
    val helpCenterId: String,
    val languageId: String,
    val searchTerms: String,
    val pageUrl: String = "https://",
    val limit: Int? = null
)
