// The view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 1.8) generated for layout/dialog_fragment_text_input: each finds its view by id.
package kotlinx.android.synthetic.main.dialog_fragment_text_input

import io.drasalio.drasalio2.R

val androidx.fragment.app.Fragment.buttonPositive: com.google.android.material.button.MaterialButton
    get() = requireView().findViewById(R.id.buttonPositive)

val androidx.fragment.app.Fragment.buttonNegative: com.google.android.material.button.MaterialButton
    get() = requireView().findViewById(R.id.buttonNegative)

val androidx.fragment.app.Fragment.inputEditText: com.google.android.material.textfield.TextInputEditText
    get() = requireView().findViewById(R.id.inputEditText)
