/*
 * Paging footer adapter with a single LoadingViewHolder. Creating the holder ignores the load
 * state, and binding passes the current state to bindLoadState.
 */
package com.belretec.messenger.chat

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class LoadStateFooterAdapter : LoadStateAdapter<LoadingViewHolder>() {

    override fun onBindViewHolder(holder: LoadingViewHolder, loadState: LoadState) {
        holder.bindLoadState(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadingViewHolder {
        return LoadingViewHolder(parent)
    }
}
