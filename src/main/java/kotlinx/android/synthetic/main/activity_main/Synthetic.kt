// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/activity_main: each finds its view by id.
package kotlinx.android.synthetic.main.activity_main

import io.drasalio.drasalio2.R

val android.app.Activity.appbar: io.drasalio.core.toolbar.CustomAppBar
    get() = findViewById(R.id.appbar)

val android.app.Activity.bottom_navigation_view: android.view.View
    get() = findViewById(R.id.bottom_navigation_view)

val android.app.Activity.fab: com.google.android.material.floatingactionbutton.FloatingActionButton
    get() = findViewById(R.id.fab)
