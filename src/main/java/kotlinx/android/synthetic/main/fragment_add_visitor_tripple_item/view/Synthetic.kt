// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/fragment_add_visitor_tripple_item: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_add_visitor_tripple_item.view

import io.drasalio.drasalio2.R

val android.view.View.firstText: android.view.View
    get() = findViewById(R.id.firstText)

val android.view.View.secondText: android.view.View
    get() = findViewById(R.id.secondText)

val android.view.View.thirdText: android.view.View
    get() = findViewById(R.id.thirdText)

val android.view.View.removeButton: android.view.View
    get() = findViewById(R.id.removeButton)
