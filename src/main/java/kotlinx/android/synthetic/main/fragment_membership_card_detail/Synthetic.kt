// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/fragment_membership_card_detail: each finds its view by id.
package kotlinx.android.synthetic.main.fragment_membership_card_detail

import io.drasalio.drasalio2.R

val androidx.fragment.app.Fragment.barcodeView: android.widget.TextView
    get() = requireView().findViewById(R.id.barcodeView)

val androidx.fragment.app.Fragment.fullNameView: android.widget.TextView
    get() = requireView().findViewById(R.id.fullNameView)
