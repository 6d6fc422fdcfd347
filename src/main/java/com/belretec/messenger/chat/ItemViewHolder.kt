/*
 * Plain RecyclerView view holder that wraps an item view and adds no behavior of its own.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
