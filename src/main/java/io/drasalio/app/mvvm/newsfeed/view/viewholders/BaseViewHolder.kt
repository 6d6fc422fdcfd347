/*
 * Generic view holder base whose subclasses fill their item view from one T item.
 */
package io.drasalio.app.mvvm.newsfeed.view.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T, isDetail: Boolean = false)
}
