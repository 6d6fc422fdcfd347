/*
 * A paging counterpart of the binding adapter. PagingDataAdapter supplies BaseItemViewModel items,
 * compared with the same isTheSameItem and hasTheSameContent rules. Each row is inflated from its
 * view type and bound through ViewHolderBinding. Positions not yet loaded are bound to
 * placeholders from placeholderFactory, and their view type comes from the placeholder built for
 * position 0. The file also adds an emptiness flow and a RecyclerView setup extension.
 */
package io.drasalio.core.presentation.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BaseRecyclerViewPagingBindingAdapter(
    private val placeholderFactory: (position: Int) -> BaseItemViewModel? = { null }
) : PagingDataAdapter<BaseItemViewModel, ViewHolderBinding<*>>(DiffHelper) {
    // Built once at construction. Every unloaded position takes this placeholder's view type, so
    // placeholders the factory returns for other positions are inflated with this one's layout.
    private val placeholderRepresentative: BaseItemViewModel? = placeholderFactory(0)

    override fun onBindViewHolder(holder: ViewHolderBinding<*>, position: Int) {
        // getItem returns null for a position that is not loaded yet. In that case the factory's
        // placeholder for that position is bound, and if that is also null the holder is left
        // unchanged.
        getItem(position)?.let {
            holder.bind(it)
        } ?: placeholderFactory(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: placeholderRepresentative ?: return 0
        return item.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBinding<*> {
        val binding = DataBindingUtil
            .inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), viewType, parent, false
            )
        return ViewHolderBinding(parent, binding!!)
    }

    override fun onViewRecycled(holder: ViewHolderBinding<*>) {
        holder.unbind()
    }

    fun setupRecyclerView(
        recyclerView: RecyclerView,
        vertical: Boolean = true,
        reverseLayout: Boolean = false
    ) {
        recyclerView.adapter = this
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            if (vertical) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
            reverseLayout
        )
    }

    // A stateless data object, so one shared callback instance is passed to the PagingDataAdapter
    // constructor.
    private data object DiffHelper: DiffUtil.ItemCallback<BaseItemViewModel>() {
        override fun areItemsTheSame(
            oldItem: BaseItemViewModel,
            newItem: BaseItemViewModel
        ): Boolean {
            return oldItem.isTheSameItem(newItem)
        }

        override fun areContentsTheSame(
            oldItem: BaseItemViewModel,
            newItem: BaseItemViewModel
        ): Boolean {
            return oldItem.hasTheSameContent(newItem)
        }
    }
}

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
 * An expression-bodied extension that delegates to the adapter's own setupRecyclerView.
 */
fun RecyclerView.setupWithAdapter(
  adapter: BaseRecyclerViewPagingBindingAdapter,
  vertical: Boolean = true,
  reverseLayout: Boolean = false,
) = adapter.setupRecyclerView(this, vertical, reverseLayout)
