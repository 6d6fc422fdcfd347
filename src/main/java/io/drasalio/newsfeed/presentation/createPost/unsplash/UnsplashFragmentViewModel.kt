/*
 * Backs an image-search screen: the text in searchQuery is sent with paging state to the use case,
 * and the returned photos become item view models in the images state flow. A new search resets
 * paging and replaces the list, while scrolling advances the page and appends to it. Clicks on
 * items are sent through a buffered channel as events that the screen collects from vmEventFlow.
 */
package io.drasalio.newsfeed.presentation.createPost.unsplash

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.viewModelScope
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.domain.model.PageData
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import io.drasalio.newsfeed.data.model.UnsplashPhoto
import io.drasalio.newsfeed.domain.usecase.unsplash.UnsplashUseCase
import io.drasalio.shared.common.model.Result
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UnsplashFragmentViewModel(
  private val searchUseCase: UnsplashUseCase
) : BaseViewModel() {

  sealed class UnsplashEvent {
    class OnImageClick(val imageUrl: String) : UnsplashEvent()
    class OnAuthorClick(val authorPageUrl: String) : UnsplashEvent()
  }

  /**
   * Buffered so a click event can be sent before anything collects it; receiveAsFlow delivers each
   * event to only one collector.
   */
  private val vmEventChannel = Channel<UnsplashEvent>(Channel.BUFFERED)
  val vmEventFlow: Flow<UnsplashEvent> = vmEventChannel.receiveAsFlow()
  // Starts from the first page with 10 items per page
  private var pageData = PageData(10, page = 1)

  val images = MutableStateFlow<PersistentList<BaseItemViewModel>>(persistentListOf())
  val searchQuery = MutableStateFlow("")
  val refreshing = MutableStateFlow(false)
  val onRefreshListener: () -> Unit = { searchImages() }
  /**
   * Advances the page before fetching; on an error the page number is stepped back, so the next
   * scroll asks for the same page again.
   */
  val scrollListener: () -> Unit = {
    pageData.currentPage++
    searchImages(true)
  }

  fun searchImages(nextPage: Boolean = false): Job = viewModelScope.launch {
    // A refresh or new query replaces pageData, discarding the page that scrollListener advanced
    // and the stored total count.
    if (!nextPage) pageData = PageData(10, page = 1)
    // The pull-to-refresh indicator is cleared at once; a first-page load shows progress through
    // isLoading instead, and appending a page shows none.
    refreshing.value = false
    isLoading.value = !nextPage
    when (val result = searchUseCase.searchUnsplashImages(searchQuery.value, pageData)) {
      is Result.Success -> {
        val images = result.data
        pageData.totalItemCount = images.totalCount
        // addAll on a PersistentList returns a new list, so update publishes a new value and the
        // flow emits; for example, 10 shown items plus a page of 10 become 20.
        if (nextPage) this@UnsplashFragmentViewModel.images.update { it.addAll(images.results.toItemViewModels()) }
        else this@UnsplashFragmentViewModel.images.value = images.results.toItemViewModels().toPersistentList()
        isLoading.value = false
      }
      is Result.Error -> {
        if (nextPage) pageData.currentPage--
        isLoading.value = false
        showSnackBarMessage(result.error.getMessage())
      }
    }
  }

  private fun onImageClick(imageUrl: String) = viewModelScope.launch {
    vmEventChannel.send(UnsplashEvent.OnImageClick(imageUrl))
  }

  private fun onAuthorClick(authorPageUrl: String) = viewModelScope.launch {
    vmEventChannel.send(UnsplashEvent.OnAuthorClick(authorPageUrl))
  }

  @Suppress("UNUSED_PARAMETER")
  fun onSearchAction(view: View, actionId: Int, event: KeyEvent?) = true.also { hideKeyboard() }

  /**
   * Each item gets this view model's private click handlers as references, so taps on a photo or
   * its author come back here and are sent as events.
   */
  private fun List<UnsplashPhoto>.toItemViewModels() = map {
    UnsplashItemViewModel(it, this@UnsplashFragmentViewModel::onImageClick, this@UnsplashFragmentViewModel::onAuthorClick)
  }
}
