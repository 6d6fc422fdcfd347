package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref

/**
 * The shared flag is reset after the first article, so later items built from the same ref get
 * false.
 */
class FlagResetLambda(
        private val firstFlag: Ref.BooleanRef,
        private val owner: ElevioBoardFragment2
) : suspend (KnowledgeBaseArticle2) -> ArticleSearchItem {

    // Only the first item built while the flag is set receives it; the flag is cleared afterwards
    override suspend fun invoke(article: KnowledgeBaseArticle2): ArticleSearchItem = ArticleSearchItem(article, firstFlag.element, owner.viewModel::navigateToArticleDetails).also {
        firstFlag.element = false
    }
}
