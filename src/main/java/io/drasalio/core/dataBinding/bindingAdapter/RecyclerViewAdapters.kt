/*
 * Pushes a list of item view models into a RecyclerView or ViewPager2 whose adapter is a
 * BaseRecyclerBindingAdapter. Any other adapter, or no adapter, makes the binding do nothing. A
 * null list is sent as an empty list, and forceUpdate defaults to false.
 */
package io.drasalio.core.dataBinding.bindingAdapter

import android.os.Handler
import android.os.Looper

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import io.drasalio.core.presentation.base.BaseRecyclerBindingAdapter
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel

@BindingAdapter(value = ["viewModelItems", "viewModelItemsForceUpdate"], requireAll = false)
fun <T : BaseItemViewModel> setupRecyclerViewViewModelItems(
    recycler: RecyclerView,
    items: List<T>?,
    forceUpdate: Boolean?
) {
    // if recycler is animating postpone updating to next cycle
    if (recycler.isAnimating) {
        // The update is posted once to the main looper with the items captured at bind time. If
        // the recycler is still animating when the posted block runs, setItems proceeds anyway.
        Handler(Looper.getMainLooper()).post {
            (recycler.adapter as? BaseRecyclerBindingAdapter)?.setItems(
                items ?: listOf(),
                forceUpdate ?: false
            )
        }
    } else {
        (recycler.adapter as? BaseRecyclerBindingAdapter)?.setItems(
            items ?: listOf(),
            forceUpdate ?: false
        )
    }
}

/**
 * Unlike the RecyclerView variant, this applies the items immediately, with no check for running
 * animations.
 */
@BindingAdapter(value = ["viewModelItems", "viewModelItemsForceUpdate"], requireAll = false)
fun <T : BaseItemViewModel> setupViewPager2ViewModelItems(
    recycler: ViewPager2,
    items: List<T>?,
    forceUpdate: Boolean?
) {
    (recycler.adapter as? BaseRecyclerBindingAdapter)?.setItems(items ?: listOf(), forceUpdate ?: false)
}
