package com.belretec.messenger.chat

// Loads the knowledge base settings and stores them on the owner.
public class KnowledgeBaseSettingsLoader(
    val loader: CommentSubmitter
) {
    public suspend operator fun invoke() {
        // Settings are stored only after the load returns; a throwing load leaves the old value.
        loader.knowledgeBaseSettings = loader.loadKnowledgeBaseSettings()
    }
}
