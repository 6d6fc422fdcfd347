package com.belretec.messenger.chat

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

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

    /** The terms searched when the screen opens (empty); typed terms go through SearchDebounceLambda. */
    val searchTerm = MutableStateFlow("")

    /** The articles that match the terms, once the session's help center and collection are known. */
    fun getArticles(term: String): Flow<PagingData<KbArticleEntity>> = flow {
        repository.fetchCollectionId()
        emitAll(repository.getPagedArticles(term))
    }

    /** The articles that match the terms, each page paired with the terms (SearchCollector, loadFlow). */
    fun getPagedArticles(term: String): Flow<Pair<PagingData<KbArticleEntity>, String>> =
        getArticles(term).map { it to term }

    fun navigateToArticleDetails(articleId: String) = navigator.navigate(ArticleDetailsDestination(articleId))
}
