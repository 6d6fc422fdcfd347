/*
 * Loads the knowledge base for an article search screen and exposes the results as state flows.
 * The constructor starts two coroutines in viewModelScope, one for the category tree and one for
 * suggested articles. fetchCategories and fetchSuggestions each wrap their repository result in
 * SuccessState2, or on any exception in ErrorState2 with the exception text, so callers get a
 * state value instead of an error. Tree edits go through mapCategoryArticles, which rebuilds the
 * list around one changed category. Clearing the view model empties the repository's article and
 * category caches.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ArticleSearchViewModel : BaseViewModel2 {
    val navigationRouter: DeferredNavigator
    val socketComponent: SocketComponent
    val categoriesState: MutableStateFlow<Any>
    val suggestionsState: MutableStateFlow<Any>
    val settings: ThemeColors
    val repository: KnowledgeBaseRepository

    constructor(repository: KnowledgeBaseRepository, settingsComponent: BrandLogoProvider, navigationRouter: DeferredNavigator, socketComponent: SocketComponent) : super() {
        this.repository = repository
        this.navigationRouter = navigationRouter
        this.socketComponent = socketComponent
        // Both states start as BackgroundNotice.INSTANCE, so collectors get a value before any
        // load finishes.
        this.categoriesState = MutableStateFlow<Any>(BackgroundNotice.INSTANCE)
        this.suggestionsState = MutableStateFlow<Any>(BackgroundNotice.INSTANCE)
        // The theme is read once, at construction.
        this.settings = settingsComponent.getSettings().theme

        // The two loads are launched as separate coroutines, so neither waits for the other to
        // finish.
        viewModelScope.launch { StateFlowEmitter(this@ArticleSearchViewModel)() }
        viewModelScope.launch { initArticleSearch() }
    }

    suspend fun fetchCategories(): Any {
        var result: Any
        try {
            // fetchCollectionId runs inside the same try as the load, so a failure there also ends
            // as ErrorState2 and the load is skipped.
            this.repository.fetchCollectionId()
            val knowledgeBase = this.repository.loadKnowledgeBase()
            result = SuccessState2(knowledgeBase.categories)
        } catch (e: Exception) {
            Logger.log(2, "Failed to get categories with articles", null, e)
            result = ErrorState2(e.toString())
        }

        return result
    }

    suspend fun fetchSuggestions(): Any {
        var result: Any
        try {
            this.repository.fetchCollectionId()
            val items = this.repository.fetchTopArticles(3)
            result = SuccessState2(items)
        } catch (e: Exception) {
            Logger.log(2, "Failed to suggest from context articles", null, e)
            result = ErrorState2(e.toString())
        }

        return result
    }

    /** The category tree, which the loaders keep in suggestionsState; null until it has loaded. */
    @Suppress("UNCHECKED_CAST")
    val categoriesFlow: Flow<List<KbCategoryEntity>?> get() = suggestionsState.map { (it as? SuccessState2<*>)?.data as? List<KbCategoryEntity> }

    /** The state of the category tree's load; an ErrorState2 when it failed. */
    val uiStateFlow: Flow<Any> get() = suggestionsState

    /** Loads the category tree again. */
    suspend fun init() = StateFlowEmitter(this)()

    /** Loads the suggested articles again. */
    suspend fun refresh() = initArticleSearch()

    /** Expands or collapses a category of the tree. */
    fun toggleSection(id: String) {
        // Returns at once; the toggle runs later in viewModelScope.
        viewModelScope.launch { ToggleSelectionLambda(this@ArticleSearchViewModel, id)() }
    }

    /** Loads more articles of a category. */
    fun getCategoryArticles(categoryId: String) {
        viewModelScope.launch { ArticlesLoadLambda(this@ArticleSearchViewModel, categoryId).run() }
    }

    fun navigateToArticleDetails(articleId: String) = navigationRouter.navigate(ArticleDetailsDestination(articleId))

    public override fun onCleared() {
        super.onCleared()
        this.repository.articleCache.clear()
        this.repository.categoryCache.clear()
    }

    companion object {
        // Replaces the category with the given id by the processor's result, searching nested categories recursively.
        @JvmStatic
        fun mapCategoryArticles(categories: List<KbCategoryEntity>, updatedCategoryId: String, processor: (KbCategoryEntity) -> KbCategoryEntity): ArrayList<KbCategoryEntity> {
            // A new list of the same size is built; the input list is not modified.
            val mappedCategories = ArrayList<KbCategoryEntity>(categories.size)

            for (category in categories) {
                // A matched category is replaced by the processor's result without visiting its
                // children; every other category is copied with its children mapped. For A holding
                // B holding C and id "C", the result is a copy of A holding a copy of B holding
                // processor(C). If several categories share the id, each one is processed.
                val currentCategory = if (category.id == updatedCategoryId) processor.invoke(category) else category.copy(categories = mapCategoryArticles(category.categories, updatedCategoryId, processor))
                mappedCategories.add(currentCategory)
            }

            return mappedCategories
        }
    }
}
