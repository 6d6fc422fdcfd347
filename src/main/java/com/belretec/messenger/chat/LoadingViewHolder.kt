/*
 * RecyclerView row showing a progress bar while a paging load runs.
 */
package com.belretec.messenger.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.belretec.messenger.R

class LoadingViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.dixa_item_loading, parent, false)
) {
    private val binding = ProgressOverlayBinding.bind(itemView)

    /**
     * An Error is only logged; like NotLoading, it hides the progress bar.
     */
    fun bindLoadState(loadState: LoadState) {
        if (loadState is LoadState.Error) {
            Logger.logE("LoadState.Error - Error loading state is not supported yet $loadState")
        }
        binding.progressBar.setVisible(loadState is LoadState.Loading)
    }
}
