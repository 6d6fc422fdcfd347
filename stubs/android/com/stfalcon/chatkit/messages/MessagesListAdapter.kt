// Stand-in for ChatKit (com.github.stfalcon:chatkit): the adapter of a MessagesList. Position 0 is
// the newest message; messages whose author id is `senderId` use the outgoing holder.
package com.stfalcon.chatkit.messages

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.commons.models.IMessage

/**
 * Holds only messages, with none of the date-header rows of ChatKit's adapter, and sets the click,
 * long-click and registered per-view click listeners again on every bind; update finds the message
 * by id.
 */
open class MessagesListAdapter<M : IMessage>(
    private val senderId: String?,
    private val holders: MessageHolders,
    private val imageLoader: ImageLoader?,
) : RecyclerView.Adapter<MessageHolders.BaseMessageViewHolder<IMessage>>() {

    constructor(senderId: String?, imageLoader: ImageLoader?) : this(senderId, MessageHolders(), imageLoader)

    fun interface OnMessageClickListener<M : IMessage> {
        fun onMessageClick(message: M)
    }

    fun interface OnMessageLongClickListener<M : IMessage> {
        fun onMessageLongClick(message: M)
    }

    fun interface OnMessageViewClickListener<M : IMessage> {
        fun onMessageViewClick(view: View, message: M)
    }

    private val items = mutableListOf<M>()
    private var clickListener: OnMessageClickListener<M>? = null
    private var longClickListener: OnMessageLongClickListener<M>? = null
    private val viewClickListeners = mutableMapOf<Int, OnMessageViewClickListener<M>>()

    val isEmpty: Boolean get() = items.isEmpty()

    /** The messages, newest first. */
    val messages: List<M> get() = items.toList()

    /**
     * The scroll flag is ignored here, whereas ChatKit scrolls the list to the new message when it
     * is true.
     */
    fun addToStart(message: M, scroll: Boolean) {
        items.add(0, message)
        notifyItemInserted(0)
    }

    /** Adds older messages after the ones shown (the list is newest first). */
    fun addToEnd(messages: List<M>, reverse: Boolean) {
        val start = items.size
        items.addAll(if (reverse) messages.reversed() else messages)
        notifyItemRangeInserted(start, messages.size)
    }

    fun update(message: M): Boolean {
        val index = items.indexOfFirst { it.id == message.id }
        if (index < 0) return false
        items[index] = message
        notifyItemChanged(index)
        return true
    }

    fun clear() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun setOnMessageClickListener(listener: OnMessageClickListener<M>?) {
        clickListener = listener
    }

    fun setOnMessageLongClickListener(listener: OnMessageLongClickListener<M>?) {
        longClickListener = listener
    }

    fun registerViewClickListener(viewId: Int, listener: OnMessageViewClickListener<M>) {
        viewClickListeners[viewId] = listener
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (senderId != null && items[position].user.id == senderId) OUTGOING else INCOMING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolders.BaseMessageViewHolder<IMessage> =
        holders.create(parent, viewType == OUTGOING).also { it.imageLoader = imageLoader }

    override fun onBindViewHolder(holder: MessageHolders.BaseMessageViewHolder<IMessage>, position: Int) {
        val message = items[position]
        holder.onBind(message)
        holder.itemView.setOnClickListener { clickListener?.onMessageClick(message) }
        holder.itemView.setOnLongClickListener {
            longClickListener?.onMessageLongClick(message)
            longClickListener != null
        }
        viewClickListeners.forEach { (id, listener) ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { listener.onMessageViewClick(it, message) }
        }
    }

    private companion object {
        const val INCOMING = 1
        const val OUTGOING = 2
    }
}
