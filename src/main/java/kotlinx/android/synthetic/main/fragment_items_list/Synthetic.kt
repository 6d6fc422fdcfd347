// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/fragment_items_list: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_items_list

import io.drasalio.drasalio2.R

val androidx.fragment.app.Fragment.recyclerView: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)

val androidx.fragment.app.Fragment.swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipeRefreshLayout)

val androidx.fragment.app.Fragment.emptyStateContainer: android.view.View
    get() = requireView().findViewById(R.id.emptyStateContainer)

val androidx.fragment.app.Fragment.emptyStateTextView: android.widget.TextView
    get() = requireView().findViewById(R.id.emptyStateTextView)
