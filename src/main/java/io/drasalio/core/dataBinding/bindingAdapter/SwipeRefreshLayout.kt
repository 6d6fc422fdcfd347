/*
 * Gives SwipeRefreshLayout a two-way "refreshing" attribute. The binding writes it with
 * setRefreshingState and reads isRefreshing back whenever the "refreshingAttrChanged" event fires,
 * and setRefreshListener raises that event from the OnRefreshListener it installs. Bound lambdas
 * become OnRefreshListener instances through the conversion.
 */
package io.drasalio.core.dataBinding.bindingAdapter

import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.ListenerUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.drasalio.android.core.R

@BindingAdapter("refreshing")
fun androidx.swiperefreshlayout.widget.SwipeRefreshLayout.setRefreshingState(value: Boolean) {
    this.isRefreshing = value
}

@InverseBindingAdapter(
    attribute = "refreshing",
    event = "refreshingAttrChanged"
)
fun getRefreshingStateFromBinding(swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout): Boolean =
    swipeRefreshLayout.isRefreshing

@BindingAdapter("onRefreshListener", "refreshingAttrChanged", requireAll = false)
fun androidx.swiperefreshlayout.widget.SwipeRefreshLayout.setRefreshListener(
    listener: androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener?,
    refreshingAttrChanged: InverseBindingListener?
) {
    // Wraps both callbacks so the inverse listener runs before the user's handler, which makes the
    // binding read isRefreshing first. If no onRefreshListener is bound, neither callback runs.
    val newListener =
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
            listener?.let {
                refreshingAttrChanged?.onChange()
                it.onRefresh()
            }
        }
    // Stores the new listener in the view's tag under R.id.onRefreshListener and returns the
    // listener stored there before, or null on the first bind.
    val oldListener =
        ListenerUtil.trackListener(
            this,
            newListener,
            R.id.onRefreshListener
        )
    if (oldListener != null) setOnRefreshListener(null)
    setOnRefreshListener(newListener)
}

// Binding conversion to automatically cast lambda to OnRefreshListener type
@BindingConversion
fun convertLambdaToSwipeRefreshLayoutListener(listener: (() -> Unit)?): androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener? {
    return if (listener != null) {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener { listener.invoke() }
    } else {
        null
    }
}
