package com.belretec.messenger.chat

/**
 * The identification level a conversation's customer has (the socket's connection identity and the
 * stored setting): anonymous, claimed by name and email, or verified by token. Written from its
 * callers (`EventMapper` reads it from the wire strings "CLAIMED"/"VERIFIED"); no file declares it.
 */
enum class ArticleStatus {
    ANONYMOUS,
    CLAIMED,
    VERIFIED,
}
