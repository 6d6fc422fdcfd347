/*
 * Paging adapter for bindable items that shows at most three of them. View types come from the
 * items, and layouts are looked up from the current snapshot.
 */
package com.belretec.messenger.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter

class PagedItemAdapter : PagingDataAdapter<BindableItem<*>, ItemViewHolder>(ItemDiffCallback()) {

    private val maxItemCount = 3

    override fun getItemCount(): Int {
        // With 10 items loaded the list reports 3; with 2 it reports 2.
        return super.getItemCount().coerceAtMost(maximumValue = maxItemCount)
    }

    override fun getItemViewType(position: Int) = getItem(position)!!.viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout is taken from the first snapshot item with this view type, so items sharing a
        // view type must share a layout; if none matches, !! throws.
        val rowLayoutId = snapshot().items.firstOrNull { it.viewType == viewType }!!.getLayoutId()
        val view = inflater.inflate(rowLayoutId, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        getItem(position)!!.bind(holder.itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            getItem(position)!!.bind(holder.itemView)
            return
        }
        // Only the first payload is applied; a null item at this position is skipped.
        payloads.firstOrNull()?.let { getItem(position)?.bindWithPayload(it, holder.itemView) }
    }
}
