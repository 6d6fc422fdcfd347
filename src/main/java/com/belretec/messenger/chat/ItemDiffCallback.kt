/*
 * DiffUtil treats two rows as the same item only when they wrap the identical object, and as
 * unchanged when the wrapped objects are equal.
 */
package com.belretec.messenger.chat

import androidx.recyclerview.widget.DiffUtil

public class ItemDiffCallback : DiffUtil.ItemCallback<BindableItem<*>>() {
    override fun areContentsTheSame(oldItem: BindableItem<*>, newItem: BindableItem<*>): Boolean {
        return oldItem.item == newItem.item
    }

    override fun areItemsTheSame(oldItem: BindableItem<*>, newItem: BindableItem<*>): Boolean {
        return oldItem.item === newItem.item
    }
}
