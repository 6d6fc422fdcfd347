package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref

/**
 * Maps articles to search items, marking only the first item mapped after the flag was set.
 */
class ResetFlagLambda(
    private val resetFlag: Ref.BooleanRef,
    private val owner: KnowledgeBaseSearchFragment,
) : suspend (KnowledgeBaseArticle2) -> ArticleSearchItem {

    override suspend fun invoke(knowledgeBaseArticle: KnowledgeBaseArticle2): ArticleSearchItem {
        // The flag is passed on once and then cleared for the following items.
        val item = ArticleSearchItem(knowledgeBaseArticle, resetFlag.element, owner.viewModel::navigateToArticleDetails)
        // Reset after use, so the shared flag stays true for at most one item.
        resetFlag.element = false
        return item
    }
}
