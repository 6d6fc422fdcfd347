package com.belretec.messenger.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class ConversationListAdapter(diffUtilCallback: DiffCallback) :
    ListAdapter<ChatListItem, ChatItemViewHolder>(diffUtilCallback) {

    constructor() : this(ListItemDiffCallback())

    /**
     * Each item supplies its own view type, which onCreateViewHolder maps back to a layout.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun onBindViewHolder(holder: ChatItemViewHolder, position: Int) {
        getItem(position).bind(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout is taken from the first current item that has this view type
        val item = currentList.firstOrNull { it.viewType == viewType }
        // The lookup relies on some current item having this view type; inflating with
        // attachToRoot false leaves adding the view to RecyclerView.
        return ChatItemViewHolder(inflater.inflate(item!!.layoutId, parent, false))
    }

    override fun onBindViewHolder(
        holder: ChatItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind; otherwise only the first payload is applied
        // and any others are ignored.
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else payloads.firstOrNull()?.let {
            getItem(position).bindWithPayload(it, holder.itemView)
        }
    }
}
