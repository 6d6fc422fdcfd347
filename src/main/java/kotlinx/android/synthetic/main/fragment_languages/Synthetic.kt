// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/fragment_languages: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_languages

import io.drasalio.drasalio2.R

val androidx.fragment.app.Fragment.list_languages: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.list_languages)
