/*
 * Shows a searchable, paged list of knowledge-base articles, with animated entry and exit of the
 * search screen. Search terms from the view model feed getArticles, and each paging result is
 * mapped and submitted to articleAdapter. The adapter's load states then decide which one of the
 * progress bar, list, no-results, error or initial-search views is visible. The toolbar slides
 * away while scrolling, and the list's top padding follows the toolbar's height. The back arrow
 * and isReady both run the exit animation, which navigates up on its final frame.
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
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.map
import kotlin.jvm.internal.Ref
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.R
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collectLatest

class KnowledgeBaseSearchFragment : BaseFragment(R.layout.dixa_fragment_search) {

    /**
     * Resolved from the Koin container when the fragment object is constructed, so Koin must
     * already be started before this fragment is created.
     */
    internal val viewModel: SearchArticlesViewModel = KoinInitializer.koinApp.koin.get()
    internal val binding by viewBinding(SearchArticlesBinding::bind)
    internal val articleAdapter = ChatItemAdapter()
    /**
     * The RecyclerView gets this wrapper so a load-state footer shows below the articles, while
     * load states, data and refresh all go through articleAdapter itself.
     */
    private val concatAdapter = articleAdapter.withLoadStateFooter(LoadStateFooterAdapter())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInsets()
        setupClickListeners()

        binding.recyclerViewArticles.apply {
            adapter = concatAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Shows or hides the top section while scrolling
            addOnScrollListener(ScrollVisibilityListener { isVisible -> animateTopSection(isVisible) })
            // Add decorator
            DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(ColorDrawable(binding.getColor(R.color.dixa_light_neutral)))
                addItemDecoration(this)
            }

            // Add observer for root layout changes
            binding.toolbar.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Re-run on every layout of the toolbar root so the first row starts below
                    // both the top section and the status-bar view, even after their heights
                    // change.
                    binding.recyclerViewArticles.updatePadding(top = binding.toolbar.layoutTopSection.measuredHeight + binding.viewStatusBar.measuredHeight)
                }
            })
        }

        // Apply theme colors
        with(binding) {
            // Status bar color
            viewStatusBar.setBackgroundColor(viewModel.theme.gradientColors.first)

            // Top section background
            toolbar.layoutTopSection.applyGradientBackground(viewModel.theme.gradientColors)

            toolbar.editTextSearch.requestFocus()

            // Run init search animation
            binding.viewBackground.post { animateSearchIn() }

            // Background color
            viewBackground.setBackgroundColor(viewModel.theme.gradientColors.first)
        }

        // launchWhenStarted pauses collection while the view is below STARTED and cancels it with
        // the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            articleAdapter.loadStateFlow.collectLatest { updateLoadState(it) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.searchTerm.collectLatest { updateNoResults(it) }
        }

        // The typed terms, searched once they have been still for a second.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(SearchDebounceLambda(this))

        // The outer collectLatest cancels the previous term's article stream as soon as a new term
        // arrives, so stale pages are never submitted.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.searchTerm.collectLatest { term ->
                viewModel.getArticles(term).collectLatest { data ->
                    val firstLoad = Ref.BooleanRef().apply { element = true }
                    // A fresh BooleanRef starting at true is made for each PagingData emission and
                    // shared by every FirstLoadFilter built for that emission's items.
                    articleAdapter.submitData(data.map<ArticleSummary, BindableItem<*>> { FirstLoadFilter(firstLoad, this@KnowledgeBaseSearchFragment).invoke(it) })
                }
            }
        }
    }

    /**
     * Empty text shows the no-results container with its message cleared; any other term hides the
     * container and fills the message with the term, rendered as HTML. The clear icon calls this
     * with an empty string.
     */
    internal fun updateNoResults(text: String) = binding.noResults.apply {
        if (text.isEmpty()) {
            root.isVisible = true
            textNoResults.text = ""
        } else {
            root.isVisible = false
            textNoResults.setFormattedText(getString(R.string.dixa_knowledge_base_no_results, text), "text/html")
        }
    }

    /**
     * Branches are tested in order, so a refresh in progress always wins and hides the content
     * first. For example, refresh NotLoading with append NotLoading and endOfPaginationReached
     * false, and 5 items, skips the second branch. The third branch then shows the list and hides
     * the error view.
     */
    internal fun updateLoadState(state: CombinedLoadStates) = binding.run {
        when {
            state.refresh is LoadState.Loading -> {
                // We are handling loading of first page here.
                listOf<ViewGroup>(initSearch.root, noResults.root, recyclerViewArticles)
                    .forEach(ViewGroup::hideImmediately)
                progressBar.isVisible = true
                errorContent.root.setVisible(false)
            }
            // End of pagination reached
            state.append is LoadState.NotLoading && state.append.endOfPaginationReached -> {
                // Counts only the adapter's own items, so the footer row never counts as a result.
                val hasResults = articleAdapter.itemCount > 0
                progressBar.isVisible = false
                initSearch.root.isVisible = false
                recyclerViewArticles.setVisible(hasResults)
                noResults.root.setVisible(hasResults.not())
            }
            state.append is LoadState.NotLoading ||
                    state.refresh is LoadState.Error -> {
                initSearch.root.isVisible = false
                progressBar.isVisible = false
                val isError = state.refresh is LoadState.Error
                recyclerViewArticles.setVisible(isError.not())
                errorContent.root.setVisible(isError)
            }
            else -> Logger.log("loadStateFlow unhandled state, refresh: ${state.refresh}, append: ${state.append}")
        }
    }

    private fun setupClickListeners() = binding.run {
        toolbar.imageViewArrowBack.setClickListener { animateSearchOut() }
        toolbar.textInputLayoutSearch.setEndIconOnClickListener {
            toolbar.editTextSearch.text?.clear()
            updateNoResults("")
        }
        errorContent.refreshButton.setClickListener {
            // Refreshing restarts paging from the first page, which emits refresh Loading and
            // sends updateLoadState back through its first branch.
            lifecycleScope.launchWhenStarted { articleAdapter.refresh() }
        }
    }

    /**
     * Visible moves the toolbar back to 0. Hidden moves it up by its own height plus the
     * status-bar view's height, for example 56 + 24 gives a translationY of -80 px.
     */
    internal fun animateTopSection(isVisible: Boolean) = binding.run {
        with(toolbar.root) {
            val animationDistance =
                if (isVisible) 0f
                else (-height - viewStatusBar.height).toFloat()

            animate().translationY(animationDistance).setInterpolator(AccelerateInterpolator())
        }
    }

    private fun animateSearchIn() = binding.run {
        val background = viewBackground
        val searchState = initSearch
        val endTopMargin = resources.getDimensionPixelSize(R.dimen.dixa_article_details_bottom_margin)
        val exitTopMargin = resources.getDimensionPixelSize(R.dimen.dixa_article_details_bottom_margin_anim)

        // Runs from 1 to 0 over 250 ms. The background fades out while the initial-search view
        // fades in and its top margin slides from exitTopMargin to endTopMargin. With end 16 and
        // exit 48, a value of 0.5 gives a margin of 16 + 32 × 0.5 = 32.
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 250
            interpolator = AccelerateInterpolator()
            addUpdateListener { animation ->
                searchState.root.isVisible = true
                val animatedValue = animation.animatedValue as Float

                background.alpha = animatedValue

                val lp = searchState.root.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = (endTopMargin + ((exitTopMargin - endTopMargin) * animatedValue)).toInt()
                searchState.root.layoutParams = lp

                searchState.root.alpha = 1f - animatedValue

                // The final frame reports exactly 0f, because the interpolated fraction 1 maps to
                // the end value, so the background is hidden only once.
                if (animatedValue == 0f) {
                    background.isVisible = false
                }
            }
            start()
        }
    }

    private fun animateSearchOut() = binding.run {
        val background = viewBackground
        val searchState = initSearch
        val endTopMargin = resources.getDimensionPixelSize(R.dimen.dixa_article_details_bottom_margin)
        val exitTopMargin = resources.getDimensionPixelSize(R.dimen.dixa_article_details_bottom_margin_anim)

        // Shown again before animating, since animateSearchIn left it hidden.
        background.isVisible = true
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 250
            interpolator = AccelerateInterpolator()
            addUpdateListener { animation ->
                searchState.root.isVisible = true
                val animatedValue = animation.animatedValue as Float

                background.alpha = 1f - animatedValue

                val lp = searchState.root.layoutParams as ViewGroup.MarginLayoutParams
                // This mirrors animateSearchIn, moving the margin from end back toward exit as the
                // value falls. With end 16 and exit 48, a value of 0.25 gives 0.75 × 32 + 16 = 40.
                lp.topMargin = ((1.0 - animatedValue) * (exitTopMargin - endTopMargin) + endTopMargin).toInt()
                searchState.root.layoutParams = lp

                // Adjust alpha values
                searchState.root.alpha = animatedValue

                // Leave the screen once the animation has finished
                if (animatedValue == 0f) {
                    // Reached only on the final frame, so navigation waits until the fade-out has
                    // finished.
                    viewModel.navigator.navigateUp()
                }
            }
            start()
        }
    }

    /**
     * Returns true at once, while navigating up happens later when the exit animation ends.
     */
    override fun isReady(): Boolean {
        animateSearchOut()
        return true
    }

    private fun setupInsets() {
        // The navigation-bar inset becomes a bottom margin and top padding on rootLayout.
        binding.rootLayout.applyInsetter {
            type(navigationBars = true) {
                margin(bottom = true)
                padding(top = true)
            }
        }

        // The status-bar view takes the top status-bar inset as its height, and that height feeds
        // the list padding and the toolbar hide distance. The insets are returned unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets: WindowInsetsCompat ->
            binding.viewStatusBar.updateLayoutParams {
                height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            }
            insets
        }
    }
}
