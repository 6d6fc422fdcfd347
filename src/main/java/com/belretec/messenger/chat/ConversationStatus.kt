package com.belretec.messenger.chat

/**
 * Whether a conversation is still open or closed (the front page lists them apart). Written from
 * its callers; no file declares it. Parcels carry it by name.
 */
enum class ConversationStatus { OPEN, CLOSED }
