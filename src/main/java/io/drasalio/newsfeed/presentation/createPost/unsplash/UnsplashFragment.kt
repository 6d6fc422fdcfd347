/*
 * Shows a searchable image list and hands the chosen image URL back to the previous screen as a
 * fragment result. Typing in the search field triggers a debounced search in the view model.
 * Scrolling near the end of the list asks the view model for more. Events from the view model
 * either return the image URL and close the screen, or open the author's page in a Custom Tab.
 */
package io.drasalio.newsfeed.presentation.createPost.unsplash

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.color.MaterialColors
import io.drasalio.android.newsfeed.R
import io.drasalio.android.newsfeed.databinding.FragmentUnsplashBinding
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.extensions.throttleFist
import io.drasalio.core.presentation.base.BaseRecyclerBindingAdapter
import io.drasalio.core.presentation.base.fragment.BaseFragment
import io.drasalio.core.presentation.base.setupWithAdapter
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ldralighieri.corbind.recyclerview.RecyclerViewScrollEvent
import ru.ldralighieri.corbind.recyclerview.scrollEvents
import ru.ldralighieri.corbind.widget.textChanges

internal class UnsplashFragment : BaseFragment<UnsplashFragmentViewModel, FragmentUnsplashBinding>() {
    companion object {
        /**
         * Used as both the fragment-result request key and the bundle key, so the listener reads
         * the URL under the same string it registered for.
         */
        const val KEY_UNSPLASH_IMAGE = "unsplashImage"
    }

    override val viewModel: UnsplashFragmentViewModel by viewModel()

    override val layout = R.layout.fragment_unsplash

    override fun provideAnalytics() = AnalyticsData(
        ScreenAnalytics.NEWSFEED_UNSPLASH,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.setTitle(getString(R.string.title_unsplash_search))

        binding.rvImages.setupWithAdapter(BaseRecyclerBindingAdapter())

        // Scroll events are collected here, while the view-model events and search input are wired
        // in subscribeToViewModel.
        subscribeToScrollEvents()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // Collection runs only while the view is at least STARTED, so events are not handled while
        // the screen is in the background.
        viewModel.vmEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is UnsplashFragmentViewModel.UnsplashEvent.OnImageClick -> {
                        // The result is set before popping, so the previous fragment receives it
                        // when it becomes active again.
                        setFragmentResult(
                            KEY_UNSPLASH_IMAGE,
                            bundleOf(KEY_UNSPLASH_IMAGE to event.imageUrl),
                        )
                        findNavController().popBackStack()
                    }
                    is UnsplashFragmentViewModel.UnsplashEvent.OnAuthorClick -> {
                        openWebLink(event.authorPageUrl)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Keystrokes are debounced by 800 ms, so only the text present after a pause is checked.
        binding.etSearchImages
            .textChanges()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .debounce(800)
            .onEach { query ->
                if (query.isNotBlank()) {
                    // The query text is only tested for blankness and is not passed to the call,
                    // so blank input never starts a search.
                    viewModel.searchImages()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The near-end filter runs first, then throttleFist(500) keeps repeated scroll ticks from
     * requesting more than one page per 500 ms window.
     */
    private fun subscribeToScrollEvents() {
        binding.rvImages
            .scrollEvents()
            .filter { detectLastFiveItems(it) }
            .throttleFist(500)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { viewModel.scrollListener.invoke() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // True when scrolling down and the visible range reaches the last five items
    private fun detectLastFiveItems(scrollEvent: RecyclerViewScrollEvent): Boolean {
        return if (scrollEvent.dy > 0) {
            // The cast throws if the list uses any layout manager other than LinearLayoutManager.
            val layoutManager = scrollEvent.view.layoutManager as LinearLayoutManager
            // For example, with 6 children and the first visible at 20, pos is 26; with 30 items
            // the threshold is 25, so this returns true.
            val pos = layoutManager.childCount + layoutManager.findFirstVisibleItemPosition()
            // If the adapter is null the threshold is -5, so any downward scroll counts as near
            // the end.
            pos >= (scrollEvent.view.adapter?.itemCount ?: 0) - 5
        } else {
            false
        }
    }

    private fun openWebLink(link: String) {
        val customTab = CustomTabsIntent.Builder().apply {
            // Toolbar colours are applied only while the fragment has a view, because
            // MaterialColors resolves the attribute from that view.
            view?.let {
                setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(MaterialColors.getColor(it, io.drasalio.android.core.R.attr.colorDrasalio))
                        .setSecondaryToolbarColor(ContextCompat.getColor(requireContext(), io.drasalio.android.core.R.color.colorGray500))
                        .build(),
                )
            }
        }.build()
        customTab.launchUrl(requireContext(), Uri.parse(link))
    }
}
