package com.belretec.messenger.chat

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The knowledge base's search screen (KnowledgeBaseSearchFragment): the terms typed, the matching
 * articles page by page, the theme, the connection (ConversationCollector) and the way back. Written from its users, as no file declares it
 * (`ArticleNavigationReference` names it `PagedArticlesViewModel`).
 */
class SearchArticlesViewModel(
    private val repository: KnowledgeBaseRepository,
    settingsComponent: BrandLogoProvider,
    val navigator: DeferredNavigator,
    val socketComponent: SocketComponent,
) : BaseViewModel2() {

    val theme: ThemeColors = settingsComponent.getSettings().theme

    /** The terms in the search field; empty before the first search. */
    val searchTerm = MutableStateFlow("")

    /** The articles that match the terms, once the session's help center and collection are known. */
    fun getArticles(term: String): Flow<PagingData<KbArticleEntity>> = flow {
        repository.fetchCollectionId()
        emitAll(repository.getPagedArticles(term))
    }

    fun navigateToArticleDetails(articleId: String) = navigator.navigate(ArticleDetailsDestination(articleId))
}
