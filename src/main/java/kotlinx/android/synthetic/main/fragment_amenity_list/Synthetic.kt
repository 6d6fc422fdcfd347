// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/fragment_amenity_list: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_amenity_list

import io.drasalio.drasalio2.R

val androidx.fragment.app.Fragment.list: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.list)

val androidx.fragment.app.Fragment.swipe_container: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipe_container)

val androidx.fragment.app.Fragment.layout_empty: android.view.View
    get() = requireView().findViewById(R.id.layout_empty)

val androidx.fragment.app.Fragment.label_empty: android.widget.TextView
    get() = requireView().findViewById(R.id.label_empty)
