package com.belretec.messenger.chat

/**
 * The customer's conversations as the chat host lists them: the ongoing ones and the closed ones
 * (FrontPageViewModel reads them in that order). Written from its callers; no file declares it.
 */
data class ListResponse<T>(
    val ongoing: List<T>,
    val closed: List<T>,
)
