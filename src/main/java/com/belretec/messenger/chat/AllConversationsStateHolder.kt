package com.belretec.messenger.chat

/**
 * The type under which AppServicesModule binds the conversation list state (ChatStateStore), as
 * the tree's other Koin bindings use marker types. Written from its callers; no file declares it.
 */
interface AllConversationsStateHolder
