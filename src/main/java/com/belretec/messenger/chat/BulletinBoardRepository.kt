package com.belretec.messenger.chat

/**
 * The knowledge base that the messenger's settings name (Elevio or the native one), by the same
 * wire values as [MessageSourceType], so a message's source finds its knowledge base by value.
 */
enum class BulletinBoardRepository(val value: String) {
    Elevio("elevio"),
    NativeKnowledge("dixa_knowledge"),
}

/** The same knowledge base under the names that the settings and article files use. */
typealias KnowledgeBaseType = BulletinBoardRepository
typealias ArticleSource = BulletinBoardRepository
