/*
 * Shows paged article search results and animates a search panel in and out over a colored
 * background. onViewCreated sets up insets, click handlers, the list, the toolbar colors and the
 * entrance animation, then starts three collectors on the view model. Load states decide which of
 * the progress bar, list, no-results view and error view is visible, paging data goes into the
 * adapter, and validation errors show the no-results view. Both animations drive a value from 1 to
 * 0 over 250 ms. The exit animation ends by asking the view model's router to close search, and
 * isReady starts that exit.
 */
package com.belretec.messenger.chat

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.R
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collectLatest

class SearchFragment : BaseViewBindingFragment(R.layout.dixa_fragment_search) {

    /**
     * Resolved in a property initializer, so it exists as soon as the fragment instance does,
     * before any view is created.
     */
    internal val viewModel: SearchViewModel = koinOf(koinApp).get()

    val binding: DixaFragmentSearchBinding by viewBinding(SearchBinder())

    internal val searchAdapter = SearchArticlesAdapter()
    /**
     * The RecyclerView gets this combined adapter; the footer follows Paging's append load state,
     * while submitData and refresh still go to searchAdapter.
     */
    private val concatAdapter = searchAdapter.withLoadStateFooter(LoadStateFooterAdapter())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        setupClickListeners()
        setupRV()
        setupTopSection(binding)
        startSearchAnimation()
        setupLoadFlows()
    }

    private fun setupLoadFlows() {
        // Each collector runs in the view lifecycle's scope, so it pauses below STARTED and is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.flowLoadState().collectLatest { state ->
                updateLoadState(state)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // submitData suspends while its PagingData is active, so collectLatest is what lets a
            // newer result replace the current one.
            viewModel.flowSearchResult().collectLatest {
                searchAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.flowError().collectLatest {
                // Used as a statement, so any ViewError type other than ErrorValidating is
                // ignored.
                when (it) {
                    is SearchViewModel.ViewError.ErrorValidating -> showNoResults(searchText = it.searchKey)
                }
            }
        }
    }

    fun showNoResults(
        searchText: String
    ) = with(binding.noResults) {
        if (searchText.isEmpty()) {
            root.show()
            textViewNoResults.text = ""
        } else {
            root.hide()
            textViewNoResults.setFormattedText(getString(R.string.dixa_knowledge_base_no_results, searchText), "text/html")
        }
        this
    }

    /**
     * Branch order decides the outcome. A refresh in Loading always wins. A finished append is
     * checked before a refresh error, so a refresh error whose append reports end of pagination
     * shows the list or no-results view rather than the error view. With zero results, refresh
     * NotLoading and append NotLoading(end) give itemCount 0, so no-results is shown.
     */
    fun updateLoadState(loadState: CombinedLoadStates) =
        binding.apply {
            when {
                loadState.refresh is LoadState.Loading -> {
                    listOf(
                        includeInitSearch.root,
                        noResults.root,
                        recyclerViewSearchArticles,
                    ).forEach(ViewGroup::hideImmediately)
                    progressBar.show()
                    errorContent.root.visible(false)
                }

                loadState.append is LoadState.NotLoading && (loadState.append as LoadState.NotLoading).endOfPaginationReached -> {
                    // A Boolean despite its name: true when at least one item is loaded.
                    val resultsSize = searchAdapter.itemCount > 0
                    progressBar.hide()
                    includeInitSearch.root.hide()
                    recyclerViewSearchArticles.visible(resultsSize)
                    noResults.root.visible(!resultsSize)
                }

                // Reached when more pages may still come, or when the first load failed; the list
                // and the error view are shown exclusively.
                loadState.append is LoadState.NotLoading || loadState.refresh is LoadState.Error -> {
                    includeInitSearch.root.hide()
                    progressBar.hide()

                    val isLoadError = loadState.refresh is LoadState.Error

                    recyclerViewSearchArticles.visible(isVisible = !isLoadError)
                    errorContent.root.visible(isVisible = isLoadError)
                }

                else -> {
                    // For example, append Loading with refresh NotLoading lands here; visibility
                    // is left unchanged and the state is only logged.
                    Logger2.log("loadStateFlow unhandled state, refresh: ${loadState.refresh}, append: ${loadState.append}")
                }
            }
        }

    private fun setupRV() {
        binding.recyclerViewSearchArticles.apply {
            adapter = concatAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        binding.recyclerViewSearchArticles.addOnScrollListener(ScrollListenerWrapper(SearchScrollHandler(this)))
        binding.addDividerLines()
    }

    private fun DixaFragmentSearchBinding.addDividerLines() {
        // A vertical divider drawn between list items, tinted with the neutral color.
        val topDivider = DividerItemDecoration(recyclerViewSearchArticles.context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ColorDrawable(resolve(color = R.color.dixa_light_neutral)))
        }
        recyclerViewSearchArticles.addItemDecoration(topDivider)

        toolbar.root.addOnLayoutChangeListener(LayoutChangeListener(recyclerViewSearchArticles, this))
    }

    fun animateSearchIn() {
        val viewBackground = binding.viewBackground
        val includeInitSearch = binding.includeInitSearch

        // The panel's top margin moves between these two dimensions during both animations.
        val bottomMarginNormal =
            resources.getDimensionPixelSize(R.dimen.dixa_article_details_bottom_margin)
        val bottomMarginDestination =
            resources.getDimensionPixelSize(R.dimen.dixa_article_details_bottom_margin_anim)

        ValueAnimator.ofFloat(1f, 0f)
            .apply {
                duration = 250
                interpolator = AccelerateInterpolator()
                addUpdateListener { animation ->
                    animateInitSearchIn(includeInitSearch, bottomMarginNormal, bottomMarginDestination, viewBackground, animation)
                }
            }
            .start()
    }

    fun animateSearchOut() {
        val viewBackground = binding.viewBackground
        val includeInitSearch = binding.includeInitSearch

        val bottomMarginNormal =
            resources.getDimensionPixelSize(R.dimen.dixa_article_details_bottom_margin)
        val bottomMarginDestination =
            resources.getDimensionPixelSize(R.dimen.dixa_article_details_bottom_margin_anim)

        // The entrance animation leaves the background GONE, so it must be made visible again
        // before the exit fades it in.
        viewBackground.visibility = View.VISIBLE

        ValueAnimator.ofFloat(1f, 0f)
            .apply {
                duration = 250
                interpolator = AccelerateInterpolator()
                addUpdateListener { animation ->
                    animateInitSearchOut(includeInitSearch, bottomMarginNormal, bottomMarginDestination, viewBackground, animation)
                }
            }
            .start()
    }

    private fun setupTopSection(binding: DixaFragmentSearchBinding) = with(binding.toolbar) {
        binding.viewStatusBar.setBackgroundColor(viewModel.settings.colors.first)
        layoutTopSection.applyStyledColors(viewModel.settings.colors)
        editTextSearch.requestFocus()
    }

    /**
     * Returns true at once; the actual close happens later, on the exit animation's final frame.
     */
    override fun isReady(): Boolean {
        animateSearchOut()
        return true
    }

    private fun setupInsets() {
        val binding = this.binding

        // The root layout handles the navigation bar insets, while the window-insets listener
        // below sizes the status bar placeholder.
        binding.rootLayout.applyInsetter(::configureInsetter)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyStatusBarInset(binding, view, insets)
        }
    }

    private fun setupClickListeners() {
        val binding = this.binding

        with(binding.toolbar) {
            imageViewArrowBack.onClick { view ->
                onBackArrowClicked(view)
            }

            textInputLayoutSearch.setEndIconOnClickListener { view ->
                clearSearchText(binding, view)
            }
        }

        with(binding.errorContent) {
            buttonRefresh.onClick { view ->
                onRefreshClicked(binding, view)
            }
        }
    }

    private fun startSearchAnimation() {
        // Queued on the view's message loop, so the animation starts after onViewCreated returns
        // and the initial setup is done.
        binding.viewBackground.post {
            animateSearchIn()
        }
        // The color is applied immediately, before the posted animation begins fading the
        // background.
        binding.viewBackground.setBackgroundColor(viewModel.settings.colors.first)
    }

    private fun onBackArrowClicked(view: View) {
        animateSearchOut()
    }

    private fun applyStatusBarInset(binding: DixaFragmentSearchBinding, view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarView: View = binding.viewStatusBar
        // For example, a 24 px status bar inset makes the placeholder view 24 px tall; the insets
        // are returned unchanged.
        val statusBarHeight = compat.getInsets(WindowInsetsCompat.Type.statusBars()).top
        statusBarView.updateLayoutParams {
            height = statusBarHeight
        }

        return compat
    }

    private fun clearSearchText(binding: DixaFragmentSearchBinding, view: View) {
        // The text may be null, hence the safe call; the no-results view is then reset with an
        // empty key.
        binding.toolbar.editTextSearch.text?.clear()
        showNoResults(searchText = "")
    }

    private fun onRefreshClicked(binding: DixaFragmentSearchBinding, view: View) {
        // Refreshing reloads from the first page, which moves refresh to Loading and hits the
        // first branch of updateLoadState.
        lifecycleScope.launchWhenStarted {
            searchAdapter.refresh()
        }
    }

    fun animateTopSection(visible: Boolean) {
        with(binding) {
            // When hidden, the toolbar moves up by its own height plus the status bar height, e.g.
            // 56 + 24 = 80 px gives -80; ViewPropertyAnimator starts on its own.
            toolbar.root.animate()
                .translationY(if (visible) 0f else (-toolbar.root.height - viewStatusBar.height).toFloat())
                .setInterpolator(AccelerateInterpolator())
        }
    }

    private fun animateInitSearchIn(
        includeInitSearch: LayoutBinding,
        bottomMarginNormal: Int,
        bottomMarginDestination: Int,
        viewBackground: View,
        animation: ValueAnimator
    ) {
        includeInitSearch.root.visibility = View.VISIBLE
        // The value falls from 1 to 0, so the background fades out while the panel fades in.
        val interpolatedValue = animation.animatedValue as Float
        viewBackground.alpha = interpolatedValue

        val layoutParams = includeInitSearch.root.layoutParams as ViewGroup.MarginLayoutParams
        // With normal 16 and destination 96, a value of 1 gives 96 and 0 gives 16, so the panel
        // slides from the destination margin to its normal margin.
        layoutParams.topMargin =
            ((bottomMarginDestination - bottomMarginNormal) * interpolatedValue + bottomMarginNormal).toInt()
        includeInitSearch.root.layoutParams = layoutParams
        includeInitSearch.root.alpha = 1f - interpolatedValue

        // The exact comparison holds because the last frame reports the end value 0 exactly; the
        // background is removed only then.
        if (interpolatedValue == 0.0f) {
            viewBackground.visibility = View.GONE
        }
    }

    private fun animateInitSearchOut(
        includeInitSearch: LayoutBinding,
        bottomMarginNormal: Int,
        bottomMarginDestination: Int,
        viewBackground: View,
        animation: ValueAnimator
    ) {
        includeInitSearch.root.visibility = View.VISIBLE
        val interpolatedValue = animation.animatedValue as Float
        // This mirrors the entrance: the background fades in and the panel fades out.
        viewBackground.alpha = 1f - interpolatedValue

        val layoutParams = includeInitSearch.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin =
            ((1.0 - interpolatedValue) * (bottomMarginDestination - bottomMarginNormal) + bottomMarginNormal).toInt()
        includeInitSearch.root.layoutParams = layoutParams
        includeInitSearch.root.alpha = interpolatedValue

        if (interpolatedValue == 0.0f) {
            // Leaving search is tied to the animation's last frame, so the screen closes only
            // after it is fully faded.
            viewModel.navigationRouter.closeSearch()
        }
    }

    private fun configureInsetter(dsl: InsetterDsl) {
        // Only navigation bar insets are applied to the root layout.
        dsl.type(navigationBars = true) {
            configureInsetType()
        }
    }

    // Navigation bar insets: bottom margin and top padding.
    private fun InsetterApplyTypeDsl.configureInsetType() {
        margin(bottom = true)
        padding(top = true)
    }
}
