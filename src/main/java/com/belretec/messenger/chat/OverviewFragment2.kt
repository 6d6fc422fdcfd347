/*
 * Shows a knowledge base overview screen with two vertical lists, one for suggested articles and
 * one for popular topics, each fed by its own ListItemAdapter. onCreate loads the knowledge base
 * Koin module so that the lazily resolved view model can be fetched afterwards. onViewCreated then
 * sets insets, click handlers, titles and adapters before launching two coroutines in the view
 * lifecycle scope. Back, search focus and refresh all act through the view model's navigation
 * router or its scope. buildItems flattens a category tree into one list of bindable rows,
 * recursing into subcategories with a deeper indent.
 */
package com.belretec.messenger.chat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.R
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch

class OverviewFragment2 : BaseFragment2(R.layout.dixa_fragment_overview) {
    /**
     * Resolved on first use from the root Koin scope, after onCreate has loaded its module.
     */
    internal val viewModel: ArticleViewModel by lazy {
        KoinScopes.rootScopeOf(
            KoinInitializer.koinApp).get()
    }
    /**
     * The binding is read through this delegate; in this class it is first touched from
     * onViewCreated onward.
     */
    private val bindingDelegate = ViewLifecycleOwnerDelegate(FragmentViewMapper())
    internal val binding by bindingDelegate
    internal val overviewAdapter = ListItemAdapter()
    internal val popularTopicsAdapter = ListItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the knowledge base module on every create; the view model above is resolved
        // after this runs.
        KoinInitializer.koinApp.koin.loadModules(
            listOf(
                KnowledgeBaseModule.knowledgeBaseModule,
            ),
        )
    }

    private fun applyInsets() {
        // Navigation and status bar insets become a bottom margin and top padding on the root
        // layout, so the content clears both system bars.
        binding.constraintLayoutRoot.applyInsetter {
            type(
                navigationBars = true,
                statusBars = true,
            ) {
                margin(bottom = true)
                padding(top = true)
            }
        }
    }

    private fun setupClickListeners() = with(binding.includeToolbar) {
        imageViewArrowBack.setOnClickListener(::onBackClicked)
        editTextSearch.setOnFocusChangeListener(::onFocusChanged)
        with(binding.includeErrorContent) {
            refreshButton.setOnClickListener(::onRefreshClicked)
        }
    }

    private fun onBackClicked(v: View) = viewModel.navigationRouter.navigateUp()

    /**
     * Gaining focus opens the search screen, and losing focus does nothing.
     */
    private fun onFocusChanged(v: View, hasFocus: Boolean) = when (hasFocus) {
        true -> viewModel.navigationRouter.navigate(SearchArticleFragmentManager)
        else -> Unit
    }

    /**
     * Starts two separate coroutines in the view model's scope; neither waits for the other, so
     * emit and updateStates are not ordered against each other.
     */
    private fun onRefreshClicked(v: View) = with(v) {
        viewModel.viewModelScope.launch {
            FlowStateEmitter(viewModel).emit()
        }
        viewModel.viewModelScope.launch {
            viewModel.updateStates()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        setupClickListeners()
        binding.apply {
            viewBackground.applyGradientBackground(viewModel.settings.theme.gradientColors)
            // The shimmer runs on the suggested articles container as soon as the view exists.
            shimmerContainerSuggestedArticles.startShimmer()
            with(includeSuggestedArticles) {
                textViewBulletinBoardTitle.text = getString(R.string.dixa_knowledge_base_suggested_articles)
                textViewBulletinBoardTitle.visible()
                dividerTop.visible()
            }
            with(includeCurrentTopics) {
                textViewBulletinBoardTitle.text = getString(R.string.dixa_knowledge_base_popular_topics)
                textViewBulletinBoardTitle.visible()
                dividerTop.visible()
            }
            with(includeSuggestedArticles.recyclerViewBoardItem) {
                adapter = overviewAdapter
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            }
            with(includeCurrentTopics.recyclerViewBoardItem) {
                adapter = popularTopicsAdapter
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            }
        }
        // Both launches use the view lifecycle scope, so they end with the view and start again
        // for each new view.
        viewLifecycleOwner.lifecycleScope.launch { CombinedFlowCollector(this@OverviewFragment2).collectStates() }
        viewLifecycleOwner.lifecycleScope.launch { repeatWhenStarted() }
    }

    /**
     * Navigates up as a side effect and always reports true.
     */
    override fun isReady(): Boolean {
        viewModel.navigationRouter.navigateUp()
        return true
    }

    /**
     * Example: one expanded category at indentLevel 1 with two collapsed subcategories, 3 loaded
     * articles and a total of 5 yields the header at 0, both subcategory headers at 1, three
     * articles at 1 and a show-more row at 1.
     */
    fun buildItems(
        categories: List<KnowledgeBaseCategoryWithArticles>,
        indentLevel: Int,
    ): ArrayList<BindableItem<*>> {
        val items = arrayListOf<BindableItem<*>>()

        categories.forEach { category ->
            val isExpanded = category.isExpanded
            // The header sits one level above the category's own content
            val categoryItem = listOf(ArticleCategoryItem(category, { id -> viewModel.viewModelScope.launch { ToggleItemSelection(viewModel, id).run() } }, indentLevel - 1))

            // A collapsed category adds only its header, and its subcategories are never visited.
            val categoryContent = when (isExpanded) {
                false -> listOf()
                else -> when (category.articlesMeta.totalCount > category.articles.size) {
                    true -> ShowMoreItem(
                        category, CategoryArticlesReference2(viewModel),
                        indentLevel,
                    )

                    else -> null
                }.let { moreItem ->
                    val subCategories = category.subCategories ?: emptyList()
                    // A null subcategory list counts as empty, which ends the recursion at leaf
                    // categories.
                    val subCatsItems = buildItems(subCategories, indentLevel + 1)
                    val articleItems = category.articles.map {
                        ArticleSearchItem(it, false, ArticleDetailsNavigator(viewModel), indentLevel)
                    }
                    // Order within a category is subcategories first, then its articles, then the
                    // optional show-more row.
                    subCatsItems + articleItems + listOfNotNull(moreItem)
                }
            }

            items.addAll(categoryItem + categoryContent)
        }

        return items
    }

}
