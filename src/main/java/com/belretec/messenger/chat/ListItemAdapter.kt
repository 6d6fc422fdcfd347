/*
 * Shows BindableItem objects in a RecyclerView, with each item supplying its own view type, layout
 * and binding, and ItemDiffCallback deciding what changed between submitted lists.
 */
package com.belretec.messenger.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class ListItemAdapter(diffUtilCallback: ItemDiffCallback) :
    ListAdapter<BindableItem<*>, ItemViewHolder>(diffUtilCallback) {

    constructor() : this(ItemDiffCallback())

    override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        getItem(position).bind(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout is taken from the first current item that has this view type
        val item = currentList.firstOrNull { it.viewType == viewType }
        // Items that share a view type must share a layout id, and the !! throws if currentList
        // holds no item of this type.
        return ItemViewHolder(inflater.inflate(item!!.getLayoutId(), parent, false))
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind; otherwise only the first payload reaches
        // bindWithPayload and any others are dropped.
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else payloads.firstOrNull()?.let {
            getItem(position).bindWithPayload(it, holder.itemView)
        }
    }
}
