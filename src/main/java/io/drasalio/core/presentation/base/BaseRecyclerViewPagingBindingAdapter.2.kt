package io.drasalio.core.presentation.base

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Emits true once every load state is idle with both ends reached and the adapter holds no items.
fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.isEmptyFlow(): Flow<Boolean> =
  loadStateFlow.map { value ->
    value.refresh is LoadState.NotLoading &&
      value.append is LoadState.NotLoading &&
      value.append.endOfPaginationReached &&
      value.prepend is LoadState.NotLoading &&
      value.prepend.endOfPaginationReached &&
      itemCount == 0
  }

/**
 * Shortcut for configuring this list through the adapter, which does the work. By default it lays
 * items out vertically and not reversed. Pass vertical = false for a horizontal list, or
 * reverseLayout = true to start from the far end.
 */
fun RecyclerView.setupWithAdapter(
  adapter: BaseRecyclerViewPagingBindingAdapter,
  vertical: Boolean = true,
  reverseLayout: Boolean = false,
) = adapter.setupRecyclerView(this, vertical, reverseLayout)
