/*
 * Adapts a list of item view models for a RecyclerView or ViewPager2, binding each one through a
 * data-binding view holder. Each item's viewType is also the layout resource inflated for it. Bulk
 * updates go through DiffUtil, which compares old and new items with isTheSameItem and
 * hasTheSameContent; a forced update instead swaps the list and redraws everything. Inserts notify
 * a single position, while replace and remove build a new list and diff it.
 */
package io.drasalio.core.presentation.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel

open class BaseRecyclerBindingAdapter(
    items: List<BaseItemViewModel> = emptyList()
) : RecyclerView.Adapter<ViewHolderBinding<*>>() {
    /**
     * Copied, so later edits here never change the caller's list.
     */
    private val items: MutableList<BaseItemViewModel> = items.toMutableList()

    /**
     * Returns a copy, so subclasses cannot change items without notifying the adapter.
     */
    protected fun getItemsList(): List<BaseItemViewModel> = items.toList()

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBinding<*> {
        // viewType is used directly as the layout id; attachToParent is false because RecyclerView
        // attaches the view itself.
        val binding = DataBindingUtil
            .inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), viewType, parent, false
            )
        // Throws if the layout is not a data-binding layout.
        return ViewHolderBinding(parent, binding!!)
    }

    override fun onBindViewHolder(holder: ViewHolderBinding<*>, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewRecycled(holder: ViewHolderBinding<*>) {
        // Releases the holder's bound item before the view is reused.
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

    fun setupRecyclerView(recyclerView: RecyclerView, manager: RecyclerView.LayoutManager?) {
        // A null manager falls back to a vertical, non-reversed LinearLayoutManager.
        if (manager == null) {
            setupRecyclerView(recyclerView)
            return
        }

        recyclerView.adapter = this
        recyclerView.layoutManager = manager

        notifyDataSetChanged()
    }

    fun setupViewPager2(viewPager: ViewPager2) {
        viewPager.adapter = this
    }

    fun getItem(position: Int): BaseItemViewModel = items[position]

    fun setItems(vararg newItems: BaseItemViewModel) = setItems(newItems.asList())

    open fun setItems(newItems: List<BaseItemViewModel>) {
        // The diff must run before the clear below, because DiffHelper reads this same live items
        // list as its old list.
        val result = DiffUtil.calculateDiff(DiffHelper(
            newItems,
            items
        ))
        items.clear()
        items.addAll(newItems)

        // Dispatched after the swap, so positions read during the updates already see the new
        // list.
        result.dispatchUpdatesTo(this)
    }

    fun setItems(newItems: List<BaseItemViewModel>, forced: Boolean = false) {
        if (forced) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        } else {
            // This one-argument call resolves to the open overload, because Kotlin prefers a
            // candidate without defaulted parameters.
            setItems(newItems)
        }
    }

    /**
     * The default index is size, so the item is appended after the current last one, also on an
     * empty list.
     */
    fun addItem(newItem: BaseItemViewModel, index: Int = items.size) {
        // An index above size throws; for example, with 3 items only 0 to 3 are valid.
        items.add(index, newItem)
        notifyItemInserted(index)
    }

    fun replaceItemAt(position: Int, viewModel: BaseItemViewModel) {
        // With [A, B, C] and position 1, the result is [A, X, C], and the diff reports the change;
        // an out-of-range position leaves the list as it was.
        setItems(items.mapIndexed { index, itemViewModel ->
            if (index == position) {
                return@mapIndexed viewModel
            }
            itemViewModel
        })
    }

    /**
     * Removes only the first element equal to item.
     */
    fun removeItem(item: BaseItemViewModel) = setItems(items - item)

    fun removeItemAt(position: Int) {
        setItems(items.filterIndexed { index, _ -> index != position })
    }

    private class DiffHelper(
        val newItems: List<BaseItemViewModel>,
        val oldItems: List<BaseItemViewModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].isTheSameItem(newItems[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].hasTheSameContent(newItems[newItemPosition])
        }
    }

}
