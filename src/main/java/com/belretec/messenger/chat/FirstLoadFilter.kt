/*
 * Maps article summaries to search items, flagging only the first one mapped while the shared ref
 * is true.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref

class FirstLoadFilter(private val firstLoad: Ref.BooleanRef, private val fragment: KnowledgeBaseSearchFragment) {
    suspend fun invoke(it: ArticleSummary): SearchArticleItem {
        return SearchArticleItem(it, firstLoad.element, ArticleNavigationReference(fragment.viewModel)).also {
            // For example, three summaries mapped in order with the ref starting true get the
            // flags true, false, false.
            firstLoad.element = false
        }
    }
}
