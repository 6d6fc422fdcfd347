/*
 * Extension functions that attach an adapter from the view's side. The BaseRecyclerBindingAdapter
 * variants delegate to the adapter's own setup methods. The ConcatAdapter variant sets the adapter
 * directly and installs a default vertical LinearLayoutManager.
 */
@file:JvmName("BaseRecyclerBindingAdapterKt")

package io.drasalio.core.presentation.base

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun RecyclerView.setupWithAdapter(adapter: BaseRecyclerBindingAdapter, layoutManager: RecyclerView.LayoutManager) {
    adapter.setupRecyclerView(this, layoutManager)
}

fun RecyclerView.setupWithAdapter(adapter: BaseRecyclerBindingAdapter, vertical: Boolean = true, reverseLayout: Boolean = false) {
    adapter.setupRecyclerView(this, vertical, reverseLayout)
}

fun RecyclerView.setupWithAdapter(adapter: ConcatAdapter) {
    this.adapter = adapter
    layoutManager = LinearLayoutManager(context)
}

fun ViewPager2.setupWithAdapter(adapter: BaseRecyclerBindingAdapter) {
    adapter.setupViewPager2(this)
}
