// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/fragment_unsplash_photo: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_unsplash_photo.view

import io.drasalio.drasalio2.R

val android.view.View.image_view: android.widget.ImageView
    get() = findViewById(R.id.image_view)

val android.view.View.label_author: android.widget.TextView
    get() = findViewById(R.id.label_author)

val android.view.View.layout_author: android.widget.FrameLayout
    get() = findViewById(R.id.layout_author)
