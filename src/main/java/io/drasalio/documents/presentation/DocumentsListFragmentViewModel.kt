/*
 * Drives a documents list screen with category filter chips and paged loading. Each intent handled
 * by applyIntent updates the shared state or starts a coroutine that calls a use case and writes
 * its result back into state. Documents are fetched page by page through a mutable PageData: a
 * fresh load resets it, and reaching the list end advances it. Document clicks go out as one-shot
 * events through a buffered channel, not through state.
 */
package io.drasalio.documents.presentation

import androidx.lifecycle.viewModelScope
import io.drasalio.android.documents.R
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.domain.model.PageData
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.documents.domain.model.DocCategoryViewItem
import io.drasalio.documents.domain.model.DocumentViewItem
import io.drasalio.documents.domain.usecase.GetCategoriesUseCase
import io.drasalio.documents.domain.usecase.GetDocumentsUseCase
import io.drasalio.shared.common.model.Result
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The initial selected category is the same string used for the leading chip built in
 * reloadCategories, so the name lookups in applyIntent can match that chip once categories arrive.
 */
class DocumentsListFragmentViewModel(
    private val documentsListUseCase: GetDocumentsUseCase,
    private val getCategoriesListUC: GetCategoriesUseCase,
    private val resources: AppResources
) :
    BaseIntentViewModel<DocumentListState, DocumentListIntent>(
        DocumentListState(
            selectedCategory = resources.getString(R.string.title_all_documents)
        )
    ) {

    /**
     * Buffered, so a click sent while nothing is collecting waits in the channel; receiveAsFlow
     * hands each event to a single collector.
     */
    private val vmEventChannel = Channel<DocumentsListEvent>(Channel.BUFFERED)
    val vmEventFlow: Flow<DocumentsListEvent> = vmEventChannel.receiveAsFlow()
    /**
     * Shared by every load coroutine; its page, total count and offset decide what the next
     * request asks for.
     */
    private var pageData = PageData()

    override suspend fun applyIntent(intent: DocumentListIntent) {
        when (intent) {
            // Both loads run in separate coroutines and each clears the shared loading flag as it
            // finishes, whichever comes first. The documents are those of the selected category, so
            // coming back to the screen keeps the category chosen before.
            DocumentListIntent.Appeared -> {
                reloadDocs(state.categories.firstOrNull { it.name == state.selectedCategory }?.id)
                reloadCategories()
            }
            is DocumentListIntent.CategorySelected ->
                onCategorySelected(intent.item)

            DocumentListIntent.DismissError -> updateState {
                it.copy(error = null)
            }
            is DocumentListIntent.DocumentSelected -> vmEventChannel.send(
                DocumentsListEvent.OnItemClick(intent.item)
            )
            DocumentListIntent.EndOfListReached -> {
                // Loads more only while fewer documents are shown than the server reported. For
                // example, 20 shown of 45 hits moves to the next page, and 45 of 45 does nothing.
                if (state.documents.size < pageData.totalItemCount) {
                    // The page number is advanced before reloadDocs launches, so the offset read
                    // inside the coroutine already points at the new page.
                    pageData.currentPage += 1
                    // The selected category's id, looked up by its name as the chips do; the
                    // "all documents" entry has an empty id, which sends no category filter.
                    reloadDocs(state.categories.firstOrNull { it.name == state.selectedCategory }?.id, isNextItemBegin = true)
                }
            }
        }
    }

    private fun reloadDocs(catId: String? = null, isNextItemBegin: Boolean = false) {
        // A fresh load (category change or reappearing) starts again from the first page, so its
        // results replace the list.
        if (!isNextItemBegin) {
            pageData = PageData()
        }
        updateState {
            it.copy(isLoading = !isNextItemBegin)
        }
        // The coroutine sets isLoading to true whether or not this is a next-page load.
        viewModelScope.launch {
            updateState {
                it.copy(isLoading = true)
            }
            val offset = pageData.getCurrentOffset()
            // The first page can be a different size from later pages: initialPageSize at page
            // zero, then pageSize.
            val size = if (pageData.currentPage == 0) pageData.initialPageSize else pageData.pageSize
            documentsListUseCase(GetDocumentsUseCase.Params(catId, "", offset, size)).let { result ->
                when (result) {
                    is Result.Success -> {
                        updateState {
                            it.copy(isLoading = false)
                        }
                        // Refreshed on every success so the end-of-list check always compares
                        // against the latest reported total.
                        pageData.totalItemCount = result.data.hits
                        setOrAddDocs(result.data.list, isNextItemBegin)
                    }
                    is Result.Error -> {
                        updateState {
                            it.copy(
                                isLoading = false,
                                error = result.error.getMessage()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends to the existing persistent list for next-page loads; otherwise it replaces the list
     * with the fetched items.
     */
    private fun setOrAddDocs(tickets: List<DocumentViewItem>, isNextItemBegin: Boolean) {
        updateState {
            it.copy(
                documents = if (isNextItemBegin)
                    it.documents.addAll(tickets)
                else
                    tickets.toPersistentList()
            )
        }
    }

    private fun reloadCategories() {
        viewModelScope.launch {
            updateState {
                it.copy(isLoading = true)
            }
            getCategoriesListUC().let { result ->
                when (result) {
                    is Result.Success -> {
                        // The fetched categories come after the leading entry, so the chips always
                        // start with the all-documents entry.
                        val catList = ArrayList<DocCategoryViewItem>()
                        // Leading entry with an empty id stands for all documents
                        catList.add(
                            DocCategoryViewItem(
                                "",
                                resources.getString(R.string.title_all_documents)
                            )
                        )
                        catList.addAll(result.data)
                        updateState {
                            it.copy(
                                isLoading = false,
                                categories = catList.toPersistentList()
                            )
                        }
                    }
                    is Result.Error -> {
                        updateState {
                            it.copy(
                                isLoading = false,
                                error = result.error.getMessage()
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * The name is stored before the reload, so later end-of-list loads find this category by name
     * and keep its filter. This first load passes the item's id directly.
     */
    private fun onCategorySelected(item: DocCategoryViewItem) {
        updateState {
            it.copy(selectedCategory = item.name)
        }
        reloadDocs(item.id)
    }

    sealed interface DocumentsListEvent {
        class OnItemClick(val item: DocumentViewItem) : DocumentsListEvent
    }
}
