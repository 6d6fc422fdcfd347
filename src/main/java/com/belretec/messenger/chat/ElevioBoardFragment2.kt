/*
 * Shows knowledge-base article suggestions in a list, with a search entry point. onViewCreated
 * gives the RecyclerView a CappedItemAdapter, a vertical layout and dividers, then wires the
 * search controls. It then collects the view model's suggestion state while the view is started.
 * Each state goes to renderState, which switches between the list, the loading indicator and the
 * error message.
 */
package com.belretec.messenger.chat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.map
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.belretec.messenger.R
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref

class ElevioBoardFragment2 : BaseFragment2(R.layout.dixa_elevio_board) {

    internal val viewModel: ArticleSuggestionViewModel =
        KoinScopes.rootScopeOf(KoinInitializer.koinApp).get()
    private val bindingDelegate = viewBinding(FragmentKeyMapper())
    private val binding by bindingDelegate
    private val adapter = CappedItemAdapter()


    /**
     * Content shows the list and hides the spinner only after the data has been submitted. Error
     * hides the list and the spinner. Ready shows the spinner without hiding the list, and Idle
     * changes nothing.
     */
    internal suspend fun renderState(state: Status): BoardListBinding {
        return binding.apply {
            when (state) {
                is ContentState<*> -> {
                    recyclerView.visible()
                    errorMessage.gone()
                    // Cleared once the first item has been mapped
                    val isFirstItem = Ref.BooleanRef().apply { element = true }
                    // The items are cast unchecked to KnowledgeBaseArticle2, and each is mapped to
                    // a bindable item by FlagResetLambda, which is given the shared flag and this
                    // fragment.
                    adapter.submitData(
                        PagingData.from(state.items as List<KnowledgeBaseArticle2>)
                            .map<KnowledgeBaseArticle2, BindableItem<*>>(FlagResetLambda(isFirstItem, this@ElevioBoardFragment2))
                    )
                    loadingIndicator.gone()
                }

                Idle.instance -> {
                }

                is ErrorState -> {
                    recyclerView.gone()
                    loadingIndicator.gone()
                    errorMessage.visible()
                }

                Ready.INSTANCE -> {
                    loadingIndicator.visible()
                }
            }
        }
    }

    private fun onSearchClicked(view: View) {
        viewModel.navigationRouter.navigate(SearchArticleFragmentManager)
    }

    private fun onSearchBarClicked(view: View) {
        viewModel.navigationRouter.navigate(SearchArticleFragmentManager)
    }

    private fun setupSearch() {
        binding.apply {
            search.onClick(::onSearchClicked)
            // Keeping the bar unfocusable means a tap reaches the click handler, which navigates
            // to search.
            searchBar.isFocusable = false
            searchBar.onClick(::onSearchBarClicked)
            searchBar.hint = viewModel.settings.searchHint
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recyclerView.addItemDecoration(
                DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
            )
        }

        setupSearch()

        // collectLatest cancels a renderState still suspended in submitData once a newer state
        // arrives, so only the latest state is fully applied.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.suggestionsState.collectLatest {
                renderState(it)
            }
        }
    }
}
