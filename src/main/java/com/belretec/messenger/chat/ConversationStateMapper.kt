/*
 * Maps a KbArticleEntity to an ArticleSummary that keeps only the entity's id and title.
 */
package com.belretec.messenger.chat

class ConversationStateMapper {
    suspend operator fun invoke(input: KbArticleEntity): ArticleSummary {
        return ArticleSummary(input.id, input.title)
    }
}
