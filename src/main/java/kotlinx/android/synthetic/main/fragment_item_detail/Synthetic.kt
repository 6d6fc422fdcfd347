// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/fragment_item_detail: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_item_detail

import io.drasalio.drasalio2.R

/**
 * Every read calls requireView, so it throws while the fragment has no view (before onCreateView
 * returns or after onDestroyView). Each read also runs a fresh findViewById with no caching, so
 * hot paths should keep the result in a local.
 */
val androidx.fragment.app.Fragment.heroImageView: android.widget.ImageView
    get() = requireView().findViewById(R.id.heroImageView)

/**
 * The view under this id must be a MaterialButton, because findViewById's type comes from the
 * declared type. A different widget there fails with ClassCastException when the property is read.
 */
val androidx.fragment.app.Fragment.actionButton: com.google.android.material.button.MaterialButton
    get() = requireView().findViewById(R.id.actionButton)

val androidx.fragment.app.Fragment.itemNameView: android.widget.TextView
    get() = requireView().findViewById(R.id.itemNameView)

val androidx.fragment.app.Fragment.itemCategoryView: android.widget.TextView
    get() = requireView().findViewById(R.id.itemCategoryView)

val androidx.fragment.app.Fragment.itemDateView: android.widget.TextView
    get() = requireView().findViewById(R.id.itemDateView)

val androidx.fragment.app.Fragment.itemTextView: android.widget.TextView
    get() = requireView().findViewById(R.id.itemTextView)

/**
 * Typed only as View, so callers get visibility and layout members without a cast.
 */
val androidx.fragment.app.Fragment.carpoolLayout: android.view.View
    get() = requireView().findViewById(R.id.carpoolLayout)

val androidx.fragment.app.Fragment.carpoolFromTextView: android.widget.TextView
    get() = requireView().findViewById(R.id.carpoolFromTextView)

val androidx.fragment.app.Fragment.carpoolToTextView: android.widget.TextView
    get() = requireView().findViewById(R.id.carpoolToTextView)
