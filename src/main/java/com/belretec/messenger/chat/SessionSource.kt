package com.belretec.messenger.chat

/**
 * A single of MessengerKoinModule; no file calls a member of it, so it has none. Written from that
 * caller; no file declares it.
 */
class SessionSource
