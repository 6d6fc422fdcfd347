package com.belretec.messenger.chat

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The knowledge base's search screen (KnowledgeBaseSearchFragment): the terms typed, the matching
 * articles page by page, the theme, the connection (ConversationCollector) and the way back. Written from its users, as no file declares it
 * (`ArticleNavigationReference` names it `PagedArticlesViewModel`). Where the organization's knowledge base is Elevio's,
 * [elevio] is its repository: its search and its article dialog (ArticleFeedbackDialog) take the native ones' place.
 */
class SearchArticlesViewModel(
    private val repository: KnowledgeBaseRepository,
    settingsComponent: BrandLogoProvider,
    val navigator: DeferredNavigator,
    val socketComponent: SocketComponent,
    private val elevio: ContextAwareRepository?,
) : BaseViewModel2() {

    val theme: ThemeColors = settingsComponent.getSettings().theme

    /** The terms searched when the screen opens (empty); typed terms go through SearchDebounceLambda. */
    val searchTerm = MutableStateFlow("")

    /** The articles that match the terms, once the session's help center and collection are known. */
    fun getArticles(term: String): Flow<PagingData<ArticleSummary>> = flow {
        if (elevio != null) return@flow emitAll(elevio.searchArticles(term).map { page -> page.map { ArticleSummary(it.id, it.title) } })
        repository.fetchCollectionId()
        emitAll(repository.getPagedArticles(term).map { page -> page.map<KbArticleEntity, ArticleSummary> { it } })
    }

    /** The articles that match the terms, each page paired with the terms (SearchCollector, loadFlow). */
    fun getPagedArticles(term: String): Flow<Pair<PagingData<ArticleSummary>, String>> =
        getArticles(term).map { it to term }

    fun navigateToArticleDetails(articleId: String) = navigator.navigate(if (elevio != null) ArticleDetails(articleId) else ArticleDetailsDestination(articleId))
}
