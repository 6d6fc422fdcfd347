/*
 * Shows a knowledge-base overview screen with a list of suggested articles and a list of popular
 * topics, under a toolbar with a back arrow and a search field. When the view is created it styles
 * the background, titles both sections and gives each list its own adapter. It then starts
 * coroutines tied to the view lifecycle that collect view-model flows. The category tree is
 * flattened by buildNodes into rows for the popular topics list, and the UI state shows or hides
 * the error panel. Back, search focus and refresh hand off to the view model's router or reload
 * methods.
 */
package com.belretec.messenger.chat

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belretec.messenger.R
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch

class OverviewFragment :
    BaseViewBindingFragment(R.layout.dixa_fragment_overview) {

    /**
     * Resolved from Koin on first access, which depends on the module that onCreate loads;
     * onCreate runs before onViewCreated first reads this.
     */
    internal val viewModel: ArticleSearchViewModel by lazy { KoinInitializer.koinApp.koin.get() }

    internal val binding by viewBinding(DixaFragmentOverviewBinding::bind)

    /**
     * Each section needs its own adapter instance, because a single adapter cannot feed two
     * RecyclerViews with different lists.
     */
    internal val suggestedArticlesAdapter = ListItemAdapter()

    internal val popularTopicsAdapter = ListItemAdapter()

    override fun isReady(): Boolean {
            viewModel.navigationRouter.navigateUp()
            return true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the knowledge base definitions so that the lazy viewModel lookup above can be
        // resolved.
        KoinInitializer.koinApp.koin.loadModules(listOf(KnowledgeBaseModule.knowledgeBaseModule))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        bindClickListeners()
        binding.viewBackground.applyGradientBackground(viewModel.settings.gradientColors)

        binding.shimmerContainerSuggestedArticles.startShimmer()

        binding.includeSuggestedArticles.apply {
            textViewBulletinBoardTitle.text =
                getString(R.string.dixa_knowledge_base_suggested_articles)
            textViewBulletinBoardTitle.isVisible = true
            dividerTop.isVisible = true
        }
        binding.includeCurrentTopics.apply {
            textViewBulletinBoardTitle.text =
                getString(R.string.dixa_knowledge_base_popular_topics)
            textViewBulletinBoardTitle.isVisible = true
            dividerTop.isVisible = true
        }

        binding.includeSuggestedArticles.recyclerViewBoardItem.apply {
            adapter = suggestedArticlesAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        binding.includeCurrentTopics.recyclerViewBoardItem.apply {
            adapter = popularTopicsAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        // Each emitted tree rebuilds the whole popular topics list from the top level. A null tree
        // is skipped, so the list already shown stays in place.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.categoriesFlow.collect { categoryTree ->
                if (categoryTree != null) {
                    popularTopicsAdapter.submitList(buildNodes(categoryTree, 0))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch { observeSuggestions() }

        viewLifecycleOwner.lifecycleScope.launch(block = RepeatOnStartedLambda(this))

        viewLifecycleOwner.lifecycleScope.launch {
            // The error panel is visible only for ErrorState2; every other state hides it again.
            viewModel.uiStateFlow.collect { uiState ->
                binding.includeErrorContent.root.isVisible = uiState is ErrorState2
            }
        }
    }

    private fun applyInsets() {
        // Applies status and navigation bar insets to the root as top padding and bottom margin,
        // keeping content clear of both bars.
        binding.constraintLayoutRoot.applyInsetter {
            type(
                navigationBars = true,
                statusBars = true
            ) {
                margin(
                    bottom = true
                )
                padding(
                    top = true
                )
            }
        }
    }

    private fun bindClickListeners() {
        binding.apply {
            includeToolbar.imageViewArrowBack.setOnClickListener(FunctionClickListener(::onArrowBackClicked))
            includeToolbar.editTextSearch.setOnFocusChangeListener(::onSearchFocusChanged)
            includeErrorContent.refreshButton.setOnClickListener(FunctionClickListener(::onRefreshClicked))
        }
    }

    private fun onArrowBackClicked(view: View) {
        viewModel.navigationRouter.navigateUp()
    }

    /**
     * Only gaining focus opens the search screen; losing focus does nothing.
     */
    private fun onSearchFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            viewModel.navigationRouter.navigate(SearchArticleFragmentManager)
        }
    }

    private fun onRefreshClicked(view: View) {
        with(viewModel) {
            // init and refresh are launched as two separate coroutines in the view model's scope.
            // They are not run one after the other, and they are not cancelled when this view is
            // destroyed.
            viewModelScope.launch {
                init()
            }
            viewModelScope.launch {
                refresh()
            }
        }
    }

    /**
     * Flattens the category tree depth-first into one row list. Each category gives a header row.
     * If the category is expanded, the header is followed by the rows for its subcategories, then
     * its articles, then an optional show-more row. Example: an expanded category with one
     * collapsed subcategory, 2 loaded articles and a total of 5 yields header, subcategory header,
     * article, article, show-more, which is 5 rows.
     */
    fun buildNodes(tree: List<KbCategoryEntity>, nestLevel: Int): ArrayList<BindableItem<*>> {
        val items: ArrayList<BindableItem<*>> = ArrayList()

        tree.forEach { categoryRootNode ->
            // First of all create a header item
            items.addAll(
                listOf(
                    BoardCategoryItem(
                        category = categoryRootNode,
                        clickHandler = ToggleSectionReference(viewModel),
                        textColor = viewModel.settings.gradientColors.first
                    ),
                )
            )
            // Add the items of an expanded section below its header
            items.addAll(
                if (categoryRootNode.isExpanded) {
                    // A missing meta or total counts as 0, so no show-more row is added. With a
                    // total of 12 and 10 loaded articles the row is added; with a total of 10 it
                    // is not.
                    val showMoreItem =
                        if ((categoryRootNode.articlesMeta?.total ?: 0) > categoryRootNode.articles.size) {
                            ShowMoreArticlesItem(
                                category = categoryRootNode,
                                clickHandler = CategoryArticlesReference(viewModel),
                                textColor = viewModel.settings.gradientColors.first
                            )
                        } else {
                            null
                        }
                    // Add all nested category items with a recursive call to this function
                    buildNodes(categoryRootNode.categories, nestLevel + 1) +
                        // Transform all nested article entities to list view recycler items
                        categoryRootNode.articles.map {
                            SearchArticleItem(
                                searchArticle = it,
                                showTopDivider = false,
                                clickHandler = NavigateToArticleDetailsFunction(viewModel)
                            )
                        } +
                        // Add "show more" recycler item to end of this section if needed
                        listOfNotNull(showMoreItem)
                } else {
                    // A collapsed category contributes only its header, so its subcategories and
                    // articles are left out however deep they go.
                    listOf()
                }
            )
        }
        return items
    }
}
