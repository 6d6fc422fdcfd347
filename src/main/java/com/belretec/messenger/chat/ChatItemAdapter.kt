/*
 * Paged RecyclerView adapter that hands view type, layout and binding to each BindableItem, using
 * ItemDiffCallback to diff pages.
 */
package com.belretec.messenger.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter

open class ChatItemAdapter : PagingDataAdapter<BindableItem<*>, ItemViewHolder>(
    ItemDiffCallback()
) {

    final override fun getItemViewType(position: Int): Int {
        // The non-null assertion throws if the position holds a placeholder that has not loaded
        // yet.
        return getItem(position)!!.viewType
    }

    final override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)!!
        item.bind(holder.itemView)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The layout comes from the first loaded item in the current snapshot with this view type,
        // and this throws if no such item exists.
        val item = snapshot().items.firstOrNull { it.viewType == viewType }!!
        val view = layoutInflater.inflate(
            item.getLayoutId(),
            parent,
            false
        )
        return ItemViewHolder(view)
    }

    final override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            getItem(position)!!.bind(holder.itemView)
        } else {
            // Only the first payload is applied, and the bind is skipped if the item at this
            // position is null.
            payloads.firstOrNull()?.let {
                getItem(position)?.bindWithPayload(it, holder.itemView)
            }
        }
    }
}
