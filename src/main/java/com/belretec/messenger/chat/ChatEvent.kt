package com.belretec.messenger.chat

/** A chat message or event (the base of the chat's rows): the tree's `NamedItem`, under the name most files use. */
typealias ChatEvent = NamedItem
