// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/fragment_amenity_list: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_amenity_list.view

import io.drasalio.drasalio2.R

val android.view.View.list: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.list)

val android.view.View.swipe_container: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = findViewById(R.id.swipe_container)

val android.view.View.layout_empty: android.view.View
    get() = findViewById(R.id.layout_empty)

val android.view.View.label_empty: android.widget.TextView
    get() = findViewById(R.id.label_empty)
