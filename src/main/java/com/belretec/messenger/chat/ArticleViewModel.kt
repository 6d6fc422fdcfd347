/*
 * Loads knowledge-base categories and suggested articles from the repository into two state flows.
 * Each flow starts at Ready and becomes ContentState on success or ErrorState carrying the
 * exception text on failure. Both loads start in separate coroutines at construction, so they run
 * independently and either may finish first. The companion searches and rebuilds the nested
 * category tree, and onCleared empties the repository cache when the view model ends.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ArticleViewModel(
    internal val repository: ContextAwareRepository,
    settingsComponent: BrandLogoProvider,
    internal val navigationRouter: DeferredNavigator,
    internal val socketComponent: SocketComponent,
) : BaseViewModel2() {

    val categoriesState: MutableStateFlow<Any> = MutableStateFlow(Ready.INSTANCE)
    val suggestionsState: MutableStateFlow<Any> = MutableStateFlow(Ready.INSTANCE)
    /**
     * Fetched once at construction and kept as is for the view model's lifetime.
     */
    val settings: OrganizationInfo = settingsComponent.getSettings()

    init {
        viewModelScope.launch { suggestionsState.value = loadCategories() }
        viewModelScope.launch { categoriesState.value = loadSuggestions() }
    }

    internal suspend fun loadCategories(): Any {
        return try {
            ContentState(repository.getCategoriesWithArticles())
        } catch (e: Exception) {
            Logger.log(2, "Failed to get categories with articles", null, e)
            ErrorState(e.toString())
        }
    }

    internal suspend fun loadSuggestions(): Any {
        return try {
            ContentState(repository.getSuggestedArticles())
        } catch (e: Exception) {
            Logger.log(2, "Failed to suggest from context articles", null, e)
            ErrorState(e.toString())
        }
    }

    /** Loads the next articles of a category (its "show more" row). */
    internal suspend fun loadCategoryArticles(categoryId: String, category: KnowledgeBaseCategoryWithArticles) =
        CategoryArticlesLoader(this, categoryId, category).load()

    override fun onCleared() {
        super.onCleared()
        repository.cache.clear()
    }

    companion object {
        fun findCategory(targetId: String, categories: List<KnowledgeBaseCategoryWithArticles>): KnowledgeBaseCategoryWithArticles? {
            for (category in categories) {
                // Depth-first, it returns the top-level entry whose subtree holds the id, so for A
                // with subcategory B and target B it returns A, not B; null subcategories count as
                // empty.
                if (category.id == targetId || findCategory(targetId, category.subCategories ?: emptyList()) != null) {
                    return category
                }
            }
            return null
        }

        fun updateCategory(
            categories: List<KnowledgeBaseCategoryWithArticles>,
            categoryId: String,
            updateFn: (KnowledgeBaseCategoryWithArticles) -> KnowledgeBaseCategoryWithArticles,
        ): List<KnowledgeBaseCategoryWithArticles> {
            // Builds a new list where a match is replaced by updateFn's result and its children
            // are not searched further. Every other node is copied with its subcategories rebuilt
            // the same way, so duplicate ids outside a match are all updated.
            return categories.map { category ->
                if (category.id == categoryId) {
                    updateFn(category)
                } else {
                    category.copy(
                        subCategories = updateCategory(category.subCategories ?: emptyList(), categoryId, updateFn)
                    )
                }
            }
        }
    }
}
